package cydarex.ejipt;

import java.lang.reflect.Method;

/**
 * A method of a home or object class, as its <code>_createMethods</code> table lists it: the bean
 * method that serves it (or the method of the object class itself) and its code.
 */
public final class _BeanMethod
    implements _Constants
{
    /**
    * The method to invoke.
    */
    final Method _method;

    /**
    * The matching <code>ejbPostCreate</code> of an entity's create, or null.
    */
    final Method _postCreate;

    /**
    * Is <code>_method</code> a method of the bean class?
    */
    final boolean _onBean;

    /**
    * 1 create, 0 finder of a key, 3 finder of a Collection, 4 finder of an Enumeration, 2 any other.
    */
    final int _code;

    _BeanMethod(Method method, Method postCreate, boolean onBean, int code)
    {
        _method = method;
        _postCreate = postCreate;
        _onBean = onBean;
        _code = code;
    }

    /**
    * Tests whether the method declares the given exception.
    */
    boolean _declares(Throwable throwable)
    {
        Class[] types = _method.getExceptionTypes();

        for (int i = 0; i < types.length; i++) {
            if (types[i].isInstance(throwable)) {
                return true;
            }
        }

        return false;
    }
}
