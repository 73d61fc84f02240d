/*
 * Keeps each user as an entity bean keyed by name, holding a password and a properties map that
 * StoreManager persists. The first instance to get its context registers the users declared in the
 * environment, storing those not yet stored and adding each one to UserManager. Create and find
 * consult UserManager, so a user name must not match any existing principal, and find rejects role
 * names. Load, store and remove go through StoreManager, and passivation drops both fields until
 * the next load.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.StoreManager;
import cydarex.ejipt.UserManager;
import cydarex.ejipt._util.RB;

import java.io.IOException;
import java.rmi.RemoteException;
import java.security.acl.Group;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class UserBean implements EntityBean {
  protected EntityContext  context;

  private String  _password;
  private Map  _properties;

  private void _initUsers () {
    try {
      String  _users = this.context.getEnvironment()
          .getProperty("ejipt.users");
      // Declarations are split on ';' and read as name[:password], so "u1:pw; u2" gives u1 the
      // password "pw" and u2 the empty password.
      if (_users != null)
        for (StringTokenizer declarations =
                new StringTokenizer(_users.trim(), ";");
             declarations.hasMoreTokens();) {
          // name[:password]
          String  decl = declarations.nextToken().trim();
          // Reset for each declaration so that a name without a password does not inherit the
          // previous declaration's password.
          this._password = "";
          int  pos = decl.indexOf(':');
          if (pos >= 0) {
            if (pos + 1 < decl.length())
              this._password = decl.substring(pos+1);
            decl = decl.substring(0, pos);
          }
          // Only users that are not yet stored are written, using this bean's fields as their
          // data, so a stored user keeps its stored password and properties even when the
          // declaration gives another password; each declared user is still added to UserManager.
          if (!StoreManager.isStored(decl)) {
            this._properties = new HashMap();
            StoreManager.getStore().storeInstance(decl, this);
          }
          UserManager.addUser(decl);
        }
    } catch (IOException _exception) {
      throw new EJBException(_exception);
    }
  }

  public void checkPassword (String  secret)
      throws SecurityException, RemoteException {
    // A null secret does not match, since equals returns false for null.
    if (!this._password.equals(secret))
      throw new SecurityException(RB.getString(this, "UserBean.invalidPassword"));
  }

  public void ejbActivate () throws RemoteException {}

  public String ejbCreate (String  name, String  password)
      throws CreateException, RemoteException {
    if (name == null || password == null)
      throw new CreateException(RB.getString(this, "UserBean.null"));
    // Any principal with that name, user or role, blocks creation.
    if (UserManager.getPrincipal(name) != null)
      throw new CreateException(RB.getString(this,
          "UserBean.alreadyExists", name));
    return name;
  }

  public String ejbFindByPrimaryKey (String  name)
      throws FinderException, RemoteException {
    java.security.Principal  principal = UserManager.getPrincipal(name);
    if (principal == null || principal instanceof Group)
      throw new FinderException(RB.getString(this, "UserBean.notFound", name));
    return name;
  }

  public void ejbLoad () throws RemoteException {
    try {
      StoreManager.loadInstance();
    } catch (ClassNotFoundException exception) {
      throw new EJBException(exception);
    } catch (IOException exception) {
      throw new EJBException(exception);
    }
  }

  public void ejbPassivate () throws RemoteException {
    this._password = null;
    this._properties = null;
  }

  public void ejbPostCreate (String  name, String  password)
      throws CreateException, RemoteException {
    try {
      // A user stored earlier under this name, such as one from the initial declarations, gets its
      // stored state back, but the password is then replaced by the one given to create.
      if (StoreManager.isStored(name)) {
        StoreManager.loadInstance();
      } else {
        this._properties = new HashMap();
      }
      this._password = password;
    } catch (ClassNotFoundException exception) {
      throw new EJBException(exception);
    } catch (IOException exception) {
      throw new EJBException(exception);
    }
    UserManager.addUser(name);
  }

  public void ejbRemove () throws RemoveException, RemoteException {
    try {
      // The stored data is removed before UserManager drops the name and the fields are cleared.
      StoreManager.remove();
    } catch (IOException exception) {
      throw new EJBException(exception);
    }
    UserManager.removeUser(this.context.getPrimaryKey());
    this._password = null;
    this._properties = null;
  }

  public void ejbStore () throws RemoteException {
    try {
      StoreManager.storeInstance();
    } catch (IOException exception) {
      throw new EJBException(exception);
    }
  }

  public String getName () throws RemoteException {
    return (String)(this.context.getPrimaryKey());
  }

  public Map getProperties () throws RemoteException {
    return this._properties;
  }

  public void setEntityContext (EntityContext  context)
      throws RemoteException {
    this.context = context;
    // Only the first instance seeds the declared users.
    if (InstanceManager.isFirst()) {
      this._initUsers();
    }
  }

  public void setProperties (Map  properties) throws RemoteException {
    this._properties = properties;
    InstanceManager.setDirty(true);
  }

  public void unsetEntityContext () throws RemoteException {
    this.context = null;
  }
}
