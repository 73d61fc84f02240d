/*
 * Declares the remote proxy for one connector session object, which is always built from a session
 * home proxy, and lists the fourteen methods it exposes. The static factory resolves each method
 * against this class by name and parameter type names, forwards the environment, and returns the
 * descriptors in a fixed order. The first five entries are the standard EJB object operations. The
 * remaining nine register and unregister filters, create queues and topics, and produce, consume
 * and acknowledge messages.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._SessionHomeObject;
import cydarex.ejipt._SessionObject;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * proxy class to EJB connector object instance
 */
public final class ConnectorObject extends _SessionObject
	implements Remote
{
	public static final long _base = 970611258940L;

public ConnectorObject(_SessionHomeObject home) throws RemoteException {
  super(home);
}
public ConnectorObject(_SessionHomeObject home, Object[] args) throws RemoteException {
  super(home, args);
}
public static _BeanMethod[] _createMethods(Properties env) {
  // The size 14 must match the entries filled below; a larger array would leave null slots and a
  // smaller one would throw on assignment.
  _BeanMethod[] methods=new _BeanMethod[14];
  String[] p0 = {  };
  methods[0] = _AbstractObject._getMethod(ConnectorObject.class, "remove", p0, env, 2);
  String[] p1 = {  };
  methods[1] = _AbstractObject._getMethod(ConnectorObject.class, "getEJBHome", p1, env, 2);
  String[] p2 = {  };
  methods[2] = _AbstractObject._getMethod(ConnectorObject.class, "getHandle", p2, env, 2);
  String[] p3 = {  };
  methods[3] = _AbstractObject._getMethod(ConnectorObject.class, "getPrimaryKey", p3, env, 2);
  String[] p4 = { "javax.ejb.EJBObject" };
  methods[4] = _AbstractObject._getMethod(ConnectorObject.class, "isIdentical", p4, env, 2);
  String[] p5 = { "cydarex.ejipt._jms._Filter" };
  methods[5] = _AbstractObject._getMethod(ConnectorObject.class, "_register", p5, env, 2);
  String[] p6 = { "javax.jms.Destination", "[I" };
  methods[6] = _AbstractObject._getMethod(ConnectorObject.class, "_acknowledge", p6, env, 2);
  // The two _consume overloads differ only in their trailing int array parameters, so each type
  // list must match its method signature exactly or the wrong overload, or none, is found.
  String[] p7 = { "cydarex.ejipt._jms._Filter", "[I", "[I" };
  methods[7] = _AbstractObject._getMethod(ConnectorObject.class, "_consume", p7, env, 2);
  String[] p8 = { "cydarex.ejipt._jms._Filter", "[I" };
  methods[8] = _AbstractObject._getMethod(ConnectorObject.class, "_consume", p8, env, 2);
  String[] p9 = { "java.lang.String" };
  methods[9] = _AbstractObject._getMethod(ConnectorObject.class, "_createQueue", p9, env, 2);
  String[] p10 = { "java.lang.String" };
  methods[10] = _AbstractObject._getMethod(ConnectorObject.class, "_createTopic", p10, env, 2);
  String[] p11 = { "javax.jms.Message" };
  methods[11] = _AbstractObject._getMethod(ConnectorObject.class, "_produce", p11, env, 2);
  // _produce is overloaded in the same way, once with a message alone and once with a message plus
  // an int array.
  String[] p12 = { "javax.jms.Message", "[I" };
  methods[12] = _AbstractObject._getMethod(ConnectorObject.class, "_produce", p12, env, 2);
  String[] p13 = { "cydarex.ejipt._jms._Filter" };
  // Every entry in this table passes 2 as the last argument, including the bean-specific methods.
  methods[13] = _AbstractObject._getMethod(ConnectorObject.class, "_unregister", p13, env, 2);
  return methods;
}
}
