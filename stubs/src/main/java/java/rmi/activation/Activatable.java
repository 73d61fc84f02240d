/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.LinkedHashSet;
import java.util.Set;

/** Registers activatable objects. */
public final class Activatable {
    private Activatable() {
    }

    /**
     * Records desc in this JVM's activator and returns a faulting reference: a proxy with the
     * remote interfaces of the described class that activates the object on each call.
     */
    public static Remote register(ActivationDesc desc) throws RemoteException {
        ActivationID id = ActivatorImpl.register(desc);
        Class<?> cls = desc.loadClass();
        Set<Class<?>> remotes = new LinkedHashSet<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (Remote.class.isAssignableFrom(i)) {
                    remotes.add(i);
                }
            }
        }
        InvocationHandler handler = (proxy, method, args) -> {
            // The remote interface may be package-private.
            method.setAccessible(true);
            try {
                return method.invoke(id.activate(false), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return (Remote) Proxy.newProxyInstance(cls.getClassLoader(), remotes.toArray(new Class<?>[0]),
            handler);
    }
}
