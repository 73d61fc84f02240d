/*
 * Stores and hands out topic messages as an entity bean keyed by TopicKey, on top of the message
 * state and transaction manager that _DestinationBean provides. Publishing writes the message into
 * that state, enlisted in the current transaction when asked, then republishes a copy to each
 * super-topic that the home reports. Consumers read through _get once their relative expiration
 * has been made absolute. Named queues are not supported: adding one yields null and finding one
 * fails.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TransactionRolledBackException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

public class TopicDispatcherBean extends _DestinationBean implements EntityBean {
  public MessageQueue _addQueue (String  name) throws RemoteException {
    return null;  // not allowed
  }

  public MessageQueue _findQueue (String  name)
      throws FinderException, RemoteException {
    throw new FinderException();  // not allowed
  }

  public Message _get (_Filter  selection, int[]  consumerId)
      throws JMSException, RemoteException {
    // set absolute expiration
    long  expiration = selection._expiration;
    // Negative values pass through unchanged, zero means no limit and becomes Long.MAX_VALUE, and
    // a positive value is added to the current time, so 5000 at time T becomes T+5000; the filter
    // object itself is updated.
    if (expiration >= 0)
      selection._expiration = (expiration == 0)
          ? Long.MAX_VALUE
          : expiration + System.currentTimeMillis();
    return super._state._get(selection, consumerId, false);
  }

  public void _publish (Message  message, boolean  xa)
      throws JMSException, RemoteException {
    // get scheduling attributes, call 'onDispatching(...)' if needed
    int  priority = super._getPriority(message);
    long  expiration = super._getExpiration(message);
    // onDispatching runs only for persistent messages.
    if (super._getDelivery(message) == DeliveryMode.PERSISTENT)
      this.onDispatching(message);
    if (xa) {
      // enlist the store correctly into the transaction
      try {
        Transaction  transaction = super._manager.getTransaction();
        transaction.enlistResource(super._state);
        // The flag makes the finally block delist the store in every case, reporting TMSUCCESS
        // only after _add has returned and TMFAIL when it threw.
        boolean added = false;
        try {
          // An expiration of 0 is stored as Long.MAX_VALUE; other values are passed on as
          // _getExpiration returns them.
          super._state._add(message, priority, (expiration == 0)
              ? Long.MAX_VALUE
              : expiration);
          added = true;
        } finally {
          transaction.delistResource(super._state,
              added ? XAResource.TMSUCCESS : XAResource.TMFAIL);
        }
      } catch (RollbackException exception) {
        // A transaction already marked for rollback reaches JMS callers as
        // TransactionRolledBackException, and a failure of the transaction system as EJBException.
        throw new TransactionRolledBackException(exception.getMessage());
      } catch (SystemException exception) {
        throw new EJBException(exception);
      }
    } else {
      // ignore transaction
      super._state._add(message, priority,
          (expiration == 0) ?  Long.MAX_VALUE : expiration);
    }
    // Each super-topic gets its own clone that keeps this message's delivery mode, priority,
    // expiration, timestamp and message id but takes the ancestor's key as its destination, and it
    // is published with the same xa flag. Failures are swallowed for each ancestor and for the
    // lookup as a whole, so forwarding never makes this publish fail.
    try {
      // get super-topics
      TopicKey  topic = (TopicKey)(super.context.getPrimaryKey());
      for (Iterator  topics =
              ((TopicDispatcherHome)(super.context
                  .getEJBHome())).findSuperTopics(topic).iterator();
           topics.hasNext();) {
        // clone the message for the super-topic
        Message  clone = _Connection._clone(message);
        try {
          TopicDispatcher  ancestor = (TopicDispatcher)(topics.next());
          clone.setJMSDestination(
              (Topic)(ancestor.getPrimaryKey()));
          clone.setJMSDeliveryMode(message.getJMSDeliveryMode());
          clone.setJMSPriority(message.getJMSPriority());
          clone.setJMSExpiration(message.getJMSExpiration());
          clone.setJMSTimestamp(message.getJMSTimestamp());
          clone.setJMSMessageID(message.getJMSMessageID());
          ancestor._publish(clone, xa);
        } catch (Exception exception) {
          // ignored
        }
      }
    } catch (Exception exception) {
      // ignored
    }
  }

  public void _removeQueue (String  name) throws RemoteException {
  }

  public TopicKey ejbCreate (String  name) throws RemoteException {
    // Keeps the name on the base class before building the key; a null name makes the TopicKey
    // constructor throw IllegalArgumentException.
    super.name = name;
    return new TopicKey(name);
  }

  public TopicKey ejbFindByPrimaryKey (TopicKey  key)
      throws FinderException, RemoteException {
    // Returns any key it is given without checking that the topic exists.
    return key;
  }

  public Collection ejbFindSuperTopics (TopicKey  key)
      throws RemoteException {
    // Returns an empty list, so for this class the forwarding loop in _publish finds no ancestors.
    return new ArrayList();
  }

  // overridable
  public void onDispatching (Message  message) throws JMSException {}
}
