package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The primary key of a queue is a QueueKey. create declares no CreateException, as its stub and
 * the bean's ejbCreate do not.
 */
public interface MessageQueueHome extends EJBHome {
   MessageQueue create(String name) throws RemoteException;
   MessageQueue findByPrimaryKey(QueueKey key) throws FinderException, RemoteException;
}
