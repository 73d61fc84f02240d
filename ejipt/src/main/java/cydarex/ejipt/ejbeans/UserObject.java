package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Entity object for User. _createMethods lists its remote methods by name and parameter type
 * names.
 */
public final class UserObject
    extends _EntityObject
    implements Remote {
  /**
   * Same value as UserHomeObject._base and TopicDispatcherObject_Stub.REMOVE_METHOD_ID.
   */
  public static final long _base = 970611258940L;

  public UserObject(_EntityHomeObject home, Object pkey) throws RemoteException {
    super(home, pkey);
  }

  public UserObject(_EntityHomeObject home, Object pkey,
                    Object[] cb) throws RemoteException {
    super(home, pkey, cb);
  }

  /**
   * Builds nine entries. Indexes 0 to 4 are the EJBObject methods, in the same order as the first
   * five method IDs in TopicDispatcherObject_Stub. Indexes 5 to 8 are getName, getProperties,
   * setProperties and checkPassword. Every entry passes 2 as the last argument.
   */
  public static _BeanMethod[] _createMethods(Properties props) {
    _BeanMethod[] method1 = new _BeanMethod[9];
    String[] mName1 = new String[0];

    method1[0] = _AbstractObject._getMethod( UserObject.class, "remove", mName1,
                                            props, 2);

    String[] mName2 = new String[0];

    method1[1] = _AbstractObject._getMethod( UserObject.class, "getEJBHome", mName2,
                                            props, 2);

    String[] mName3 = new String[0];

    method1[2] = _AbstractObject._getMethod( UserObject.class, "getHandle", mName3,
                                            props, 2);

    String[] mName4 = new String[0];

    method1[3] = _AbstractObject._getMethod( UserObject.class, "getPrimaryKey",
                                            mName4, props, 2);

    String[] mName5 = new String[1];

    mName5[0] = "javax.ejb.EJBObject";

    method1[4] = _AbstractObject._getMethod( UserObject.class, "isIdentical", mName5,
                                            props, 2);

    String[] mName6 = new String[0];

    method1[5] = _AbstractObject._getMethod( UserObject.class, "getName", mName6,
                                            props, 2);

    String[] mName7 = new String[0];

    method1[6] = _AbstractObject._getMethod( UserObject.class, "getProperties",
                                            mName7, props, 2);

    String[] mName8 = new String[1];

    // Parameter types are given as fully qualified names, such as java.util.Map rather than Map.
    mName8[0] = "java.util.Map";

    method1[7] = _AbstractObject._getMethod( UserObject.class, "setProperties",
                                            mName8, props, 2);

    String[] mName9 = new String[1];

    mName9[0] = "java.lang.String";

    method1[8] = _AbstractObject._getMethod( UserObject.class, "checkPassword", mName9,
                                            props, 2);

    return method1;
  }
}
