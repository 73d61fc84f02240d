/*
 * Stand-in for the removed java.rmi.activation API (Java 17 no longer has it): a small in-process
 * replacement of the RMI activation daemon, loaded on the boot class path.
 */
package java.rmi.activation;

import java.io.Serializable;

/** Identifies a registered activation group. */
public final class ActivationGroupID implements Serializable {
    private static final long serialVersionUID = 1L;

    final ActivationGroupDesc desc;

    ActivationGroupID(ActivationGroupDesc desc) {
        this.desc = desc;
    }
}
