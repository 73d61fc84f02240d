/*
 * Entity bean holding a point-to-point queue whose messages live in the inherited _state, which
 * also acts as an XA resource. The plain add and the consuming remove run with _state enlisted in
 * the current transaction and delisted with TMSUCCESS or TMFAIL. The respond variants and _get
 * work on _state directly after first removing the listed ids. Persistent messages pass through
 * the onAdding and onRemoved hooks, which do nothing here.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TransactionRolledBackException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

public class MessageQueueBean extends _DestinationBean implements EntityBean {
   public MessageQueueBean() {}
   
   public final void _add(Message message) throws JMSException, RemoteException {
      final int priority = _getPriority(message);
      final long expiration = _getExpiration(message);
      if (_getDelivery(message) == DeliveryMode.PERSISTENT)
         onAdding(message);
      try {
         Transaction tx = _manager.getTransaction();
         tx.enlistResource(_state);
         // Starts as TMFAIL so that an exception from _state._add delists the resource as failed;
         // it becomes TMSUCCESS only after the add returns.
         int flag = XAResource.TMFAIL;
         try {
            // A zero expiration, meaning the message never expires, is stored as Long.MAX_VALUE so
            // expiry comparisons need no special case.
            _state._add(message, priority, expiration == 0 ? Long.MAX_VALUE : expiration);
            flag = XAResource.TMSUCCESS;
         } finally {
            tx.delistResource(_state, flag);
         }
      } catch (RollbackException ex) {
         throw new TransactionRolledBackException(ex.getMessage());
      } catch(SystemException ex) {
         throw new EJBException(ex);
      }
   }
   
   public final void _add(Message message, int respond[]) throws JMSException, RemoteException {
      // Removes the acknowledged ids before adding, so one call both confirms earlier messages and
      // enqueues this one.
      _remove(respond);
      
      // same as _add(Message), without the transaction
      final int priority = _getPriority(message);
      final long expiration = _getExpiration(message);
      if (_getDelivery(message) == DeliveryMode.PERSISTENT)
         onAdding(message);
      _state._add(message, priority, expiration == 0 ? Long.MAX_VALUE : expiration);
   }
   
   public final Message _get(_Filter filter, int ids[], int respond[]) throws RemoteException {
      _remove(respond);
      // Turns the filter's relative wait into an absolute deadline: a negative value is left as
      // is, zero becomes Long.MAX_VALUE, and 500 at time 1000 becomes 1500.
      long d = filter._expiration;
      if (d >= 0)
         filter._expiration = d == 0 ? Long.MAX_VALUE : d + System.currentTimeMillis();
      return _state._get(filter, ids, true);
   }
   
   public final Message _remove(_Filter filter, int ids[]) throws JMSException, RemoteException {
      try {
         Transaction tx = _manager.getTransaction();
         tx.enlistResource(_state);
         int flag = XAResource.TMFAIL;
         try {
            Message m = _state._remove(filter, ids);
            flag = XAResource.TMSUCCESS;
            try {
               // Failures in the onRemoved hook are swallowed, so the message is still returned
               // and the delist flag stays TMSUCCESS.
               if ((m != null) && (_getDelivery(m) == DeliveryMode.PERSISTENT))
                  onRemoved(m);
            } catch (Exception ex) {}
            return m;
         } finally {
            tx.delistResource(_state, flag);
         }
      } catch (RollbackException ex) {
         throw new TransactionRolledBackException(ex.getMessage());
      } catch(SystemException ex) {
         throw new EJBException(ex);
      }
   }
   
   public final void _remove(int ids[]) throws RemoteException {
      if (ids != null) {
         // Null slots in the returned array are skipped; only non-null persistent messages reach
         // onRemoved, and a hook failure does not stop the loop.
         Message[] removed = _state._remove(ids);
         for (int i = 0; i < removed.length; i++) {
            Message m = removed[i];
            try {
               if ((m != null) && (_getDelivery(m) == DeliveryMode.PERSISTENT))
                  onRemoved(m);
            } catch (Exception ex) {}
         }
      }
   }
   
   public QueueKey ejbCreate(String name) throws RemoteException {
      super.name = name;
      return new QueueKey(name);
   }
   
   public QueueKey ejbFindByPrimaryKey(QueueKey qk) throws FinderException, RemoteException {
      return qk;
   }
   
   public void onAdding(Message message) throws JMSException {}
   
   public void onRemoved(Message message) {}
}
