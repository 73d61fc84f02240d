/*
 * Session bean through which clients reach queues: each call casts the destination to QueueKey,
 * finds the MessageQueue entity through a shared home and forwards to it. Producing adds messages,
 * consuming removes them in a transaction or reads them with acknowledgement ids, and registering
 * attaches this bean's connection, or its connector when it has none, to the queue's multicaster.
 * A destination that is not a QueueKey or names no existing queue is reported as
 * InvalidDestinationException.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.ResourceManager;
import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.FinderException;
import javax.ejb.SessionContext;
import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;

public final class QueueConnectorBean extends _ConnectorBean {
   /**
    * Shared by every instance and set only by the instance for which InstanceManager.isFirst()
    * holds in setSessionContext.
    */
   private static MessageQueueHome _home;
   
   // construction
   public QueueConnectorBean() {}
   
   // remote operations
   public void _acknowledge(Destination destination, int respond[]) throws RemoteException {
      try {
         // Acknowledgements for a non-queue destination or an unknown queue are dropped silently
         // instead of failing.
         _home.findByPrimaryKey((QueueKey)destination)._remove(respond);
      } catch (ClassCastException ex) {
      } catch (FinderException ex) {
      }
   }
   
   public Message _consume(_Filter filter, int respond[]) throws JMSException, RemoteException {
      try {
         QueueKey qk = (QueueKey)filter._destination;
         // The transactional path: the queue removes a message matching the filter while enlisted
         // in the current transaction.
         return _home.findByPrimaryKey(qk)._remove(filter, respond);
      } catch (ClassCastException ex) {
         throw new InvalidDestinationException("");
      } catch (FinderException ex) {
         throw new InvalidDestinationException("");
      } catch (JMSException ex) {
         throw ex;
      }
   }
   
   public Message _consume(_Filter filter, int ids[], int respond[]) throws JMSException, RemoteException {
      try {
         QueueKey qk = (QueueKey)filter._destination;
         // Goes through MessageQueueBean._get, which first removes the respond ids and converts
         // the filter's wait into a deadline.
         return _home.findByPrimaryKey(qk)._get(filter, ids, respond);
      } catch (ClassCastException ex) {
         throw new InvalidDestinationException("");
      } catch (FinderException ex) {
         throw new InvalidDestinationException("");
      }
   }
   
   public Queue _createQueue(String queueName) throws JMSException, RemoteException {
      // Creates the queue entity and returns its QueueKey, the primary key built from the name.
      return (Queue)_home.create(queueName).getPrimaryKey();
   }
   
   public void _produce(Message message) throws JMSException, RemoteException {
      try {
         // The cast happens before _receiveMessage, so a message for a non-queue destination is
         // rejected before that call.
         QueueKey qk = (QueueKey)message.getJMSDestination();
         _receiveMessage(message);
         _home.findByPrimaryKey(qk)._add(message); // there is no respond
      } catch (ClassCastException ex) {
         throw new InvalidDestinationException("");
      } catch (FinderException ex) {
         throw new InvalidDestinationException("");
      } catch (JMSException ex) {
         throw ex;
      }
   }
   
   public void _produce(Message message, int respond[]) throws JMSException, RemoteException {
      try {
         QueueKey qk = (QueueKey)message.getJMSDestination();
         _receiveMessage(message);
         _home.findByPrimaryKey(qk)._add(message, respond);
      } catch (ClassCastException ex) {
         throw new InvalidDestinationException("");
      } catch (FinderException ex) {
         throw new InvalidDestinationException("");
      } catch (JMSException ex) {
         throw ex;
      }
   }
   
   public String _register(_Filter filter) throws JMSException, RemoteException {
      try {
         QueueKey qk = (QueueKey)filter._destination;
         // Asks for the multicaster with create set to true, while _unregister passes false and
         // skips a missing one; the returned string is the multicaster's primary key.
         Multicaster multicaster = _home.findByPrimaryKey(qk)._getMulticaster(true);
         // Without a local connection the bean registers its connector, which receives datagrams;
         // with one, the connection receives direct dispatch.
         if (_connection == null)
            return multicaster._addConnector(_getConnector(), filter);
         else
            return multicaster._addConnection(_connection, filter);
      } catch (ClassCastException ex) {
         throw new InvalidDestinationException("");
      } catch (FinderException ex) {
         throw new InvalidDestinationException("");
      }
   }
   
   public void _unregister(_Filter filter) throws JMSException, RemoteException {
      try {
         // A non-queue destination fails at this cast, while an unknown queue is ignored by the
         // empty FinderException catch.
         QueueKey qk = (QueueKey)filter._destination;
         Multicaster multicaster = _home.findByPrimaryKey(qk)._getMulticaster(false);
         if (multicaster != null) {
            if (_connection == null)
               multicaster._removeConnector(_getConnector(), filter);
            else
               multicaster._removeConnection(_connection, filter);
         }
      } catch (ClassCastException ex) {
         throw new InvalidDestinationException("");
      } catch (FinderException ex) {
      }
   }
   
   // operations
   public void setSessionContext(SessionContext context) throws RemoteException {
      super.setSessionContext(context);
      if (InstanceManager.isFirst())
         _home = (MessageQueueHome)ResourceManager.getLocalEJBHome("default.MessageQueueHome");
   }
}
