/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.MarshalledObject;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

/** The activator of this JVM: one instance, exported on first registration. */
final class ActivatorImpl implements Activator {
    private static final ActivatorImpl INSTANCE = new ActivatorImpl();
    private static final Map<ActivationID, ActivationDesc> DESCS = new HashMap<>();
    private static final Map<ActivationID, Remote> ACTIVE = new HashMap<>();
    private static Activator stub;

    /** Records desc under a new id held by this JVM's activator. */
    static synchronized ActivationID register(ActivationDesc desc) throws RemoteException {
        if (stub == null) {
            stub = (Activator) UnicastRemoteObject.exportObject(INSTANCE, 0);
        }
        ActivationID id = new ActivationID(stub);
        DESCS.put(id, desc);
        return id;
    }

    /** Force is ignored: the object is built once and its stub is returned on every call. */
    @Override
    public MarshalledObject<? extends Remote> activate(ActivationID id, boolean force)
            throws RemoteException {
        Remote ref = RemoteObject.toStub(activateObject(id));
        try {
            return new MarshalledObject<>(ref);
        } catch (IOException e) {
            throw new RemoteException("cannot marshal the activated object's stub", e);
        }
    }

    /** Builds the object registered under id on first call. */
    private static synchronized Remote activateObject(ActivationID id) throws RemoteException {
        Remote obj = ACTIVE.get(id);
        if (obj == null) {
            ActivationDesc desc = DESCS.get(id);
            if (desc == null) {
                throw new NoSuchObjectException("unknown activation id");
            }
            try {
                obj = (Remote) desc.loadClass().getConstructor(ActivationID.class, MarshalledObject.class)
                    .newInstance(id, desc.data);
            } catch (InvocationTargetException e) {
                throw new RemoteException("cannot activate " + desc.className, e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RemoteException("cannot activate " + desc.className, e);
            }
            ACTIVE.put(id, obj);
        }
        return obj;
    }
}
