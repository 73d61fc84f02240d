package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.Topic;

/**
 * A connection's access to queues (QueueConnectorBean) or topics (TopicConnectorBean). A
 * destination of the other kind fails with a JMSException, except in _acknowledge, which ignores it.
 */
public interface Connector extends EJBObject {
   String _register(_Filter filter) throws JMSException, RemoteException;
   void _acknowledge(Destination destination, int ids[]) throws RemoteException;
   Message _consume(_Filter filter, int ids[], int respond[]) throws JMSException, RemoteException;
   Message _consume(_Filter filter, int respond[]) throws JMSException, RemoteException;
   Queue _createQueue(String name) throws JMSException, RemoteException;
   Topic _createTopic(String name) throws JMSException, RemoteException;
   void _produce(Message message) throws JMSException, RemoteException;
   void _produce(Message message, int respond[]) throws JMSException, RemoteException;
   void _unregister(_Filter filter) throws JMSException, RemoteException;
}
