/*
 * Principal that is also a group, with operations to add, test, list and remove member principals.
 */
package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;
import java.util.Enumeration;

public interface Role extends Principal {
   boolean addMember(Principal principal) throws RemoteException;
   boolean isMember(Principal principal) throws RemoteException;
   Enumeration members() throws RemoteException;
   boolean removeMember(Principal principal) throws RemoteException;
}
