package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The primary key of a user is its name.
 */
public interface UserHome extends EJBHome {
   User create(String name, String password) throws CreateException, RemoteException;
   User findByPrimaryKey(String name) throws FinderException, RemoteException;
}
