package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The primary key of a role is its name.
 */
public interface RoleHome extends EJBHome {
   Role create(String name) throws CreateException, RemoteException;
   Role findByPrimaryKey(String name) throws FinderException, RemoteException;
}
