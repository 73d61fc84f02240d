package cydarex.ejipt._ejb;

import java.io.Serializable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

/**
 * The handle of an object or of a home: it holds the stub.
 */
public final class _Handle
    implements Handle, HomeHandle, Serializable
{
    private final Object _stub;

    public _Handle(Object stub)
    {
        _stub = stub;
    }

    public EJBObject getEJBObject()
    {
        return (EJBObject) _stub;
    }

    public EJBHome getEJBHome()
    {
        return (EJBHome) _stub;
    }
}
