/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UID;

/** Identifies an activatable object: the activator that holds it and a unique key. */
public class ActivationID implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Activator activator;
    private final UID key = new UID();

    ActivationID(Activator activator) {
        this.activator = activator;
    }

    /** Asks the activator for the object, activating it if needed, and returns its stub. */
    public Remote activate(boolean force) throws RemoteException {
        MarshalledObject<? extends Remote> stub = activator.activate(this, force);
        try {
            return stub.get();
        } catch (IOException | ClassNotFoundException e) {
            throw new RemoteException("cannot read the activated object's stub", e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ActivationID && key.equals(((ActivationID) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
