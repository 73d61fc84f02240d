/*
 * Keeps the server's users and roles in one static map by name, and the logged-in principals in a
 * static set; every static method locks the class. Roles are Group principals whose members sit
 * under the role's own lock, and isMember follows member roles recursively. Neither principal
 * class overrides equals, so the map is looked up by name, but membership and logins compare
 * principal objects by identity.
 */
package cydarex.ejipt;

import java.security.Principal;
import java.security.acl.Group;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The principals of this server: users, roles (groups of principals) and who is logged in.
 */
public final class UserManager
    implements _Constants
{
    /**
    * The principals by name.
    */
    private static final Map _principals = new HashMap();

    /**
    * The logged-in principals.
    */
    private static final Set _logins = new HashSet();

    private UserManager()
    {
    }

    /**
    * A user principal.
    */
    private static class _User
        implements Principal
    {
        final String _name;

        _User(String name)
        {
            _name = name;
        }

        public String getName()
        {
            return _name;
        }
    }

    /**
    * A role principal, the group of its members.
    */
    private static final class _Role
        extends _User
        implements Group
    {
        private final Set _members = new HashSet();

        _Role(String name)
        {
            super(name);
        }

        public synchronized boolean addMember(Principal user)
        {
            return _members.add(user);
        }

        public synchronized boolean removeMember(Principal user)
        {
            return _members.remove(user);
        }

        /**
        * Tests whether a principal is a member of this role or, through a member role, of this one.
        */
        public boolean isMember(Principal member)
        {
            return _isMember(member, new HashSet());
        }

        private boolean _isMember(Principal member, Set searched)
        {
            Object[] members;

            synchronized (this) {
                // Direct members are tested and copied under this role's lock, which is released
                // before member roles are searched, so no two role locks are held together.
                if (_members.contains(member)) {
                    return true;
                }

                members = _members.toArray();
            }

            // Marking this role as searched stops cycles: if A holds B and B holds A, a search
            // from A into B never returns to A.
            searched.add(this);

            for (int i = 0; i < members.length; i++) {
                if (members[i] instanceof _Role && !searched.contains(members[i]) &&
                    ((_Role) members[i])._isMember(member, searched))
                {
                    return true;
                }
            }

            return false;
        }

        public synchronized Enumeration members()
        {
            return Collections.enumeration(new HashSet(_members));
        }
    }

    public static synchronized void addUser(String name)
    {
        // An existing name, whether user or role, is kept as it is.
        if (!_principals.containsKey(name)) {
            _principals.put(name, new _User(name));
        }
    }

    public static synchronized void removeUser(Object name)
    {
        // removeUser and removeRole both drop whatever principal the name maps to.
        _principals.remove(name);
    }

    public static synchronized void addRole(String name)
    {
        // A role replaces a user of the same name. An existing role is kept along with its
        // members.
        if (!(_principals.get(name) instanceof Group)) {
            _principals.put(name, new _Role(name));
        }
    }

    public static synchronized void removeRole(Object name)
    {
        _principals.remove(name);
    }

    /**
    * Gets the principal of a user or role name, or null.
    */
    public static synchronized Principal getPrincipal(Object name)
    {
        return (Principal) _principals.get(name);
    }

    public static synchronized void login(Principal principal)
    {
        // A principal made again after removal is a different object, so it does not match an
        // earlier login.
        _logins.add(principal);
    }

    public static synchronized void logout(Principal principal)
    {
        _logins.remove(principal);
    }
}
