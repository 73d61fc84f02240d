/*
 * Base of the exported object that one bean instance serves. Every object of one home shares that
 * home's method table and base id, and `_Exported._invoke` subtracts the base from a call's id to
 * pick the table entry: for example, id 105 with base 100 gives entry 5. The EJBObject methods
 * answer with RMI stubs.
 */
package cydarex.ejipt;

import cydarex.ejipt._ejb._Handle;

import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * Base class of the object classes: the object that one bean instance serves.
 */
public abstract class _AbstractObject
    extends _Exported
{
    final _AbstractHomeObject _home;

    protected _AbstractObject(_AbstractHomeObject home, Object[] factories)
        throws RemoteException
    {
        _home = home;
        // `_home` is set before the export, because an exported object can take a call at once,
        // and `_getMethods` reads `_home`.
        _export(factories);
    }

    final _BeanMethod[] _getMethods()
    {
        return _home._objectMethods;
    }

    final long _getBase()
    {
        return _home._objectBase;
    }

    // EJBObject methods --------------------------------------------------------------------------

    public EJBHome getEJBHome()
        throws RemoteException
    {
        return (EJBHome) RemoteObject.toStub(_home);
    }

    public Handle getHandle()
        throws RemoteException
    {
        return new _Handle(RemoteObject.toStub(this));
    }

    public boolean isIdentical(EJBObject object)
        throws RemoteException
    {
        return RemoteObject.toStub(this).equals(object);
    }
}
