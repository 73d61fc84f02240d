/*
 * Declares the remote proxy for one login session object, which is created from a session home
 * proxy, and lists its six methods. The static factory resolves each method against this class by
 * name and parameter type names and returns them in a fixed order. The first five are the standard
 * EJB object operations, followed by one bean-specific call.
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
 * proxy class to EJB login session object instance
 */
public final class LoginSessionObject extends _SessionObject
	implements Remote
{
	public static final long _base = 970611258940L;
public LoginSessionObject(_SessionHomeObject home) throws RemoteException {
  super(home);
}
public LoginSessionObject(_SessionHomeObject home, Object[] args) throws RemoteException {
  super(home, args);
}
public static _BeanMethod[] _createMethods(Properties env) {
  // The size 6 must equal the number of entries assigned below.
  _BeanMethod[] methods=new _BeanMethod[6];
  String[] p0 = {  };
  methods[0] = _AbstractObject._getMethod(LoginSessionObject.class, "remove", p0, env, 2);
  String[] p1 = {  };
  methods[1] = _AbstractObject._getMethod(LoginSessionObject.class, "getEJBHome", p1, env, 2);
  String[] p2 = {  };
  methods[2] = _AbstractObject._getMethod(LoginSessionObject.class, "getHandle", p2, env, 2);
  String[] p3 = {  };
  methods[3] = _AbstractObject._getMethod(LoginSessionObject.class, "getPrimaryKey", p3, env, 2);
  String[] p4 = { "javax.ejb.EJBObject" };
  methods[4] = _AbstractObject._getMethod(LoginSessionObject.class, "isIdentical", p4, env, 2);
  // getUser takes no parameters and is the only method here that is not a standard EJB object
  // operation; like the others, it passes 2.
  String[] p5 = {  };
  methods[5] = _AbstractObject._getMethod(LoginSessionObject.class, "getUser", p5, env, 2);
  return methods;
}
}
