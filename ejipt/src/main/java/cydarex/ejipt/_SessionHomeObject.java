/*
 * Serves calls on a session bean home. A call whose method code is 1 builds a new session object,
 * binds it to a context from _pooled, and runs the create method on that context. Any other call
 * runs on the home itself. Removal by primary key is always refused.
 */
package cydarex.ejipt;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.RemoveException;

/**
 * Base class of the homes of session beans: create makes an instance and the object it serves.
 */
public abstract class _SessionHomeObject
    extends _AbstractHomeObject
{
    protected _SessionHomeObject(Properties env)
        throws Exception
    {
        super(env);
    }

    protected _SessionHomeObject(Properties env, Object[] factories)
        throws Exception
    {
        super(env, factories);
    }

    final Object _dispatch(_BeanMethod method, Object[] params)
        throws Exception
    {
        // Only code 1 creates an object; any other method is a home method invoked on this object.
        if (method._code != 1) {
            return method._method.invoke(this, params);
        }

        _Context context = _pooled();
        // The constructor that takes the factories is used only when this home has some, matching
        // the two _SessionObject constructors.
        _SessionObject object = (_SessionObject) (_factories == null ?
            _objectClass.getConstructor(_SessionHomeObject.class).newInstance(this) :
            _objectClass.getConstructor(_SessionHomeObject.class, Object[].class).newInstance(this, _factories));

        // Linking both ways lets the object's later calls and its remove run on this same context.
        context._object = object;
        object._context = context;

        try {
            _run(context, method._method, params);
        }
        catch (Exception e) {
            // A failed create leaves no exported object behind, and the original exception still
            // reaches the caller.
            object._unexport();

            throw e;
        }

        return object;
    }

    public void remove(Object primaryKey)
        throws RemoteException, RemoveException
    {
        // Session objects have no primary key, since getPrimaryKey throws, so removal by key
        // always fails.
        throw new RemoveException();
    }
}
