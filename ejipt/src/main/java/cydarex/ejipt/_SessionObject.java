package cydarex.ejipt;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 * Base class of the objects of session beans: each serves its own instance.
 */
public abstract class _SessionObject
    extends _AbstractObject
{
    /**
    * The context of the instance this object serves.
    */
    _Context _context;

    protected _SessionObject(_SessionHomeObject home)
        throws RemoteException
    {
        this(home, null);
    }

    protected _SessionObject(_SessionHomeObject home, Object[] factories)
        throws RemoteException
    {
        super(home, factories);
    }

    final synchronized Object _dispatch(_BeanMethod method, Object[] params)
        throws Exception
    {
        return method._onBean ? _run(_context, method._method, params) : method._method.invoke(this, params);
    }

    /**
    * Runs <code>ejbRemove</code> and unexports this object.
    */
    public void remove()
        throws RemoteException, RemoveException
    {
        try {
            _home._callback(_context, "ejbRemove");
        }
        catch (Exception e) {
            throw new RemoteException(e.toString(), e);
        }
        finally {
            _unexport();
        }
    }

    public Object getPrimaryKey()
        throws RemoteException
    {
        throw new RemoteException();
    }
}
