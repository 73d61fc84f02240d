/*
 * Deploys the built tag library bean jar into a fresh EJB folder, with an H2 data source named
 * "db" and multicast kept on loopback. The server is started with the H2 driver on its CLASSPATH,
 * and the beans are then called from a client. One test runs SQL through the Txn bean and reads
 * the result directly from the same database file. The other checks which queue messages survive a
 * stop and restart. client() swaps the thread's context class loader for one over the deployed
 * stubs, and @AfterEach restores the loader captured in the field.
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
import cydarex.taglib.ejb.Txn;
import cydarex.taglib.ejb.TxnHome;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import javax.ejb.EJBException;
import javax.jms.DeliveryMode;
import javax.jms.Queue;
import javax.jms.TextMessage;
import javax.naming.Context;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The tag library's bean jar deployed with bin/ejipt Deploy, its beans called by a client. */
class TagLibTest {
    /**
     * JUnit creates a new instance for each test method by default, so this holds the loader in
     * place before that test changes it.
     */
    private final ClassLoader loader = Thread.currentThread().getContextClassLoader();

    @AfterEach
    void restoreLoader() {
        Thread.currentThread().setContextClassLoader(loader);
    }

    @Test
    void txnBeanRunsSqlOnAConfiguredDataSource() throws Exception {
        try (EjiptHome home = deployed()) {
            Txn txn = ((TxnHome) client(home).lookup("taglib.TxnHome")).create(1);
            txn.setSql("db", "CREATE TABLE t (x INT)");
            txn.setSql("db", "INSERT INTO t VALUES (42)");
            // each setSql closes its connection, so the embedded database is free to open here
            try (Connection db = new org.h2.Driver().connect(url(home), new Properties());
                 ResultSet rows = db.createStatement().executeQuery("SELECT x FROM t")) {
                assertTrue(rows.next());
                assertEquals(42, rows.getInt(1));
                assertFalse(rows.next());
            }
            // The misspelled SQL fails on the server. The failure arrives as a RemoteException
            // whose detail is an EJBException naming the statement.
            RemoteException e = assertThrows(RemoteException.class, () -> txn.setSql("db", "SELEC x FROM t"));
            assertInstanceOf(EJBException.class, e.detail);
            assertTrue(e.detail.getMessage().contains("SELEC x"), e.detail.getMessage());
            // An unknown data source name fails the same way, with the name in the message.
            e = assertThrows(RemoteException.class, () -> txn.setSql("nodb", "SELECT 1"));
            assertInstanceOf(EJBException.class, e.detail);
            assertTrue(e.detail.getMessage().contains("nodb"), e.detail.getMessage());
        }
    }

    @Test
    void queueBeanKeepsPersistentMessagesThroughARestart() throws Exception {
        try (EjiptHome home = deployed()) {
            Connector connector = ((ConnectorHome) client(home).lookup("default.QueueConnectorHome")).create(null);
            Queue queue = connector._createQueue("q16");
            // sent first but of a lower priority; then two of the same priority
            connector._produce(message(queue, "n", DeliveryMode.NON_PERSISTENT, 4));
            connector._produce(message(queue, "p1", DeliveryMode.PERSISTENT, 5));
            connector._produce(message(queue, "p2", DeliveryMode.PERSISTENT, 5));
            _Filter filter = new _Filter((_Destination) queue, null, null, -1, null);
            // "p1" (priority 5) comes before "n" (priority 4), and before "p2" of equal priority
            // because it was sent first.
            assertEquals("p1", ((TextMessage) connector._consume(filter, new int[10])).getText());

            // After the restart, only "p2" remains: "p1" was consumed, and "n" was non-persistent.
            assertEquals(0, home.stop());
            home.start("-restart");
            // The connector from before the stop belonged to the old server process, so the home
            // is looked up again and the queue reopened by name.
            connector = ((ConnectorHome) client(home).lookup("default.QueueConnectorHome")).create(null);
            filter = new _Filter((_Destination) connector._createQueue("q16"), null, null, -1, null);
            assertEquals("p2", ((TextMessage) connector._consume(filter, new int[10])).getText());
            assertNull(connector._consume(filter, new int[10]));
        }
    }

    private static String url(EjiptHome home) {
        // A file database under the EJB folder, so close() removes it with the folder.
        return "jdbc:h2:" + home.ejbDir.getPath() + "/db";
    }

    /** An EJB folder with the tag library deployed and its server started with H2 on CLASSPATH. */
    private static EjiptHome deployed() throws Exception {
        EjiptHome home = new EjiptHome();
        try {
            File deploy = new File(home.ejbDir, "deploy");
            // Replaces the empty deploy.properties written by the constructor.
            Files.writeString(new File(deploy, "deploy.properties").toPath(), "ejipt.dataSource.db.url="
                + url(home) + "\njms.multicast.groupAddress=127.0.0.1\n");
            Files.copy(new File(EjiptHome.HOME, "beans/taglib.jar").toPath(), new File(deploy, "taglib.jar").toPath());
            EjiptHome.Run run = home.run("Deploy");
            assertEquals(0, run.status, run.err);
            // The path of the jar or folder that holds the H2 driver becomes the tools' CLASSPATH,
            // so the server can load the driver.
            home.classpath(new File(org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
            home.start("-start");
            return home;
        }
        catch (Throwable t) {
            home.close();
            throw t;
        }
    }

    /**
     * A client context that finds the deployed stubs.
     */
    private Context client(EjiptHome home) throws Exception {
        // A new loader over the deployed exports jar, with the captured loader as parent, is
        // installed for each call.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {
            new File(home.ejbDir, "deploy/ejipt_exports.jar").toURI().toURL()}, loader));
        return home.context(null, null);
    }

    private static _TextMessage message(Queue queue, String text, int mode, int priority) {
        _TextMessage message = new _TextMessage(text);
        message.setJMSDestination(queue);
        // Delivery mode and priority are set here because the queue test depends on both.
        message.setJMSDeliveryMode(mode);
        message.setJMSPriority(priority);
        return message;
    }
}
