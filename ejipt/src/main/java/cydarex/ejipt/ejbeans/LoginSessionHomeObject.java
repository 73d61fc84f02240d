/*
 * Declares the remote home proxy for the login session bean. The constructors forward the
 * environment, and any arguments, to the session home superclass. The static factory resolves six
 * home methods of this class by name and parameter type names and returns them in a fixed order,
 * with two creation overloads at the end.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._SessionHomeObject;

import java.rmi.Remote;
import java.util.Properties;

/**
 * proxy class to EJB login session home interface
 */
public final class LoginSessionHomeObject extends _SessionHomeObject
	implements Remote
{
	public static final long _base = 970611258940L;
	
public LoginSessionHomeObject(Properties env) throws Exception {
  super(env);
}
public LoginSessionHomeObject(Properties env,Object[] args) throws Exception {
  super(env, args);
}
public static _BeanMethod[] _createMethods(Properties env) {
  // The array holds six slots, one for each entry filled below.
  _BeanMethod[] methods=new _BeanMethod[6];
  String[] p0 = { "javax.ejb.Handle" };
  methods[0] = _AbstractHomeObject._getMethod(LoginSessionHomeObject.class, "remove", p0, env, 2);
  String[] p1 = { "java.lang.Object" };
  methods[1] = _AbstractHomeObject._getMethod(LoginSessionHomeObject.class, "remove", p1, env, 2);
  String[] p2 = {  };
  methods[2] = _AbstractHomeObject._getMethod(LoginSessionHomeObject.class, "getEJBMetaData", p2, env, 2);
  String[] p3 = {  };
  methods[3] = _AbstractHomeObject._getMethod(LoginSessionHomeObject.class, "getHomeHandle", p3, env, 2);
  // The first creation overload takes a Hashtable, and the second takes two strings; both pass 1
  // as the last argument, unlike the four standard home methods, which pass 2.
  String[] p4 = { "java.util.Hashtable" };
  methods[4] = _AbstractHomeObject._getMethod(LoginSessionHomeObject.class, "ejbCreate", p4, env, 1);
  String[] p5 = { "java.lang.String", "java.lang.String" };
  methods[5] = _AbstractHomeObject._getMethod(LoginSessionHomeObject.class, "ejbCreate", p5, env, 1);
  return methods;
}
}
