/*
 * Home object for the User entity bean, built on _EntityHomeObject. Its constructors pass the
 * properties, and optionally a factories array, to the superclass. The static _createMethods
 * builds a table of six _BeanMethod entries. It looks up each home method on this class by name
 * and by parameter type names given as strings.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

public final class UserHomeObject
    extends _EntityHomeObject
    implements Remote {
  /**
   * Shares its value with UserObject._base and with the first method id in
   * TopicDispatcherObject_Stub.
   */
  public static final long _base = 970611258940L;

  public UserHomeObject(Properties props) throws Exception {
    super(props);
  }

  public UserHomeObject(Properties props, Object[] factories) throws Exception {
    super(props, factories);
  }

  public static _BeanMethod[] _createMethods(Properties props) {
    // The array size must match the number of entries filled below, six, or unused slots stay
    // null.
    _BeanMethod[] methods = new _BeanMethod[6];
    String[] p0 = new String[1];

    p0[0] = "javax.ejb.Handle";

    methods[0] = _AbstractHomeObject._getMethod( UserHomeObject.class, "remove",
                                               p0, props, 2);

    String[] p1 = new String[1];

    p1[0] = "java.lang.Object";

    // This second remove overload differs from entry 0 only by its parameter type name, so the
    // name strings must be exact fully qualified class names.
    methods[1] = _AbstractHomeObject._getMethod( UserHomeObject.class, "remove",
                                               p1, props, 2);

    String[] p2 = new String[0];

    methods[2] = _AbstractHomeObject._getMethod( UserHomeObject.class, "getEJBMetaData",
                                               p2, props, 2);

    String[] p3 = new String[0];

    methods[3] = _AbstractHomeObject._getMethod( UserHomeObject.class, "getHomeHandle",
                                               p3, props, 2);

    String[] p4 = new String[2];

    p4[0] = "java.lang.String";
    p4[1] = "java.lang.String";

    // The final int argument is 2 for entries 0 to 3, 1 for ejbCreate and 0 for
    // ejbFindByPrimaryKey.
    methods[4] = _AbstractHomeObject._getMethod( UserHomeObject.class, "ejbCreate",
                                               p4, props, 1);

    String[] p5 = new String[1];

    p5[0] = "java.lang.String";

    methods[5] = _AbstractHomeObject._getMethod( UserHomeObject.class,
                                               "ejbFindByPrimaryKey", p5,
                                               props, 0);

    return methods;
  }
}
