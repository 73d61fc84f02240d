/*
 * Keeps each security role as an entity bean whose primary key is the role name and whose live
 * state is the Group principal that UserManager holds under that name. The first instance to get
 * its context reads the roles and their users from the bean environment and fills the groups, so
 * later finders and membership calls see them. Create, find and remove check or change UserManager
 * directly, while load and store do nothing because the bean keeps no state of its own. Membership
 * calls look up the local principal by the remote principal's name before they touch the group.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.ResourceManager;
import cydarex.ejipt.UserManager;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._Constants;
import cydarex.ejipt._util.RB;

import java.rmi.RemoteException;
import java.security.acl.Group;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class RoleBean implements EntityBean, _Constants {
  protected EntityContext  context;

  /**
   * Set in ejbActivate from the primary key and cleared in ejbPassivate, so the membership methods
   * only work between those two calls.
   */
  private Group  _group;

  // Adds all declared roles to the single 'RoleBean'. Every role may be
  // associated with a list of defined users. Each role binds to a group (ie.
  // 'Group' principal). Each user binds to an user (ie. 'User' principal). The
  // user on the list are added to the corresponding group.
  private void _initRoles () {
    // declare default roles
    Map  roles = new HashMap();
    // The default role has an empty user list and, unlike the declared roles, is not passed to
    // UserManager.addRole here.
    roles.put("all", "");

    // declare other roles
    String  _roles = this.context
        .getEnvironment()
        .getProperty("ejipt.roles");
    if (_roles != null) {
      for (StringTokenizer declarations = new StringTokenizer(
              _roles.trim(), ";"); declarations.hasMoreTokens();) {
        // [name[:users]]
        String  decl = declarations.nextToken().trim(), users = "";
        // Declarations are split on ';' and read as name[:users], so "admin:u1,u2; guest" gives
        // admin the list "u1,u2" and guest an empty one; "admin:" also gives an empty list because
        // nothing follows the colon.
        int  pos = decl.indexOf(':');
        if (pos >= 0) {
          if (pos + 1 < decl.length())
            users = decl.substring(pos+1);
          decl = decl.substring(0, pos);
        }
        // A name declared twice keeps only the user list from its last declaration, because the
        // map entry is overwritten.
        roles.put(decl, users);
        UserManager.addRole(decl);
      }
    }

    // add users to groups
    for (Iterator iter = roles.entrySet().iterator(); iter.hasNext();) {
      Map.Entry  member = (Map.Entry)(iter.next());
      // Each role, the default one included, is looked up as a Group principal, and each trimmed,
      // comma-separated user name is resolved to its principal and added to that group.
      Group  group = (Group)(UserManager.getPrincipal(member.getKey()));
      String  users = (String)(member.getValue());
      for (StringTokenizer names = new StringTokenizer(
              users.trim(), ","); names.hasMoreTokens();)
        group.addMember(
          UserManager.getPrincipal(names.nextToken().trim()));
    }
  }

  public boolean addMember (Principal  principal) throws RemoteException {
    return this._group.addMember(UserManager.getPrincipal(principal.getName()));
  }

  public void ejbActivate () throws RemoteException {
    this._group = (Group)(UserManager.getPrincipal(this.context.getPrimaryKey()));
  }

  public String ejbCreate (String  roleName)
      throws CreateException, RemoteException {
    if (roleName == null)
      throw new CreateException(RB.getString(this, "RoleBean.nullRoleName"));
    // Any existing principal with this name, user or role, blocks creation, so role names cannot
    // reuse user names.
    if (UserManager.getPrincipal(roleName) != null)
      throw new CreateException(RB.getString(this,
          "RoleBean.alreadyExists", roleName));
    return roleName;
  }

  public String ejbFindByPrimaryKey (String  roleName)
      throws FinderException, RemoteException {
    // An unknown name gives null, which fails the instanceof test, so unknown names and user names
    // both end in FinderException.
    if (!(UserManager.getPrincipal(roleName) instanceof Group))
      throw new FinderException(RB.getString(this, "RoleBean.notFound", roleName));
    return roleName;
  }

  public void ejbLoad () throws RemoteException {}

  public void ejbPassivate () throws RemoteException {
    this._group = null;
  }

  public void ejbPostCreate (String  roleName)
      throws CreateException, RemoteException {
    // The role is registered only here, after ejbCreate has passed its null and duplicate checks.
    UserManager.addRole(roleName);
  }

  public void ejbRemove () throws RemoveException, RemoteException {
    UserManager.removeRole(this.context.getPrimaryKey());
  }

  public void ejbStore () throws RemoteException {}

  public String getName () throws RemoteException {
    return (String)(this.context.getPrimaryKey());
  }

  public boolean isMember (Principal  principal) throws RemoteException {
    return this._group.isMember(UserManager.getPrincipal(principal.getName()));
  }

  /**
   * The members as remote principals: the 'User' of a user member, the 'Role' of a role member,
   * found through the homes that the server names.
   */
  public Enumeration members () throws RemoteException {
    Properties  env = this.context.getEnvironment();
    ArrayList  members = new ArrayList();
    try {
      // Both homes are found by the names in the environment properties ejipt.userHomeName and
      // ejipt.roleHomeName; if any single member cannot be found, the whole listing fails with an
      // EJBException.
      UserHome  users = (UserHome)(ResourceManager.getLocalEJBHome(env.getProperty("ejipt.userHomeName")));
      RoleHome  roles = (RoleHome)(ResourceManager.getLocalEJBHome(env.getProperty("ejipt.roleHomeName")));
      for (Enumeration enumeration = this._group.members(); enumeration.hasMoreElements();) {
        java.security.Principal  member = (java.security.Principal)(enumeration.nextElement());
        members.add((member instanceof Group) ? roles.findByPrimaryKey(member.getName()) :
          users.findByPrimaryKey(member.getName()));
      }
    } catch (FinderException exception) {
      throw new EJBException(exception);
    }
    return new _EntityHomeObject._Objects(members);
  }

  public boolean removeMember (Principal  principal) throws RemoteException {
    return this._group.removeMember(UserManager.getPrincipal(principal.getName()));
  }

  public void setEntityContext (EntityContext  context)
      throws RemoteException {
    this.context = context;
    // Only the first instance seeds the roles, so the environment is parsed once and not again for
    // each instance that gets a context.
    if (InstanceManager.isFirst())
      this._initRoles();
  }

  public void unsetEntityContext () throws RemoteException {
    this.context = null;
  }
}
