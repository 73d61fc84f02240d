/*
 * Remote interface of a message queue entity for adding, reading and removing messages and for
 * obtaining the queue's multicaster. In MessageQueueBean the array of the two-argument _add and
 * the last array of _get name ids that are removed before the operation runs.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.jms.JMSException;
import javax.jms.Message;

public interface MessageQueue extends EJBObject {
   void _add(Message message) throws JMSException, RemoteException;
   void _add(Message message, int id[]) throws JMSException, RemoteException;
   Message _get(_Filter filter, int ids[], int removeIds[]) throws RemoteException;
   Multicaster _getMulticaster(boolean create) throws JMSException, RemoteException;
   Message _remove(_Filter filter, int ids[]) throws JMSException, RemoteException;
   void _remove(int ids[]) throws RemoteException;
}
