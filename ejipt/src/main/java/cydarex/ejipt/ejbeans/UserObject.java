/*
 * Remote entity object for the User bean, built on _EntityObject. It is created with its home and
 * its primary key, and optionally a factories array. The static _createMethods builds nine
 * _BeanMethod entries with _AbstractObject._getMethod. Each entry names a method on this class and
 * its parameter type names, and passes the properties and the int 2.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

public final class UserObject
    extends _EntityObject
    implements Remote {
  /**
   * Same value as UserHomeObject._base.
   */
  public static final long _base = 970611258940L;

  public UserObject(_EntityHomeObject home, Object pkey) throws RemoteException {
    super(home, pkey);
  }

  public UserObject(_EntityHomeObject home, Object pkey,
                    Object[] factories) throws RemoteException {
    super(home, pkey, factories);
  }

  public static _BeanMethod[] _createMethods(Properties props) {
    // Nine slots, filled at indexes 0 to 8. A new entry needs a larger size here.
    _BeanMethod[] methods = new _BeanMethod[9];
    String[] p0 = new String[0];

    // Entries 0 to 4 name remove, getEJBHome, getHandle, getPrimaryKey and isIdentical. This is
    // the same order as the stub's ids from base to base plus four.
    methods[0] = _AbstractObject._getMethod( UserObject.class, "remove", p0,
                                            props, 2);

    String[] p1 = new String[0];

    methods[1] = _AbstractObject._getMethod( UserObject.class, "getEJBHome", p1,
                                            props, 2);

    String[] p2 = new String[0];

    methods[2] = _AbstractObject._getMethod( UserObject.class, "getHandle", p2,
                                            props, 2);

    String[] p3 = new String[0];

    methods[3] = _AbstractObject._getMethod( UserObject.class, "getPrimaryKey",
                                            p3, props, 2);

    String[] p4 = new String[1];

    p4[0] = "javax.ejb.EJBObject";

    methods[4] = _AbstractObject._getMethod( UserObject.class, "isIdentical", p4,
                                            props, 2);

    String[] p5 = new String[0];

    methods[5] = _AbstractObject._getMethod( UserObject.class, "getName", p5,
                                            props, 2);

    String[] p6 = new String[0];

    methods[6] = _AbstractObject._getMethod( UserObject.class, "getProperties",
                                            p6, props, 2);

    String[] p7 = new String[1];

    p7[0] = "java.util.Map";

    // The parameter is given as the interface name java.util.Map. The lookup therefore matches a
    // setProperties declared with a Map parameter, not one declared with a concrete map class.
    methods[7] = _AbstractObject._getMethod( UserObject.class, "setProperties",
                                            p7, props, 2);

    String[] p8 = new String[1];

    p8[0] = "java.lang.String";

    // checkPassword takes one String. No-argument entries such as getName and getProperties still
    // pass an empty name array rather than null.
    methods[8] = _AbstractObject._getMethod( UserObject.class, "checkPassword", p8,
                                            props, 2);

    return methods;
  }
}
