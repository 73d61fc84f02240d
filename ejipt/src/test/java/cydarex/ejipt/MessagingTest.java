/*
 * Starts one server for all tests in @BeforeAll, with multicast aimed at loopback on a free UDP
 * port and a local probe bean deployed. The tests then drive Connector beans created from the
 * default queue and topic connector homes. The static home and context are shared by every test,
 * and @AfterAll closes the home, which stops the server and deletes the folder. The checks rely on
 * a message id whose low four bits hold the priority. The int[10] passed to _consume has one slot
 * per priority, 0 to 9, and holds the last id a subscriber has seen at that priority.
 */
package cydarex.ejipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._jms._TextMessage;
import cydarex.ejipt.ejbeans.Connector;
import cydarex.ejipt.ejbeans.ConnectorHome;
import cydarex.ejipt.ejbeans.QueueKey;
import cydarex.ejipt.ejbeans.TopicKey;
import cydarex.ejipt.probe.LocalProbe;
import cydarex.ejipt.probe.LocalProbeBean;
import cydarex.ejipt.probe.LocalProbeHome;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLClassLoader;

import javax.jms.InvalidDestinationException;
import javax.jms.Message;
import javax.jms.TextMessage;
import javax.naming.Context;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Queues, topics and multicasting, against one server (UDP to 127.0.0.1 only). */
class MessagingTest {
    static final String LOCAL_PROBE = "ejb.beanHomeName=test.LocalProbeHome\n"
        + "ejb.enterpriseBeanClassName=cydarex.ejipt.probe.LocalProbeBean\n"
        + "ejb.homeInterfaceClassName=cydarex.ejipt.probe.LocalProbeHome\n"
        + "ejb.remoteInterfaceClassName=cydarex.ejipt.probe.LocalProbe\n"
        + "ejb.stateManagementType=stateless_session\n";

    static int port;
    static EjiptHome home;
    static Context context;

