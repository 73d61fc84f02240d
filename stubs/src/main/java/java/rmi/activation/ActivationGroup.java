/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.util.Properties;

/** Gives access to the activation system of this JVM. */
public final class ActivationGroup {
    /**
     * Registering a group sets its properties as system properties, before anything is exported or
     * marshalled (RMI reads its host name and codebase once).
     */
    private static final ActivationSystem SYSTEM = desc -> {
        Properties props = desc.getPropertyOverrides();
        if (props != null) {
            for (String name : props.stringPropertyNames()) {
                System.setProperty(name, props.getProperty(name));
            }
        }
        return new ActivationGroupID(desc);
    };

    private ActivationGroup() {
    }

    /** Returns the activation system of this JVM. */
    public static ActivationSystem getSystem() {
        return SYSTEM;
    }
}
