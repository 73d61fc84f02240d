/*
 * Base for connector session beans that ties each bean to a local JMS connection. Only the
 * connection id survives passivation, and activation looks the connection up again by that id in
 * the shared registry. Remote connections are dropped at creation, and removal takes the
 * connection out of the registry and closes it.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connection;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.StreamMessage;
import javax.jms.Topic;

public abstract class _ConnectorBean implements SessionBean {
  SessionContext  _context;

  Integer  _connectionId;  // activation state
  transient _Connection  _connection;

  /**
   * Refused by default; a subclass that supports a kind of destination overrides the matching
   * method, as TopicConnectorBean does for topics.
   */
  public Queue _createQueue (String  name)
      throws JMSException, RemoteException {
    throw new javax.jms.IllegalStateException("");
  }

  public Topic _createTopic (String  name)
      throws JMSException, RemoteException {
    throw new javax.jms.IllegalStateException("");
  }

  /**
   * Used in place of a connection when no local connection is held.
   */
  Connector _getConnector () {
    return (Connector)(this._context.getEJBObject());
  }

  protected void _receiveMessage (Message  message)
      throws JMSException {
    // Resetting puts bytes and stream bodies into read mode at their start; other message types
    // and null pass through unchanged.
    if (message != null) {
      if (message instanceof BytesMessage)
        ((BytesMessage)message).reset();
      else if (message instanceof StreamMessage)
        ((StreamMessage)message).reset();
    }
  }

  public final void ejbActivate () throws RemoteException {
    this._connection = (_Connection)(_Connection
        ._connections
        .get(this._connectionId));
  }

  public final void ejbCreate (_Connection  connection)
      throws RemoteException {
    if (connection != null)
      if (connection.isRemote())
        connection = null;
    this._connectionId = (connection == null)
        ? null
        : connection._connectionId;
    this._connection = connection;
  }

  public final void ejbPassivate () throws RemoteException {
    this._connection = null;
  }

  public final void ejbRemove () throws RemoteException {
    if (this._connection != null) {
      _Connection._connections.remove(this._connectionId);
      try {
        // Close failures are ignored so that removal still clears the id and connection.
        this._connection.close();
      } catch (Exception e) {
        // ignored
      }
      this._connectionId = null;
      this._connection = null;
    }
  }

  public void setSessionContext (SessionContext  context)
      throws RemoteException {
    this._context = context;
  }
}
