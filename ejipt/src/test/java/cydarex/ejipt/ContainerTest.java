/*
 * Integration tests against one server, started once for the class with users admin and bob, a
 * role staff holding both, and a loopback multicast group address. Each test gets homes through
 * JNDI contexts from home.context, anonymous or logged in, and exercises naming, client
 * transactions, users, roles and login sessions. The server is shared, so beans created in one
 * test stay for the others. The user test stops and restarts it, which is why lookup builds a new
 * context on each call instead of caching homes.
 */
package cydarex.ejipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._jms._TextMessage;
import cydarex.ejipt.ejbeans.Connector;
import cydarex.ejipt.ejbeans.ConnectorHome;
import cydarex.ejipt.ejbeans.LoginSession;
import cydarex.ejipt.ejbeans.LoginSessionHome;
import cydarex.ejipt.ejbeans.Role;
import cydarex.ejipt.ejbeans.RoleHome;
import cydarex.ejipt.ejbeans.User;
import cydarex.ejipt.ejbeans.UserHome;

import java.io.File;
import java.nio.file.Files;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.jms.Queue;
import javax.jms.TextMessage;
import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A client of one server, started with declared users and roles. */
class ContainerTest {
    /**
     * Shared by every test; set in startServer and closed in stopServer.
     */
    private static EjiptHome home;

    @BeforeAll
    static void startServer() throws Exception {
        home = new EjiptHome("ejipt.users=admin:secret;bob:pw", "ejipt.roles=staff:admin,bob",
            "jms.multicast.groupAddress=127.0.0.1");
        // A later test restarts with "-restart" and expects stored user properties to survive,
        // while "-start" is used for this first launch.
        home.start("-start");
    }

    @AfterAll
    static void stopServer() throws Exception {
        home.close();
    }

    /** A home of the running server, from a new anonymous context (homes change on a restart). */
    @SuppressWarnings("unchecked")
    private static <T> T lookup(String name) throws Exception {
        // Null user and password give an anonymous context; the cast is unchecked, so a wrong T
        // fails only where the caller uses the result.
        return (T) home.context(null, null).lookup(name);
    }

    /** Naming and login. */
    @Test
    void namingContextResolvesHomesAndLogsIn() throws Exception {
        Context context = home.context(null, null);
        assertInstanceOf(UserHome.class, context.lookup("default.UserHome"));
        assertThrows(NameNotFoundException.class, () -> context.lookup("default.NoSuchHome"));
        // a local bean's home is not handed to clients
        assertThrows(NameNotFoundException.class, () -> context.lookup("default.MessageQueueHome"));

        Context admin = home.context("admin", "secret");
        assertInstanceOf(RoleHome.class, admin.lookup("default.RoleHome"));
        admin.close();
        // A wrong password fails while the context is being created, before any lookup.
        assertThrows(AuthenticationException.class, () -> home.context("admin", "wrong"));
    }

    /** Client transactions, and their work in a bean. */
    @Test
    void userTransactionDemarcatesAndIsCarriedIntoBeans() throws Exception {
        Context context = home.context(null, null);
        UserTransaction tx = (UserTransaction) context.lookup("UserTransaction");
        // commit with no transaction begun is rejected.
        assertThrows(IllegalStateException.class, tx::commit);
        tx.begin();
        assertEquals(Status.STATUS_ACTIVE, tx.getStatus());
        tx.commit();
        tx.begin();
        tx.setRollbackOnly();
        assertEquals(Status.STATUS_MARKED_ROLLBACK, tx.getStatus());
        // A rollback-only transaction cannot commit, and the next begin succeeds, so the failed
        // commit ended it.
        assertThrows(RollbackException.class, tx::commit);
        tx.begin();
        tx.rollback();
        assertEquals(Status.STATUS_NO_TRANSACTION, tx.getStatus());

        // the queue's work joins the client's transaction
        Connector connector = ((ConnectorHome) context.lookup("default.QueueConnectorHome")).create(null);
        Queue queue = connector._createQueue("t8");
        _Filter filter = new _Filter((_Destination) queue, null, null, -1, null);
        _TextMessage message = new _TextMessage("hello");
        message.setJMSDestination(queue);
        tx.begin();
        connector._produce(message);
        tx.rollback();
        assertNull(connector._consume(filter, new int[10]), "a rolled-back send is dropped");

        connector._produce(message);
        tx.begin();
        assertEquals("hello", ((TextMessage) connector._consume(filter, new int[10])).getText());
        tx.rollback();
        tx.begin();
        assertEquals("hello", ((TextMessage) connector._consume(filter, new int[10])).getText(),
            "a rolled-back receive puts the message back");
        tx.commit();
        assertNull(connector._consume(filter, new int[10]), "a committed receive removes it");
        connector.remove();

        // an exception that the method does not declare, here the container's of a bad stored state,
        // is a system exception
        User dave = ((UserHome) context.lookup("default.UserHome")).create("dave", "pw");
        // Replaces dave's stored state with a single character, so loading it during the next call
        // fails.
        Files.writeString(new File(home.ejbDir, "store/ejipt.store.default.UserHome/64617665.ser").toPath(), "x");
        tx.begin();
        assertThrows(RemoteException.class, dave::getName);
        // The failure both reaches the client as RemoteException and marks the client's
        // transaction rollback-only, so it is rolled back rather than committed.
        assertEquals(Status.STATUS_MARKED_ROLLBACK, tx.getStatus());
        tx.rollback();
    }

