/*
 * Authenticates a user when the session is created and keeps that user for the session's lifetime.
 * Creation finds the User entity by id, checks the password, looks up the matching principal and
 * logs it in with UserManager. Removal logs the same principal out, so each session brackets one
 * login.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.ResourceManager;
import cydarex.ejipt.UserManager;
import cydarex.ejipt._util.RB;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;

public class LoginSessionBean implements SessionBean {
   protected SessionContext context;
   private User _user;
   
   public void ejbActivate() throws RemoteException {}
   
   public void ejbCreate(String userId, String password) throws CreateException, SecurityException, RemoteException {
      try {
         // An unknown id makes the finder throw FinderException, which the catch below turns into
         // a CreateException naming the id.
         _user = ((UserHome)ResourceManager.getLocalEJBHome("default.UserHome")).findByPrimaryKey(userId);
         _user.checkPassword(password);
         // The principal is looked up only after checkPassword returns normally, so
         // UserManager.login is reached only past the password check.
         java.security.Principal p = UserManager.getPrincipal(_user.getPrimaryKey());
         if (p == null)
            throw new IllegalStateException(RB.getString(this, "LoginSessionBean.noPrincipalFound", userId));
         UserManager.login(p);
      } catch (FinderException ex) {
         throw new CreateException(RB.getString(this, "LoginSessionBean.unknownUser", userId));
      }
   }
   
   /**
    * Takes the id and password from the JNDI security principal and credentials entries; a missing
    * entry is passed on as null.
    */
   public void ejbCreate(Hashtable env) throws CreateException, SecurityException, RemoteException {
      ejbCreate((String)env.get(Context.SECURITY_PRINCIPAL), (String)env.get(Context.SECURITY_CREDENTIALS));
   }
   
   public void ejbPassivate() throws RemoteException {}
   
   public void ejbRemove() throws RemoteException {
      UserManager.logout(UserManager.getPrincipal(_user.getPrimaryKey()));
   }
   
   public User getUser() throws RemoteException {
      return _user;
   }
   
   public void setSessionContext(SessionContext context) throws RemoteException {
      this.context = context;
   }
}
