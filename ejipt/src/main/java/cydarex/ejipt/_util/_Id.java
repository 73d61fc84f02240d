/*
 * Each instance gets a random UUID string when it is created, and equality and hashing compare
 * only that string, so deserialized copies equal their source.
 */
package cydarex.ejipt._util;

import java.io.Serializable;
import java.util.UUID;

/**
 * A serializable unique id.
 */
public final class _Id
    implements Serializable
{
    private final String _value = UUID.randomUUID().toString();

    public boolean equals(Object object)
    {
        return object instanceof _Id && ((_Id) object)._value.equals(_value);
    }

    public int hashCode()
    {
        return _value.hashCode();
    }
}
