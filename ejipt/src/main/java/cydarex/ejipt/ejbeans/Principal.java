package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote view of a named principal. User and Role extend it; this is not java.security.Principal.
 */
public interface Principal extends EJBObject {
   String getName() throws RemoteException;
}
