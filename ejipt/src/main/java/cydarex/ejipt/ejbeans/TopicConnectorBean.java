/*
 * Connects JMS clients to topics by routing each produce, consume, register and unregister call to
 * the TopicDispatcher entity whose key is the destination's TopicKey. The dispatcher home is
 * looked up once, by the first instance, and kept in a static field that all instances share, so
 * setSessionContext must have run before any other method. A destination that is not a TopicKey,
 * or that the home cannot find, is reported as InvalidDestinationException, while JMSExceptions
 * from the dispatcher pass through. Subscribers are attached through a multicaster, either as this
 * bean's local connection or, when there is none, as the connector EJB object.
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
import javax.jms.Topic;

public final class TopicConnectorBean extends _ConnectorBean {
  /**
   * Shared by all instances and written only in setSessionContext of the first instance.
   */
  private static TopicDispatcherHome  _home;


  /**
   * Returns at once without any effect.
   */
  public void _acknowledge (Destination  destination, int[]  id)
      throws RemoteException {
  }

  public Message _consume (_Filter  filter, int[]  id)
      throws JMSException, RemoteException {
    try {
      // The cast fails for a destination that is not a topic, and the finder fails for an unknown
      // topic; both are caught below and end in the InvalidDestinationException after the try
      // block.
      TopicKey  topic = (TopicKey)(filter._destination);
      return _home.findByPrimaryKey(topic)._get(filter, id);
    } catch (ClassCastException e) {
      // unsupported key type
    } catch (FinderException e) {
      // key not found
    } catch (JMSException exception) {
      throw exception;
    }
    throw new InvalidDestinationException("");
  }

  /**
   * Follows the same path as the two-argument form, handing only the filter and id to the
   * dispatcher.
   */
  public Message _consume (_Filter  filter, int[]  id, int[]  receiveId)
      throws JMSException, RemoteException {
    try {
      TopicKey  topic = (TopicKey)(filter._destination);
      return _home.findByPrimaryKey(topic)._get(filter, id);
    } catch (ClassCastException e) {
      // unsupported key type
    } catch (FinderException e) {
      // key not found
    } catch (JMSException exception) {
      throw exception;
    }
    throw new InvalidDestinationException("");
  }

  public Topic _createTopic (String  name) throws JMSException, RemoteException {
    // Creating the dispatcher entity returns its EJB object, whose primary key is the TopicKey
    // that serves as the Topic.
    return (Topic)(_home.create(name).getPrimaryKey());
  }

  /**
   * Passes xa=true, so the dispatcher enlists its store in the current transaction; the overload
   * with an id passes false and adds the message without enlisting.
   */
  public void _produce (Message  message) throws JMSException, RemoteException {
    try {
      TopicKey  topic = (TopicKey)(message.getJMSDestination());
      // reset bytes and stream bodies for reading
      super._receiveMessage(message);
      // publish message
      _home.findByPrimaryKey(topic)._publish(message, true);
      return;
    } catch (ClassCastException e) {
      // unsupported key type
    } catch (FinderException e) {
      // key not found
    } catch (JMSException exception) {
      throw exception;
    }
    throw new InvalidDestinationException("");
  }

  public void _produce (Message  message, int[]  id)
      throws JMSException, RemoteException {
    try {
      TopicKey  topic = (TopicKey)(message.getJMSDestination());
      // reset bytes and stream bodies for reading
      super._receiveMessage(message);
      // publish message
      _home.findByPrimaryKey(topic)._publish(message, false);
      return;
    } catch (ClassCastException e) {
      // unsupported key type
    } catch (FinderException e) {
      // key not found
    } catch (JMSException exception) {
      throw exception;
    }
    throw new InvalidDestinationException("");
  }

  public String _register (_Filter  filter)
      throws JMSException, RemoteException {
    try {
      TopicDispatcher  dispatcher = _home.findByPrimaryKey(
          (TopicKey)(filter._destination));
      // A dispatcher that keeps no named queues answers null, and the identity is refused.
      MessageQueue  queue = (filter._identity == null) ? null : dispatcher._addQueue(filter._identity);
      // With the TopicDispatcherBean shown, _addQueue always returns null, so any filter that
      // carries an identity is refused here.
      if ((filter._identity != null) && (queue == null))
        throw new InvalidDestinationException("");
      // Picks the dispatcher's own multicaster for a null identity or the named queue's otherwise,
      // creating it if absent, then attaches the local connection or, without one, the connector
      // EJB object; the string that the add call returns goes back to the caller.
      return (filter._identity == null)
            ? (super._connection == null)
            ? dispatcher._getMulticaster(true)
                ._addConnector(super._getConnector(), filter)
            : dispatcher._getMulticaster(true)
                ._addConnection(super._connection, filter)
            : (super._connection == null)
            ? queue
                ._getMulticaster(true)
                ._addConnector(super._getConnector(), filter)
            : queue
                ._getMulticaster(true)
                ._addConnection(super._connection, filter);
    } catch (ClassCastException e) {
      // unsupported key type
    } catch (FinderException e) {
      // key not found
    }
    throw new InvalidDestinationException("");
  }

  public void _unregister (_Filter  filter)
      throws JMSException, RemoteException {
    try {
      // detach and remove consumers
      TopicDispatcher  dispatcher = _home.findByPrimaryKey(
          (TopicKey)(filter._destination));
      // Multicasters are fetched without being created, so a filter that was never registered
      // leaves nothing to remove; an unknown identity makes _findQueue throw FinderException,
      // which is ignored below, and the shown TopicDispatcherBean always throws there.
      if (filter._identity == null) {
        // null identity
        Multicaster  multicaster = dispatcher._getMulticaster(false);
        if (multicaster != null)
          if (super._connection == null)
            multicaster._removeConnector(super._getConnector(), filter);
          else
            multicaster._removeConnection(super._connection, filter);
      } else {
        // explicit identity
        Multicaster  multicaster = dispatcher
            ._findQueue(filter._identity)
            ._getMulticaster(false);
        if (multicaster != null)
          if (super._connection == null)
            multicaster._removeConnector(super._getConnector(), filter);
          else
            multicaster._removeConnection(super._connection, filter);
      }
    } catch (ClassCastException e) {
      // unsupported key type
      throw new InvalidDestinationException("");
    } catch (FinderException e) {
      // ignored
    }
  }

  public void setSessionContext (SessionContext  context)
      throws RemoteException {
    super.setSessionContext(context);
    // The superclass call comes first so that _context is set; the static home is filled only by
    // the first instance.
    if (InstanceManager.isFirst())
      _home = (TopicDispatcherHome)(
          ResourceManager.getLocalEJBHome("default.TopicDispatcherHome"));
  }
}
