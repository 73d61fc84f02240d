/*
 * Queue destination identified by its name, which also serves as the MessageQueue entity's primary
 * key; the named constructor rejects null, and toString prefixes the name with MQ:.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Destination;

import javax.jms.JMSException;
import javax.jms.Queue;

public final class QueueKey extends _Destination implements Queue {
   // construction
   public QueueKey() {
      super(null);
   }
   
   public QueueKey(String queueName) {
      super(queueName);
      if (queueName == null)
         throw new IllegalArgumentException();
   }
   
   // interface
   public String getQueueName() throws JMSException {
      return super.name;
   }
   
   // operations
   public String toString() {
      return "MQ:" + name;
   }
}
