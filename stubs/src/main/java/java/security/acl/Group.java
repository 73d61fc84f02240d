/*
 * Stand-in for the removed java.security.acl.Group API (Java 17 no longer has it): the interface
 * only, loaded on the boot class path.
 */
package java.security.acl;

import java.security.Principal;
import java.util.Enumeration;

public interface Group extends Principal {
    boolean addMember(Principal user);

    boolean removeMember(Principal user);

    boolean isMember(Principal member);

    Enumeration<? extends Principal> members();
}
