package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

/**
 * Home object for the User entity. _createMethods lists its home methods by name and parameter
 * type names.
 */
public final class UserHomeObject
    extends _EntityHomeObject
    implements Remote {
  /**
   * Same value as TopicDispatcherObject_Stub.REMOVE_METHOD_ID and UserObject._base.
   */
  public static final long _base = 970611258940L;

  public UserHomeObject(Properties props) throws Exception {
    super(props);
  }

  public UserHomeObject(Properties props, Object[] cb) throws Exception {
    super(props, cb);
  }

  /**
   * Builds six entries. The two remove overloads are told apart only by their parameter type name,
   * Handle versus Object. ejbCreate passes 1 as the last argument, ejbFindByPrimaryKey passes 0,
   * and the rest pass 2.
   */
  public static _BeanMethod[] _createMethods(Properties props) {
    _BeanMethod[] method1 = new _BeanMethod[6];
    String[] mName1 = new String[1];

    mName1[0] = "javax.ejb.Handle";

    method1[0] = _AbstractHomeObject._getMethod( UserHomeObject.class, "remove",
                                               mName1, props, 2);

    String[] mName2 = new String[1];

    mName2[0] = "java.lang.Object";

    method1[1] = _AbstractHomeObject._getMethod( UserHomeObject.class, "remove",
                                               mName2, props, 2);

    String[] mName3 = new String[0];

    method1[2] = _AbstractHomeObject._getMethod( UserHomeObject.class, "getEJBMetaData",
                                               mName3, props, 2);

    String[] mName4 = new String[0];

    method1[3] = _AbstractHomeObject._getMethod( UserHomeObject.class, "getHomeHandle",
                                               mName4, props, 2);

    String[] mName5 = new String[2];

    mName5[0] = "java.lang.String";
    mName5[1] = "java.lang.String";

    method1[4] = _AbstractHomeObject._getMethod( UserHomeObject.class, "ejbCreate",
                                               mName5, props, 1);

    String[] mName6 = new String[1];

    mName6[0] = "java.lang.String";

    method1[5] = _AbstractHomeObject._getMethod( UserHomeObject.class,
                                               "ejbFindByPrimaryKey", mName6,
                                               props, 0);

    return method1;
  }
}
