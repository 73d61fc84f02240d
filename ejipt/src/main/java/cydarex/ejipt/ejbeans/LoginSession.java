package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Removing the session logs its user out.
 */
public interface LoginSession extends EJBObject {
   User getUser() throws RemoteException;
}
