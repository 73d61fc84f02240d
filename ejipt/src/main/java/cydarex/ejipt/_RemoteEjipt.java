package cydarex.ejipt;

import cydarex.ejipt._util._Id;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * The EJIPT server as its clients see it.
 */
public interface _RemoteEjipt
    extends Remote
{
    /**
    * Gets a naming context for a new session.
    */
    Context _getNamingContext(_Id requestedId, Hashtable environment)
        throws NamingException, RemoteException;

    /**
    * Gets the object bound to a name, or null.
    */
    Object _getObject(Object session, Object name)
        throws RemoteException;
}
