/*
 * Exercises the JMS selector, filter and local connection classes with small text messages built
 * by _message, and round-trips objects through Java serialization with _copy. The selector test
 * checks a string property and a header together, and that a malformed selector throws. The filter
 * tests check that a message on a queue of another name, or on a topic of the same name, does not
 * match, and that a serialized filter stays equal and keeps its selector. The delivery test sends
 * through a filter to a recording listener until the connection is closed, and the clone test
 * checks that a cloned message keeps no link to its source.
 */
package cydarex.ejipt._jms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.jms.InvalidSelectorException;
import javax.jms.Message;

import org.junit.jupiter.api.Test;

/** Selector evaluation, filter matching and delivery to local connections. */
class _FilterTest
{
    /**
     * Two separate subclasses, so a test can build destinations that share a name but differ in
     * kind.
     */
    static final class _Queue extends _Destination { _Queue(String name) { super(name); } }
    static final class _Topic extends _Destination { _Topic(String name) { super(name); } }

    /**
     * Sets the color property and priority that the selectors below test.
     */
    private static _TextMessage _message(_Destination to, String color, int priority)
        throws Exception
    {
        _TextMessage message = new _TextMessage("hello");
        message.setJMSDestination(to);
        message.setStringProperty("color", color);
        message.setJMSPriority(priority);
        return message;
    }

    /**
     * Writes object with Java serialization and reads it back, giving a copy built only from its
     * serialized form.
     */
    private static Object _copy(Object object)
        throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    void selectorsEvaluatePropertiesAndHeaders()
        throws Exception
    {
        _Selector selector = new _Selector("color = 'red' AND JMSPriority > 4");
        _Queue q = new _Queue("orders");
        assertTrue(selector._evaluate(_message(q, "red", 7)));
        // Priority 4 fails the strict JMSPriority > 4 term although the color matches, so both
        // terms of the AND count.
        assertFalse(selector._evaluate(_message(q, "red", 4)));
        assertThrows(InvalidSelectorException.class, () -> new _Selector("color = = 'red'"));
    }

    @Test
    void filtersMatchOnlyTheirDestinationAndSurviveSerialization()
        throws Exception
    {
        _Filter filter = new _Filter(new _Queue("orders"), "color = 'red' AND JMSPriority > 4", null, 500, null);
        assertTrue(filter._isMatching(_message(new _Queue("orders"), "red", 5)));
        assertFalse(filter._isMatching(_message(new _Queue("other"), "red", 5)));
        assertFalse(filter._isMatching(_message(new _Topic("orders"), "red", 5)), "same name, other kind");
        // An empty selector matches any message on the filter's destination, here color x at
        // priority 0.
        assertTrue(new _Filter(new _Queue("orders"), "", null, 0, null)._isMatching(_message(new _Queue("orders"), "x", 0)));

        _Filter copy = (_Filter) _copy(filter);
        // The copy's expiration is changed before comparing, and the copy still equals the
        // original with the same hash, so neither depends on that field.
        copy._expiration = Long.MAX_VALUE;
        assertEquals(filter, copy);
        assertEquals(filter.hashCode(), copy.hashCode());
        // The deserialized copy still applies its selector: priority 6 passes and 2 fails.
        assertTrue(copy._isMatching(_message(new _Queue("orders"), "red", 6)));
        assertFalse(copy._isMatching(_message(new _Queue("orders"), "red", 2)));
    }

    @Test
    void sendReachesTheLocalListenerUntilClosed()
        throws Exception
    {
        List<Message> received = new ArrayList<>();
        _Connection connection = new _Connection(received::add);
        _Queue q = new _Queue("orders");
        _Filter filter = new _Filter(q, null, null, 0, connection);
        _TextMessage message = _message(q, "red", 5);

        // The listener already holds the message when _send returns, so delivery completes within
        // the call.
        assertTrue(filter._send(message));
        assertEquals(1, received.size());
        assertNotSame(message, received.get(0));  // a copy
        assertEquals("red", received.get(0).getStringProperty("color"));

        // The serialized connection keeps its id after the round trip.
        _Connection copy = (_Connection) _copy(connection);
        assertFalse(copy.isRemote(), "a copy read in this JVM is local");
        assertEquals(connection._connectionId, copy._connectionId);

        // After close, _send returns false and the listener count stays at one.
        connection.close();
        assertFalse(filter._send(message));
        assertEquals(1, received.size());
        assertFalse(new _Filter(q, null, null, 0, null)._send(message), "remote client");
    }

    @Test
    void cloneIsADeepCopy()
        throws Exception
    {
        _TextMessage message = _message(new _Queue("orders"), "red", 5);
        message.setJMSMessageID("ID:1");
        // Changing the clone's property and its destination's message id leaves the original at
        // red and 0, so the clone's destination is a separate object.
        _TextMessage clone = (_TextMessage) _Connection._clone(message);
        assertEquals(message, clone);
        clone.setStringProperty("color", "blue");
        ((_Destination) clone.getJMSDestination())._setMessageId(99);
        assertEquals("red", message.getStringProperty("color"));
        assertEquals(0, ((_Destination) message.getJMSDestination())._getMessageId());
    }
}
