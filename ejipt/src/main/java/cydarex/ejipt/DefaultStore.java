/*
 * Keeps serialized values as files in a folder per store name under the EJB directory, one file
 * per key, and hands out one shared store object per name from a static map. storeInstance turns a
 * bean into a map from field name to value, using _fields, and passes it to store. retrieve reads
 * such a file back, resolving classes through the thread's context loader first. The file methods
 * synchronize on the store object, and getStore returns the same object for a name, so all calls
 * for one name run one at a time.
 */
package cydarex.ejipt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.EJBContext;

/**
 * A store of serialized files under <code>&lt;ejbDir&gt;/store/&lt;name&gt;/</code>, one file a key.
 */
public final class DefaultStore
    implements Store, _Constants
{
    /**
    * The stores by name.
    */
    private static final Map _stores = new HashMap();

    private final File _dir;

    private DefaultStore(File dir)
    {
        _dir = dir;
    }

    /**
    * Gets the store of the given name.
    */
    public static synchronized Store getStore(String name)
    {
        Store store = (Store) _stores.get(name);

        if (store == null) {
            store = new DefaultStore(new File(_Runtime._getEjbDir(), "store" + File.separator + name));
            _stores.put(name, store);
        }

        return store;
    }

    /**
    * Gets the file of a key: the hexadecimal form of its text.
    */
    private File _file(Object key)
    {
        StringBuilder name = new StringBuilder();
        // A null key becomes the text null through String.valueOf and is named from that text.
        byte[] bytes = String.valueOf(key).getBytes(StandardCharsets.UTF_8);

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF drops the sign, and OR-ing 0x100 forces three hex digits, of which
            // substring cuts the first. For example, byte 0x0A gives 10a and then 0a, so each byte
            // is always two digits, and the key "ab" gives 6162.ser.
            name.append(Integer.toHexString((bytes[i] & 0xFF) | 0x100).substring(1));
        }

        return new File(_dir, name + ".ser");
    }

    /**
    * Gets the fields of a bean that are stored.
    */
    static Map _fields(Class clazz)
    {
        Map fields = new HashMap();

        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] declared = c.getDeclaredFields();

            for (int i = 0; i < declared.length; i++) {
                int modifiers = declared[i].getModifiers();

                // Static, transient, final and EJBContext-typed fields are left out. Since
                // subclasses are scanned first, a field hides any superclass field of the same
                // name.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) &&
                    !Modifier.isFinal(modifiers) && !EJBContext.class.isAssignableFrom(declared[i].getType()) &&
                    !fields.containsKey(declared[i].getName()))
                {
                    // Lets private fields be read by storeInstance and set by
                    // StoreManager.loadInstance.
                    declared[i].setAccessible(true);
                    fields.put(declared[i].getName(), declared[i]);
                }
            }
        }

        return fields;
    }

    public void storeInstance(Object key, Object bean)
        throws IOException
    {
        HashMap state = new HashMap();

        try {
            for (Iterator i = _fields(bean.getClass()).values().iterator(); i.hasNext(); ) {
                Field field = (Field) i.next();

                state.put(field.getName(), field.get(bean));
            }
        }
        catch (IllegalAccessException e) {
            throw new IOException(e.toString());
        }

        store(key, state);
    }

    public synchronized Object retrieve(Object key)
        throws IOException, ClassNotFoundException
    {
        File file = _file(key);

        // A key never stored, or already removed, reads as null rather than failing.
        if (!file.exists()) {
            return null;
        }

        ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file))) {
            // stored values may be of deployed classes, which the thread's loader sees
            protected Class resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException
            {
                try {
                    return Class.forName(desc.getName(), false, Thread.currentThread().getContextClassLoader());
                }
                catch (ClassNotFoundException e) {
                    // When the context loader cannot find the class, ObjectInputStream's default
                    // resolution is tried.
                    return super.resolveClass(desc);
                }
            }
        };

        try {
            return in.readObject();
        }
        finally {
            in.close();
        }
    }

    public synchronized void store(Object key, Object value)
        throws IOException
    {
        // The folder is made on demand, and any existing file for the key is overwritten.
        _dir.mkdirs();

        ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(_file(key))));

        try {
            out.writeObject(value);
        }
        finally {
            out.close();
        }
    }

    public synchronized void remove(Object key)
    {
        // The result of delete is not checked, so removing an absent key does nothing.
        _file(key).delete();
    }
}
