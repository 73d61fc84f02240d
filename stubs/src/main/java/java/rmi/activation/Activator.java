/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;

/** The remote activator of a JVM: builds registered objects on demand. */
public interface Activator extends Remote {
    /** Activates the object registered under id if needed and returns its marshalled stub. */
    MarshalledObject<? extends Remote> activate(ActivationID id, boolean force) throws RemoteException;
}
