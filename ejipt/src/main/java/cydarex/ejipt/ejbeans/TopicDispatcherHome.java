package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The primary key of a dispatcher is a TopicKey. findSuperTopics returns the dispatchers of the
 * topics a message published to the given topic is also published to.
 */
public interface TopicDispatcherHome extends EJBHome {
   TopicDispatcher create(String name) throws RemoteException;
   TopicDispatcher findByPrimaryKey(TopicKey key) throws FinderException, RemoteException;
   Collection findSuperTopics(TopicKey key) throws RemoteException;
}
