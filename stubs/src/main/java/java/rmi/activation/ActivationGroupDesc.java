/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.io.Serializable;
import java.util.Properties;

/** Describes an activation group: the system properties set before its objects are built. */
public final class ActivationGroupDesc implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Properties overrides;

    /** The command environment is ignored: the group runs in this JVM. */
    public ActivationGroupDesc(Properties overrides, Object cmd) {
        this.overrides = overrides;
    }

    /** Returns the properties set as system properties on activation, or null. */
    public Properties getPropertyOverrides() {
        return overrides;
    }
}
