/*
 * Creates login sessions either from a user id and password or from a JNDI environment table
 * holding both under the standard security keys.
 */
package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface LoginSessionHome extends EJBHome {
   LoginSession create(String userid, String password) throws CreateException, SecurityException, RemoteException;
   LoginSession create(Hashtable env) throws CreateException, SecurityException, RemoteException;
}
