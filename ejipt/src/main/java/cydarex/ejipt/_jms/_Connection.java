package cydarex.ejipt._jms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * A local JMS connection: the listener that messages for it are dispatched to. Each connection
 * registers itself under its id in {@link #_connections}, the connections of this JVM; a copy
 * that travels elsewhere keeps the id but not the listener.
 */
public final class _Connection
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The connections of this JVM by id: Integer to _Connection. */
    public static final Map _connections = Collections.synchronizedMap(new HashMap());

    /** Tells this JVM from others: a copy made here and read elsewhere is remote there. */
    static final String _JVM = UUID.randomUUID().toString();

    private static final AtomicInteger _nextId = new AtomicInteger();

    public final Integer _connectionId;

    /** The JVM that made this connection. */
    final String _origin = _JVM;

    private transient MessageListener _listener;

    public _Connection(MessageListener listener)
    {
        _connectionId = Integer.valueOf(_nextId.incrementAndGet());
        _listener = listener;
        _connections.put(_connectionId, this);
    }

    /**
     * True in a JVM other than the one that made this connection. A copy read in the same JVM
     * (a call through a local stub) is not remote.
     */
    public boolean isRemote()
    {
        return !_JVM.equals(_origin);
    }

    /** Unregisters this connection's id, when it was made in this JVM. */
    public void close()
    {
        if (!isRemote())
            _connections.remove(_connectionId);
    }

    /**
     * Hands a copy of the message to the listener.
     *
     * @throws IllegalStateException when this object has no listener (a copy).
     */
    public void _dispatch(Message message)
        throws JMSException
    {
        MessageListener listener = _listener;
        if (listener == null)
            throw new IllegalStateException("no listener for connection " + _connectionId);
        listener.onMessage(_clone(message));
    }

    /**
     * A deep copy of the message, made through serialization.
     */
    public static Message _clone(Message message)
        throws JMSException
    {
        if (message == null)
            return null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(message);
            out.close();
            return (Message) new _Input(new ByteArrayInputStream(bytes.toByteArray()),
                message.getClass().getClassLoader()).readObject();
        } catch (Exception e) {
            JMSException ee = new JMSException("cannot copy message: " + e);
            ee.setLinkedException(e);
            throw ee;
        }
    }

    /** Resolves classes through the message's class loader first. */
    private static final class _Input
        extends ObjectInputStream
    {
        private final ClassLoader _loader;

        _Input(InputStream in, ClassLoader loader)
            throws IOException
        {
            super(in);
            _loader = loader;
        }

        protected Class resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException
        {
            if (_loader != null) {
                try {
                    return Class.forName(desc.getName(), false, _loader);
                } catch (ClassNotFoundException e) {
                    // fall back to the default resolution
                }
            }
            return super.resolveClass(desc);
        }
    }
}
