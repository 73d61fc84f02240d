/*
 * Declares the remote home proxy for the message queue entity bean. Unlike the session homes, it
 * extends the entity home superclass. The constructors forward the environment and any arguments.
 * The static factory resolves six methods of this class by name and parameter type names: four
 * standard home operations, a creation method and a primary key finder.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

/**
 * proxy class to EJB message queue object home interface
 */
public final class MessageQueueHomeObject extends _EntityHomeObject
	implements Remote
{
	public static final long _base = 970611258940L;
	
public MessageQueueHomeObject(Properties env) throws Exception {
  super(env);
}
public MessageQueueHomeObject(Properties env,Object[] args) throws Exception {
  super(env, args);
}
public static _BeanMethod[] _createMethods(Properties env) {
 // The array size of six must match the six slots assigned below.
 _BeanMethod[] methods=new _BeanMethod[6];
  String[] p0 = { "javax.ejb.Handle" };
  methods[0] = _AbstractHomeObject._getMethod(MessageQueueHomeObject.class, "remove", p0, env, 2);
  String[] p1 = { "java.lang.Object" };
  methods[1] = _AbstractHomeObject._getMethod(MessageQueueHomeObject.class, "remove", p1, env, 2);
  String[] p2 = {  };
  methods[2] = _AbstractHomeObject._getMethod(MessageQueueHomeObject.class, "getEJBMetaData", p2, env, 2);
  String[] p3 = {  };
  methods[3] = _AbstractHomeObject._getMethod(MessageQueueHomeObject.class, "getHomeHandle", p3, env, 2);
  String[] p4 = { "java.lang.String" };
  // Creation takes a single string and passes 1 as the last argument.
  methods[4] = _AbstractHomeObject._getMethod(MessageQueueHomeObject.class, "ejbCreate", p4, env, 1);
  String[] p5 = {"cydarex.ejipt.ejbeans.QueueKey" };
  // The finder takes a QueueKey, given by its fully qualified name, and is the only entry in these
  // tables that passes 0 as the last argument.
  methods[5] = _AbstractHomeObject._getMethod(MessageQueueHomeObject.class, "ejbFindByPrimaryKey", p5, env, 0);
  return methods;
 }
}
