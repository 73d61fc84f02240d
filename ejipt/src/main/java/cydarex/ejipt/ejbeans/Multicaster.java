/*
 * Remote interface of a fan-out point keyed by destination: local connections and remote
 * connectors register under a filter, and _multicast delivers a message to those that match,
 * reporting whether anything was delivered or throwing _NoListenersException when nothing is
 * registered.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.jms.JMSException;
import javax.jms.Message;

public interface Multicaster extends EJBObject {
   String _addConnection(_Connection connection, _Filter filter) throws RemoteException;
   String _addConnector(Connector connector, _Filter filter) throws RemoteException;
   boolean _multicast(Message message) throws _NoListenersException, JMSException, RemoteException;
   void _removeConnection(_Connection connection, _Filter filter) throws RemoteException;
   void _removeConnector(Connector connector, _Filter filter) throws RemoteException;
}
