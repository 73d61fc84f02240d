package cydarex.ejipt;

import java.io.IOException;

/**
 * A store of serializable values by key.
 */
public interface Store
{
    /**
    * Stores the state of a bean: its non-static, non-transient fields other than its context.
    */
    void storeInstance(Object key, Object bean)
        throws IOException;

    /**
    * Gets the value stored under the key, or null.
    */
    Object retrieve(Object key)
        throws IOException, ClassNotFoundException;

    void store(Object key, Object value)
        throws IOException;

    void remove(Object key)
        throws IOException;
}
