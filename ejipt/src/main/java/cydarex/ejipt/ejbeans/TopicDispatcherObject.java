/*
 * Server-side entity object for topic dispatcher beans, built the same way as RoleObject. Its
 * constructors forward the home, the primary key and an optional factories array to _EntityObject,
 * and _createMethods returns an eleven-slot method table. Slots 0 to 4 hold the standard EJBObject
 * methods. Slots 5 to 10 hold the underscore-prefixed operations, whose parameter lists mix a
 * _Filter, queue name strings, a JMS Message and boolean flags. Each slot is resolved by
 * _AbstractObject._getMethod, always with trailing value 2.
 */
package cydarex.ejipt.ejbeans;

public final class TopicDispatcherObject extends cydarex.ejipt._EntityObject implements java.rmi.Remote {
  /**
   * Same _base value as the home object and RoleObject; within this class nothing else reads it.
   */
  public static final long _base = 970611258940L;
  public TopicDispatcherObject(cydarex.ejipt._EntityHomeObject home, java.lang.Object primaryKey) throws java.rmi.RemoteException {
    super(home, primaryKey);
  }
  public TopicDispatcherObject(cydarex.ejipt._EntityHomeObject home, java.lang.Object primaryKey, java.lang.Object [] factories) throws java.rmi.RemoteException {
    super(home, primaryKey, factories);
  }
  public static cydarex.ejipt._BeanMethod [] _createMethods(java.util.Properties props) {
    // Eleven slots, indices 0 to 10: adding an operation means raising this size and appending its
    // lookup, or the last store goes out of bounds.
    cydarex.ejipt._BeanMethod [] methods = new cydarex.ejipt._BeanMethod[11];
    java.lang.String[] removeParams = new java.lang.String[0];
    methods[0] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "remove", removeParams, props, 2);
    java.lang.String[] getEJBHomeParams = new java.lang.String[0];
    methods[1] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "getEJBHome", getEJBHomeParams, props, 2);
    java.lang.String[] getHandleParams = new java.lang.String[0];
    methods[2] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "getHandle", getHandleParams, props, 2);
    java.lang.String[] getPrimaryKeyParams = new java.lang.String[0];
    methods[3] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "getPrimaryKey", getPrimaryKeyParams, props, 2);
    java.lang.String[] isIdenticalParams = new java.lang.String[1];
    isIdenticalParams[0] = "javax.ejb.EJBObject";
    methods[4] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "isIdentical", isIdenticalParams, props, 2);
    java.lang.String[] _getParams = new java.lang.String[2];
    _getParams[0] = "cydarex.ejipt._jms._Filter";
    // "[I" is the Class.getName form of int[], so _get is looked up with a _Filter and an int
    // array; array types are written in that form, not as source text such as "int[]".
    _getParams[1] = "[I";
    methods[5] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "_get", _getParams, props, 2);
    java.lang.String[] _addQueueParams = new java.lang.String[1];
    // _addQueue, _findQueue and _removeQueue each take one String, so their lookups differ only by
    // name.
    _addQueueParams[0] = "java.lang.String";
    methods[6] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "_addQueue", _addQueueParams, props, 2);
    java.lang.String[] _findQueueParams = new java.lang.String[1];
    _findQueueParams[0] = "java.lang.String";
    methods[7] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "_findQueue", _findQueueParams, props, 2);
    java.lang.String[] _getMulticasterParams = new java.lang.String[1];
    // A primitive parameter is named by its keyword, "boolean", which is also how Class.getName
    // reports primitive types.
    _getMulticasterParams[0] = "boolean";
    methods[8] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "_getMulticaster", _getMulticasterParams, props, 2);
    java.lang.String[] _publishParams = new java.lang.String[2];
    // _publish takes a javax.jms.Message followed by a boolean, and the two names must stay in
    // that order to describe its two-argument signature.
    _publishParams[0] = "javax.jms.Message";
    _publishParams[1] = "boolean";
    methods[9] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "_publish", _publishParams, props, 2);
    java.lang.String[] _removeQueueParams = new java.lang.String[1];
    _removeQueueParams[0] = "java.lang.String";
    methods[10] = cydarex.ejipt._AbstractObject._getMethod( TopicDispatcherObject.class,
      "_removeQueue", _removeQueueParams, props, 2);
    // Each call builds a new table of eleven lookups, and nothing is cached in this class.
    return methods;
  }
}
