package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * create takes the group address, port, datagram size and time-to-live; the primary key is a
 * String.
 */
public interface MulticasterHome extends EJBHome {
   Multicaster create(String address, int port, int size, int ttl) throws CreateException, RemoteException;
   Multicaster findByPrimaryKey(String key) throws FinderException, RemoteException;
}
