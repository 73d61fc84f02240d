package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/** EJB component object for the EJB server.
  * @see Multicaster
  */
public final class MulticasterObject extends _EntityObject implements Remote {
  /** Create an EJB component instance.
    * @param home an EJB home.
    * @param key an object key.
    */
  public MulticasterObject(_EntityHomeObject home,Object key) throws RemoteException {
    super(home,key);
  }

  /** Create an EJB component instance.
    * @param home an EJB home.
    * @param key an object key.
    * @param transport additional arguments.
    */
  public MulticasterObject(_EntityHomeObject home,Object key,Object[] transport) throws RemoteException {
    super(home,key,transport);
  }

/**
 * Entry i of _createMethods matches call id _base + i in MulticasterObject_Stub. For example,
 * _multicast is entry 7 and uses 970611258947.
 */
static public final long _base = 970611258940L;

  /** Create methods for the EJB component.
    */
  static public _BeanMethod[] _createMethods(Properties env) {
    // The array size and the position of each entry fix the method numbering. Adding or reordering
    // entries requires the same change to the ids in MulticasterObject_Stub.
    _BeanMethod[] methods = new _BeanMethod[10];
    // Methods are named by string with their parameter type names, so the strings must match
    // the declared signatures.
    methods[0] = _AbstractObject._getMethod(MulticasterObject.class,"remove",new String[] {  },env,2);
    methods[1] = _AbstractObject._getMethod(MulticasterObject.class,"getEJBHome",new String[] {  },env,2);
    methods[2] = _AbstractObject._getMethod(MulticasterObject.class,"getHandle",new String[] {  },env,2);
    methods[3] = _AbstractObject._getMethod(MulticasterObject.class,"getPrimaryKey",new String[] {  },env,2);
    methods[4] = _AbstractObject._getMethod(MulticasterObject.class,"isIdentical",new String[] { "javax.ejb.EJBObject" },env,2);
    // _addConnection and _addConnector take different first parameter types. The type name lists
    // keep the two entries apart.
    methods[5] = _AbstractObject._getMethod(MulticasterObject.class,"_addConnection",new String[] { "cydarex.ejipt._jms._Connection","cydarex.ejipt._jms._Filter" },env,2);
    methods[6] = _AbstractObject._getMethod(MulticasterObject.class,"_addConnector",new String[] { "cydarex.ejipt.ejbeans.Connector","cydarex.ejipt._jms._Filter" },env,2);
    methods[7] = _AbstractObject._getMethod(MulticasterObject.class,"_multicast",new String[] { "javax.jms.Message" },env,2);
    methods[8] = _AbstractObject._getMethod(MulticasterObject.class,"_removeConnection",new String[] { "cydarex.ejipt._jms._Connection","cydarex.ejipt._jms._Filter" },env,2);
    methods[9] = _AbstractObject._getMethod(MulticasterObject.class,"_removeConnector",new String[] { "cydarex.ejipt.ejbeans.Connector","cydarex.ejipt._jms._Filter" },env,2);
    return methods;
  }
}
