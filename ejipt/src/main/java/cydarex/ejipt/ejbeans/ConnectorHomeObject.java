/*
 * Declares the remote home proxy for the connector session bean and its method table. The two
 * constructors pass the environment, and any arguments, to the session home superclass. The static
 * factory resolves five methods of this class by name and parameter type names and returns them in
 * a fixed order.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._SessionHomeObject;

import java.rmi.Remote;
import java.util.Properties;

/**
 * proxy class to EJB connector home interface
 */
public final class ConnectorHomeObject extends _SessionHomeObject
	implements Remote
{
	public static final long _base = 970611258940L;
	
public ConnectorHomeObject(Properties env) throws Exception {
  super(env);
}
public ConnectorHomeObject(Properties env,Object[] args) throws Exception {
  super(env, args);
}
public static _BeanMethod[] _createMethods(Properties env) {
  // The array size must equal the number of slots filled below, or any unfilled slot stays null.
  _BeanMethod[] methods=new _BeanMethod[5];
  String[] p0 = { "javax.ejb.Handle" };
  methods[0] = _AbstractHomeObject._getMethod(ConnectorHomeObject.class, "remove", p0, env, 2);
  String[] p1 = { "java.lang.Object" };
  methods[1] = _AbstractHomeObject._getMethod(ConnectorHomeObject.class, "remove", p1, env, 2);
  String[] p2 = {  };
  methods[2] = _AbstractHomeObject._getMethod(ConnectorHomeObject.class, "getEJBMetaData", p2, env, 2);
  String[] p3 = {  };
  methods[3] = _AbstractHomeObject._getMethod(ConnectorHomeObject.class, "getHomeHandle", p3, env, 2);
  String[] p4 = { "cydarex.ejipt._jms._Connection" };
  // Creation takes a connection argument and is the only entry here that passes 1 as the last
  // argument; the other four pass 2.
  methods[4] = _AbstractHomeObject._getMethod(ConnectorHomeObject.class, "ejbCreate", p4, env, 1);
  return methods;
}
}
