/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.rmi.RemoteException;

/** Registers activation groups. */
public interface ActivationSystem {
    /** Registers desc and returns the new group's id. */
    ActivationGroupID registerGroup(ActivationGroupDesc desc) throws RemoteException;
}
