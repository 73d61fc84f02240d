package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.jms.JMSException;
import javax.jms.Message;

// NOTE: a 'TopicDispatcher' must not rollback a transaction if the
// '_publish(...)' fails for a publishing to a super-topic !

public interface TopicDispatcher extends EJBObject {
  /**
   * Returns the queue kept under the given durable identity name.
   */
  MessageQueue _addQueue (String  name) throws RemoteException;

  MessageQueue _findQueue (String  name)
      throws FinderException, RemoteException;

  Message _get (_Filter  selection, int[]  consumerId)
      throws JMSException, RemoteException;

  /**
   * When create is false, this may return null.
   */
  Multicaster _getMulticaster (boolean  create) throws RemoteException;

  /**
   * When xa is true, the store joins the current transaction.
   */
  void _publish (Message  message, boolean  xa)
      throws JMSException, RemoteException;

  void _removeQueue (String  name) throws RemoteException;
}
