package cydarex.ejipt;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores and loads the state of the current bean instance in its home's store.
 */
public final class StoreManager
    implements _Constants
{
    private StoreManager()
    {
    }

    /**
    * Gets the store of the current instance's home.
    */
    public static Store getStore()
    {
        return InstanceManager._current()._home._getStore();
    }

    /**
    * Tests whether a state is stored under the key.
    */
    public static boolean isStored(Object key)
        throws IOException
    {
        try {
            return getStore().retrieve(key) != null;
        }
        catch (ClassNotFoundException e) {
            throw new IOException(e.toString());
        }
    }

    /**
    * Sets the current instance's fields from its stored state, if there is one.
    */
    public static void loadInstance()
        throws IOException, ClassNotFoundException
    {
        _Context context = InstanceManager._current();
        Map state = (Map) getStore().retrieve(context._key);

        if (state != null) {
            Map fields = DefaultStore._fields(context._bean.getClass());

            try {
                for (Iterator i = state.entrySet().iterator(); i.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) i.next();
                    Field field = (Field) fields.get(entry.getKey());

                    if (field != null) {
                        field.set(context._bean, entry.getValue());
                    }
                }
            }
            catch (IllegalAccessException e) {
                throw new IOException(e.toString());
            }
        }
    }

    /**
    * Stores the current instance's state.
    */
    public static void storeInstance()
        throws IOException
    {
        _Context context = InstanceManager._current();

        getStore().storeInstance(context._key, context._bean);
    }

    /**
    * Removes the current instance's stored state.
    */
    public static void remove()
        throws IOException
    {
        getStore().remove(InstanceManager._current()._key);
    }
}
