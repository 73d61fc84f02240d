/*
 * Remote view of a user principal that adds a password check and a replaceable map of properties.
 */
package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;
import java.util.Map;

public interface User extends Principal {
  public void checkPassword (String  secret)
      throws SecurityException, RemoteException;

  public Map getProperties () throws RemoteException;

  public void setProperties (Map  properties) throws RemoteException;
}
