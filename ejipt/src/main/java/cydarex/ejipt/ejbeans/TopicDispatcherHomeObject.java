/*
 * Server-side home object for topic dispatcher beans: its constructors pass the Properties, and
 * optionally a factories array, to _EntityHomeObject. _createMethods builds the table of home
 * operations. Slots 0 to 3 are the home interface methods, slot 4 is the creation method taking a
 * String, and slots 5 and 6 are the two finders keyed by TopicKey. The slot order matches the ids
 * in TopicDispatcherHomeObject_Stub, which run from _base for slot 0 up to _base + 6 for slot 6.
 */
package cydarex.ejipt.ejbeans;

public final class TopicDispatcherHomeObject extends cydarex.ejipt._EntityHomeObject implements java.rmi.Remote {
  public static final long _base = 970611258940L;
  public TopicDispatcherHomeObject(java.util.Properties props) throws java.lang.Exception {
    super(props);
  };
  public TopicDispatcherHomeObject(java.util.Properties props, java.lang.Object [] factories) throws java.lang.Exception {
    super(props, factories);
  };
  public static cydarex.ejipt._BeanMethod [] _createMethods(java.util.Properties props) {
    // Unlike the entity object tables, the trailing value passed to _getMethod varies here: it is
    // 2 for slots 0 to 3, then 1, 0 and 3 for the create and finder entries.
    cydarex.ejipt._BeanMethod [] methods = new cydarex.ejipt._BeanMethod[7];
    java.lang.String[] removeParams = new java.lang.String[1];
    removeParams[0] = "javax.ejb.Handle";
    methods[0] = cydarex.ejipt._AbstractHomeObject._getMethod( TopicDispatcherHomeObject.class,
      "remove", removeParams, props, 2);
    // Both remove entries use the name "remove", so only the parameter type, javax.ejb.Handle
    // versus java.lang.Object, separates slot 0 from slot 1.
    java.lang.String[] removePrimaryKeyParams = new java.lang.String[1];
    removePrimaryKeyParams[0] = "java.lang.Object";
    methods[1] = cydarex.ejipt._AbstractHomeObject._getMethod( TopicDispatcherHomeObject.class,
      "remove", removePrimaryKeyParams, props, 2);
    java.lang.String[] getEJBMetaDataParams = new java.lang.String[0];
    methods[2] = cydarex.ejipt._AbstractHomeObject._getMethod( TopicDispatcherHomeObject.class,
      "getEJBMetaData", getEJBMetaDataParams, props, 2);
    java.lang.String[] getHomeHandleParams = new java.lang.String[0];
    methods[3] = cydarex.ejipt._AbstractHomeObject._getMethod( TopicDispatcherHomeObject.class,
      "getHomeHandle", getHomeHandleParams, props, 2);
    java.lang.String[] ejbCreateParams = new java.lang.String[1];
    ejbCreateParams[0] = "java.lang.String";
    // This slot is registered as ejbCreate, while the stub exposes create; slot 4 lines up with
    // the stub's createId, since 970611258944 = _base + 4.
    methods[4] = cydarex.ejipt._AbstractHomeObject._getMethod( TopicDispatcherHomeObject.class,
      "ejbCreate", ejbCreateParams, props, 1);
    java.lang.String[] ejbFindByPrimaryKeyParams = new java.lang.String[1];
    ejbFindByPrimaryKeyParams[0] = "cydarex.ejipt.ejbeans.TopicKey";
    methods[5] = cydarex.ejipt._AbstractHomeObject._getMethod( TopicDispatcherHomeObject.class,
      "ejbFindByPrimaryKey", ejbFindByPrimaryKeyParams, props, 0);
    java.lang.String[] ejbFindSuperTopicsParams = new java.lang.String[1];
    ejbFindSuperTopicsParams[0] = "cydarex.ejipt.ejbeans.TopicKey";
    methods[6] = cydarex.ejipt._AbstractHomeObject._getMethod( TopicDispatcherHomeObject.class,
      "ejbFindSuperTopics", ejbFindSuperTopicsParams, props, 3);
    return methods;
  }
}
