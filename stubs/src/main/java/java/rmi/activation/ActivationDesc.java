/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.net.MalformedURLException;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.server.RMIClassLoader;

/** Describes an activatable object: its group, class, class location and initialization data. */
public final class ActivationDesc {
    final ActivationGroupID groupId;
    final String className;
    final String location;
    final MarshalledObject<?> data;

    /** The restart flag is ignored: the object lives as long as this JVM. */
    public ActivationDesc(ActivationGroupID groupId, String className, String location,
            MarshalledObject<?> data, boolean restart) {
        this.groupId = groupId;
        this.className = className;
        this.location = location;
        this.data = data;
    }

    /** Loads the described class through RMIClassLoader, so a class on the class path wins. */
    Class<?> loadClass() throws RemoteException {
        try {
            return RMIClassLoader.loadClass(location, className);
        } catch (MalformedURLException | ClassNotFoundException e) {
            throw new RemoteException("cannot load " + className, e);
        }
    }
}