    /** Users, and their properties kept over a restart. */
    @Test
    void usersAreCreatedFoundCheckedRemovedAndKeptOverRestart() throws Exception {
        UserHome users = lookup("default.UserHome");
        User admin = users.findByPrimaryKey("admin");
        // checkPassword returns nothing; a right password passes silently and a wrong one throws
        // SecurityException.
        admin.checkPassword("secret");
        assertThrows(SecurityException.class, () -> admin.checkPassword("x"));

        users.create("carol", "pw2");
        User carol = users.findByPrimaryKey("carol");
        assertEquals("carol", carol.getName());
        carol.checkPassword("pw2");
        // A second create with an existing name fails instead of overwriting.
        assertThrows(CreateException.class, () -> users.create("admin", "other"));
        carol.remove();
        assertThrows(FinderException.class, () -> users.findByPrimaryKey("carol"));

        Map<String, String> map = new HashMap<>(Map.of("lang", "en", "theme", "dark"));
        // A copy is sent, so the assertion compares against a map the bean never held.
        admin.setProperties(new HashMap<>(map));
        assertEquals(map, admin.getProperties());

        // The test requires stop to return 0 before restarting.
        assertEquals(0, home.stop());
        home.start("-restart");
        UserHome restarted = lookup("default.UserHome");
        assertEquals(map, restarted.findByPrimaryKey("admin").getProperties());
    }

    /** Roles. */
    @Test
    void rolesHoldDeclaredAndAddedMembers() throws Exception {
        RoleHome roles = lookup("default.RoleHome");
        User bob = ((UserHome) lookup("default.UserHome")).findByPrimaryKey("bob");
        Role staff = roles.findByPrimaryKey("staff");
        assertTrue(staff.isMember(bob));
        Set<String> members = new HashSet<>();
        // members returns an Enumeration, and each element is cast to User because staff holds
        // only users.
        for (Object member : Collections.list(staff.members())) {
            members.add(((User) member).getName());
        }
        assertEquals(Set.of("admin", "bob"), members);

        Role ops = roles.create("ops");
        assertFalse(ops.isMember(bob));
        // addMember and removeMember return true when they change the membership.
        assertTrue(ops.addMember(bob));
        assertTrue(ops.isMember(bob));
        assertTrue(ops.removeMember(bob));
        assertFalse(ops.isMember(bob));
        assertTrue(ops.addMember(staff));
        assertTrue(ops.isMember(bob), "a member of a member role is a member");
        // After bob is removed and staff is added, staff is the only member of ops, so members
        // lists the role itself rather than its users.
        assertInstanceOf(Role.class, ops.members().nextElement());
        assertThrows(FinderException.class, () -> roles.findByPrimaryKey("bob"), "a user is not a role");
        ops.remove();
        assertThrows(FinderException.class, () -> roles.findByPrimaryKey("ops"));
    }

    /** Login sessions. */
    @Test
    void loginSessionsLogInAndOut() throws Exception {
        LoginSessionHome logins = lookup("default.LoginSessionHome");
        LoginSession session = logins.create("bob", "pw");
        assertEquals("bob", session.getUser().getName());
        // Removing the session ends it on the server, so later calls on the same reference fail
        // with NoSuchObjectException.
        session.remove();
        assertThrows(NoSuchObjectException.class, session::getUser, "a removed session is gone");

        // LoginSessionBean: an unknown user fails in the finder
        assertThrows(CreateException.class, () -> logins.create("nobody", "pw"));
    }
}
