package cydarex.ejipt._util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Gets the messages of a class from the <code>Messages</code> bundle of its package, or of the
 * package of one of its superclasses.
 */
public final class RB
{
    private RB()
    {
    }

    /**
    * Gets the message of a key for an object's class, formatted with the given arguments.
    */
    public static String getString(Object object, String key, Object... args)
    {
        return getString(object.getClass(), key, args);
    }

    /**
    * Gets the message of a key for a class, formatted with the given arguments.
    */
    public static String getString(Class clazz, String key, Object... args)
    {
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            try {
                String pattern = ResourceBundle.getBundle(c.getPackage().getName() + ".Messages",
                    java.util.Locale.ROOT, c.getClassLoader()).getString(key);

                return MessageFormat.format(pattern, args);
            }
            catch (RuntimeException e) {
                // no bundle or no such key for this class: try its superclass
            }
        }

        return key;
    }
}
