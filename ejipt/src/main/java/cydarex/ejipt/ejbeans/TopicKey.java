/*
 * A JMS Topic identified by its name, which the named constructor requires to be non-null;
 * toString prefixes the name with "Topic:".
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Destination;

import javax.jms.JMSException;
import javax.jms.Topic;

public final class TopicKey extends _Destination implements Topic {
  public TopicKey () {
    super(null);
  }

  public TopicKey (String  name) {
    super(name);
    if (name == null)
      throw new IllegalArgumentException();
  }

  public String getTopicName () throws JMSException {
    return super.name;
  }

  public String toString () {
    return "Topic:" + super.name;
  }
}