    @BeforeAll
    static void start() throws Exception {
        // Binding port 0 lets the system pick a free port. The socket is closed before the server
        // uses it, so the port is only likely to be still free.
        try (DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // A unicast loopback group address keeps every datagram on this host, where the multicast
        // test listens on the same port.
        home = new EjiptHome("jms.multicast.groupAddress=127.0.0.1", "jms.multicast.port=" + port);
        home.beanJar("probe.jar", LOCAL_PROBE, LocalProbe.class, LocalProbeHome.class, LocalProbeBean.class);
        EjiptHome.Run run = home.run("Deploy");
        assertEquals(0, run.status, run.err);
        home.start("-start");
        // With a null user, no security principal is set, so the context is not logged in.
        context = home.context(null, null);
    }

    @AfterAll
    static void stop() throws Exception {
        if (home != null) {
            home.close();
        }
    }

    static Connector connector(String homeName) throws Exception {
        return ((ConnectorHome) context.lookup(homeName)).create(null);
    }

    /**
     * The destination is cast to _Destination, so a QueueKey or TopicKey passed here must be one,
     * or the cast throws before any server call.
     */
    static _TextMessage message(Object destination, String text, int priority) {
        _TextMessage message = new _TextMessage(text);
        message.setJMSDestination((_Destination) destination);
        message.setJMSPriority(priority);
        return message;
    }

    static String text(Message message) throws Exception {
        // Returning null for a null message lets assertNull check an empty consume directly.
        return message == null ? null : ((TextMessage) message).getText();
    }

    static int id(Message message) throws Exception {
        // The server stamps the id on the message's destination. For a message sent with priority
        // 4, id & 15 is 4.
        return ((_Destination) message.getJMSDestination())._getMessageId();
    }

    @Test
    void queues() throws Exception {
        Connector connector = connector("default.QueueConnectorHome");
        _Destination queue = (_Destination) connector._createQueue("orders");
        _Filter all = new _Filter(queue, null, null, -1, null);

        // highest priority first, each once, removed by _consume(filter, ids)
        connector._produce(message(queue, "low", 1));
        // The overload with an id array is used here so both _produce forms are exercised.
        connector._produce(message(queue, "high", 8), new int[0]);
        // "high" (priority 8) comes out before "low" (priority 1), though it was produced later.
        assertEquals("high", text(connector._consume(all, new int[10])));
        assertEquals("low", text(connector._consume(all, new int[10])));
        // Once both are taken, the queue is empty and _consume returns null.
        assertNull(connector._consume(all, new int[10]));

        // _consume(filter, ids, respond) reads without removing; _acknowledge removes by id
        connector._produce(message(queue, "kept", 4));
        Message read = connector._consume(all, new int[10], null);
        assertEquals("kept", text(read));
        // The low four bits of the id carry the priority, 4 here.
        assertEquals(4, id(read) & 15);
        Message again = connector._consume(all, new int[10], null);
        // Until acknowledged, the same message, with the same id, is offered again.
        assertEquals(id(read), id(again));
        connector._acknowledge(queue, new int[] {id(read)});
        assertNull(connector._consume(all, new int[10], null));

        // a selector skips the message without the property, which stays queued
        connector._produce(message(queue, "plain", 5));
        _TextMessage red = message(queue, "red", 5);
        red.setStringProperty("color", "red");
        connector._produce(red);
        _Filter redOnly = new _Filter(queue, "color = 'red'", null, -1, null);
        assertEquals("red", text(connector._consume(redOnly, new int[10])));
        // The message "plain" lacks the property, so the red-only filter now finds nothing, while
        // "plain" stays for the unfiltered read below.
        assertNull(connector._consume(redOnly, new int[10]));
        assertEquals("plain", text(connector._consume(all, new int[10])));

        // a topic is no queue
        TopicKey topic = new TopicKey("news");
        // The TopicKey is built directly, not created on this connector; a queue connector must
        // reject it for both produce and consume.
        assertThrows(InvalidDestinationException.class, () -> connector._produce(message(topic, "x", 5)));
        assertThrows(InvalidDestinationException.class,
            () -> connector._consume(new _Filter(topic, null, null, -1, null), new int[10]));
        // Removes the connector bean on the server when the test is done.
        connector.remove();
    }

    @Test
    void topics() throws Exception {
        Connector connector = connector("default.TopicConnectorHome");
        _Destination topic = (_Destination) connector._createTopic("news");
        _Filter filter = new _Filter(topic, null, null, -1, null);
        connector._produce(message(topic, "first", 3));
        connector._produce(message(topic, "second", 6), new int[0]);

        // each subscriber reads every message, keeping the last id it saw per priority
        int[] a = new int[10];
        // "second" (priority 6) comes before "first" (priority 3). Storing each id at a[priority]
        // is what makes the next consume move on; without it, the same message would be returned
        // again.
        for (String expected : new String[] {"second", "first"}) {
            Message m = connector._consume(filter, a);
            assertEquals(expected, text(m));
            a[id(m) & 15] = id(m);
        }
        // With both ids recorded in a, nothing is left for this subscriber.
        assertNull(connector._consume(filter, a));
        int[] b = new int[10];
        // A fresh array b reads from the start. Topic messages are not removed when read, since a
        // already saw both.
        Message m = connector._consume(filter, b);
        assertEquals("second", text(m));
        // b was not updated after the first read, so the same message comes back.
        assertEquals("second", text(connector._consume(filter, b)));
        b[id(m) & 15] = id(m);
        // After b[6] holds the id of "second", the next read moves on to "first".
        assertEquals("first", text(connector._consume(filter, b)));

        // a queue is no topic, and a topic keeps no named queue for a durable name
        assertThrows(InvalidDestinationException.class,
            () -> connector._register(new _Filter(topic, null, "durable", -1, null)));
        // A QueueKey on the topic connector is rejected for consume and produce alike.
        assertThrows(InvalidDestinationException.class,
            () -> connector._consume(new _Filter(new QueueKey("orders"), null, null, -1, null), new int[10]));
        assertThrows(InvalidDestinationException.class,
            () -> connector._produce(message(new QueueKey("orders"), "x", 5)));
        connector.remove();
    }

    @Test
    void multicastsToRemoteConnectors() throws Exception {
        Connector connector = connector("default.QueueConnectorHome");
        _Destination queue = (_Destination) connector._createQueue("remote");
        _Filter filter = new _Filter(queue, null, null, -1, null);
        // The socket is created unbound so that SO_REUSEADDR is set before the bind, the only
        // point where it reliably takes effect. It then binds to the port the server was told to
        // send to.
        try (DatagramSocket socket = new DatagramSocket(null)) {
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress("127.0.0.1", port));
            // The 5 s timeout turns a missing datagram into a test failure rather than a hang.
            socket.setSoTimeout(5000);
            // Only a registered filter makes _produce send a datagram; the second half of the test
            // checks the reverse.
            connector._register(filter);
            connector._produce(message(queue, "datagram", 5));
            // Any datagram larger than 8192 bytes would be cut off, and its deserialization would
            // fail.
            DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
            socket.receive(packet);
            // The datagram carries the Message as a Java-serialized object, read back with its
            // destination.
            try (ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(packet.getData(), 0, packet.getLength()))) {
                Message got = (Message) in.readObject();
                assertEquals("datagram", text(got));
                assertEquals(queue, got.getJMSDestination());
            }

            connector._unregister(filter);
            connector._produce(message(queue, "silent", 5));
            // A shorter wait is enough here, because no datagram is expected at all.
            socket.setSoTimeout(1000);
            assertThrows(SocketTimeoutException.class, () -> socket.receive(packet));
        }
        connector.remove();
    }

    @Test
    void deliversToLocalConnections() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Lookups go through the thread's context class loader, so the deployed stubs in
        // ejipt_exports.jar must be reachable from it. The finally block restores the old loader
        // for the other tests, which share this thread.
        try (URLClassLoader exports = new URLClassLoader(new URL[] {
            new File(home.ejbDir, "deploy/ejipt_exports.jar").toURI().toURL()}, loader)) {
            Thread.currentThread().setContextClassLoader(exports);
            LocalProbe probe = ((LocalProbeHome) context.lookup("test.LocalProbeHome")).create();
            // a registered local connection gets the message through _dispatch
            assertEquals("[dispatched]", probe.dispatch("local"));
            // a waiting consumer of a local connection is answered through _Filter._send
            assertEquals("null [answered]", probe.answerWaiting("waiting"));
            // a connection still registered under a filter that another one dropped keeps it
            assertEquals("[shared]", probe.shareFilter("shared"));
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
        }
    }
}
