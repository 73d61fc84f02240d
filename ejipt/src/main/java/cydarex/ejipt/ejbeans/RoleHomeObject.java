package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

/** EJB component home object for the EJB server.
  * @see RoleHome
  */
public final class RoleHomeObject extends _EntityHomeObject implements Remote {
  /** Create an EJB component home.
    * @param env environment properties.
    */
  public RoleHomeObject(Properties env) throws Exception {
    super(env);
  }

  /** Create an EJB component home.
    * @param env environment properties.
    * @param transport additional arguments.
    */
  public RoleHomeObject(Properties env,Object[] transport) throws Exception {
    super(env,transport);
  }

/**
 * This is the same base value as MulticasterObject._base.
 */
static public final long _base = 970611258940L;

  /** Create methods for the EJB component home.
    */
  static public _BeanMethod[] _createMethods(Properties env) {
    // The six entries follow the same order as the call ids in MulticasterHomeObject_Stub.
    _BeanMethod[] methods = new _BeanMethod[6];
    // Both remove entries share one name and differ only in their parameter type list, so the type
    // strings select the overload.
    methods[0] = _AbstractHomeObject._getMethod(RoleHomeObject.class,"remove",new String[] { "javax.ejb.Handle" },env,2);
    methods[1] = _AbstractHomeObject._getMethod(RoleHomeObject.class,"remove",new String[] { "java.lang.Object" },env,2);
    methods[2] = _AbstractHomeObject._getMethod(RoleHomeObject.class,"getEJBMetaData",new String[] {  },env,2);
    methods[3] = _AbstractHomeObject._getMethod(RoleHomeObject.class,"getHomeHandle",new String[] {  },env,2);
    // The last argument is 1 for ejbCreate and 0 for ejbFindByPrimaryKey, while the other home
    // methods pass 2. Keep each value with its method when editing.
    methods[4] = _AbstractHomeObject._getMethod(RoleHomeObject.class,"ejbCreate",new String[] { "java.lang.String" },env,1);
    methods[5] = _AbstractHomeObject._getMethod(RoleHomeObject.class,"ejbFindByPrimaryKey",new String[] { "java.lang.String" },env,0);
    return methods;
  }
}
