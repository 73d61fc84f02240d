package cydarex.ejipt;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 * Base class of the objects of entity beans: the object of one primary key, bound to an instance
 * on its first call.
 */
public abstract class _EntityObject
    extends _AbstractObject
{
    final Object _key;

    /**
    * The context of the bound instance, or null.
    */
    _Context _context;

    protected _EntityObject(_EntityHomeObject home, Object key)
        throws RemoteException
    {
        this(home, key, null);
    }

    protected _EntityObject(_EntityHomeObject home, Object key, Object[] factories)
        throws RemoteException
    {
        super(home, factories);
        _key = key;
    }

    /**
    * Binds an instance to this object: its stored state, if there is one, is loaded, then
    * <code>ejbActivate</code> runs and, unless the instance kept its state, <code>ejbLoad</code>.
    */
    final void _bind(_Context context)
        throws Exception
    {
        context._key = _key;
        context._object = this;
        context._cached = false;

        if (_home._getStore().retrieve(_key) != null) {
            // run as the instance's call, so that StoreManager loads this instance
            _run(context, StoreManager.class.getMethod("loadInstance"), null);
        }

        _home._callback(context, "ejbActivate");

        if (!context._cached) {
            _home._callback(context, "ejbLoad");
        }

        _context = context;
    }

    final synchronized Object _dispatch(_BeanMethod method, Object[] params)
        throws Exception
    {
        if (!method._onBean) {
            return method._method.invoke(this, params);
        }

        if (_context == null) {
            _bind(((_EntityHomeObject) _home)._pooled());
        }

        Object result = _run(_context, method._method, params);

        ((_EntityHomeObject) _home)._store(_context);

        return result;
    }

    /**
    * Runs <code>ejbRemove</code>, forgets the key and unexports this object.
    */
    public synchronized void remove()
        throws RemoteException, RemoveException
    {
        try {
            if (_context == null) {
                _bind(((_EntityHomeObject) _home)._pooled());
            }

            _home._callback(_context, "ejbRemove");
        }
        catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof RemoveException) {
                throw (RemoveException) e.getTargetException();
            }

            throw new RemoteException(e.getTargetException().toString(), e.getTargetException());
        }
        catch (Exception e) {
            throw new RemoteException(e.toString(), e);
        }

        ((_EntityHomeObject) _home)._forget(_key);
        _context = null;
        _unexport();
    }

    public Object getPrimaryKey()
    {
        return _key;
    }
}
