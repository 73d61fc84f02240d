/*
 * Server-side entity object for role beans: its constructors pass a home object and primary key,
 * optionally with a factories array, straight to _EntityObject. The static _createMethods builds
 * this class's table of callable methods. Each slot is filled by _AbstractObject._getMethod from a
 * method name, the fully qualified names of its parameter types and the shared Properties. Slots 0
 * to 4 hold the standard javax.ejb.EJBObject methods, and slots 5 to 9 hold the bean's own
 * methods, three of which take a Principal.
 */
package cydarex.ejipt.ejbeans;

public final class RoleObject extends cydarex.ejipt._EntityObject implements java.rmi.Remote {
  /**
   * _base has the same value in all three server-side classes here; within this class nothing else
   * reads it.
   */
  public static final long _base = 970611258940L;
  public RoleObject(cydarex.ejipt._EntityHomeObject home, java.lang.Object primaryKey) throws java.rmi.RemoteException {
    super(home, primaryKey);
  }
  /**
   * Same as the two-argument constructor, but it also forwards a factories array to the
   * superclass; this class keeps no instance state of its own.
   */
  public RoleObject(cydarex.ejipt._EntityHomeObject home, java.lang.Object primaryKey, java.lang.Object [] factories) throws java.rmi.RemoteException {
    super(home, primaryKey, factories);
  }
  public static cydarex.ejipt._BeanMethod [] _createMethods(java.util.Properties props) {
    // The array length must equal the number of slots filled below: a smaller size throws
    // ArrayIndexOutOfBoundsException at the last store, and a larger one leaves null slots at the
    // end.
    cydarex.ejipt._BeanMethod [] methods = new cydarex.ejipt._BeanMethod[10];
    // A no-argument method gets an empty type array, and every entry in this table passes the same
    // trailing value 2.
    java.lang.String[] removeParams = new java.lang.String[0];
    methods[0] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "remove", removeParams, props, 2);
    java.lang.String[] getEJBHomeParams = new java.lang.String[0];
    methods[1] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "getEJBHome", getEJBHomeParams, props, 2);
    java.lang.String[] getHandleParams = new java.lang.String[0];
    methods[2] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "getHandle", getHandleParams, props, 2);
    java.lang.String[] getPrimaryKeyParams = new java.lang.String[0];
    methods[3] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "getPrimaryKey", getPrimaryKeyParams, props, 2);
    java.lang.String[] isIdenticalParams = new java.lang.String[1];
    isIdenticalParams[0] = "javax.ejb.EJBObject";
    methods[4] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "isIdentical", isIdenticalParams, props, 2);
    java.lang.String[] getNameParams = new java.lang.String[0];
    methods[5] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "getName", getNameParams, props, 2);
    java.lang.String[] addMemberParams = new java.lang.String[1];
    // addMember, isMember and removeMember all take one cydarex.ejipt.ejbeans.Principal, so only
    // the name string tells their slots apart.
    addMemberParams[0] = "cydarex.ejipt.ejbeans.Principal";
    methods[6] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "addMember", addMemberParams, props, 2);
    java.lang.String[] isMemberParams = new java.lang.String[1];
    isMemberParams[0] = "cydarex.ejipt.ejbeans.Principal";
    methods[7] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "isMember", isMemberParams, props, 2);
    java.lang.String[] membersParams = new java.lang.String[0];
    methods[8] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "members", membersParams, props, 2);
    java.lang.String[] removeMemberParams = new java.lang.String[1];
    removeMemberParams[0] = "cydarex.ejipt.ejbeans.Principal";
    methods[9] = cydarex.ejipt._AbstractObject._getMethod( RoleObject.class,
      "removeMember", removeMemberParams, props, 2);
    // Each call builds a fresh array and looks up all ten entries again; nothing is cached here.
    return methods;
  }
}
