/*
 * Holds one message's JMS headers, a map of typed properties and a text body in a single
 * serializable object. Every property setter funnels through setObjectProperty, which admits only
 * primitive wrappers and Strings. Every typed getter except the String one goes through _get,
 * which lets a value through only when it is null, a String or a type that converts without loss;
 * the getter then widens a Number or parses the String. Equality and hashing use the message id
 * when there is one, else the body, properties, timestamp and destination.
 */
package cydarex.ejipt._jms;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Objects;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.TextMessage;

/**
 * The provider's message: JMS headers, typed properties and a text body. Delivery mode, priority
 * and expiration start at -1, "not set", for the server to apply its defaults. Properties follow
 * the JMS 1.1 conversion table; reading a missing property as a primitive behaves as that
 * primitive's valueOf(null).
 */
public class _TextMessage
    implements TextMessage, Serializable
{
    private static final long serialVersionUID = 1L;

    private Destination _destination;
    private Destination _replyTo;
    private String _messageId;
    private long _timestamp;
    private String _correlationId;
    private String _type;
    private boolean _redelivered;
    private int _deliveryMode = -1;
    private int _priority = -1;
    private long _expiration = -1;
    /**
     * Insertion order makes getPropertyNames and toString list names in the order they were first
     * set; setting a name again keeps its place. Values are never null, because setObjectProperty
     * rejects null.
     */
    private final LinkedHashMap _properties = new LinkedHashMap();
    private String _text;

    public _TextMessage() {}

    public _TextMessage(String text)
    {
        _text = text;
    }

    //------------------------------------------------------------------------
    // Headers
    //------------------------------------------------------------------------

    public Destination getJMSDestination() { return _destination; }
    public void setJMSDestination(Destination destination) { _destination = destination; }
    public Destination getJMSReplyTo() { return _replyTo; }
    public void setJMSReplyTo(Destination replyTo) { _replyTo = replyTo; }
    public String getJMSMessageID() { return _messageId; }
    public void setJMSMessageID(String id) { _messageId = id; }
    public long getJMSTimestamp() { return _timestamp; }
    public void setJMSTimestamp(long timestamp) { _timestamp = timestamp; }
    public String getJMSCorrelationID() { return _correlationId; }
    public void setJMSCorrelationID(String id) { _correlationId = id; }
    public String getJMSType() { return _type; }
    public void setJMSType(String type) { _type = type; }
    public boolean getJMSRedelivered() { return _redelivered; }
    public void setJMSRedelivered(boolean redelivered) { _redelivered = redelivered; }
    public int getJMSDeliveryMode() { return _deliveryMode; }
    public void setJMSDeliveryMode(int mode) { _deliveryMode = mode; }
    public int getJMSPriority() { return _priority; }
    public void setJMSPriority(int priority) { _priority = priority; }
    public long getJMSExpiration() { return _expiration; }
    public void setJMSExpiration(long expiration) { _expiration = expiration; }

    /** The correlation id's chars as bytes 0-255 (ISO-8859-1), so bytes come back unchanged. */
    public byte[] getJMSCorrelationIDAsBytes()
    {
        // Each char maps to one byte of the same code, so bytes given to
        // setJMSCorrelationIDAsBytes, e.g. {0xC3, 0xA9}, return as those two bytes; chars above
        // U+00FF set through setJMSCorrelationID come back as the replacement byte '?'.
        return _correlationId == null ? null : _correlationId.getBytes(StandardCharsets.ISO_8859_1);
    }

    public void setJMSCorrelationIDAsBytes(byte[] id)
    {
        // Null clears the correlation id.
        _correlationId = id == null ? null : new String(id, StandardCharsets.ISO_8859_1);
    }

    //------------------------------------------------------------------------
    // Properties
    //------------------------------------------------------------------------

    public void clearProperties() { _properties.clear(); }
    /**
     * Since no stored value is null, this agrees with getObjectProperty returning non-null.
     */
    public boolean propertyExists(String name) { return _properties.containsKey(name); }
    /**
     * The names are copied into a list first, so callers can set or clear properties while
     * enumerating.
     */
    public Enumeration getPropertyNames() { return Collections.enumeration(new ArrayList(_properties.keySet())); }
    public Object getObjectProperty(String name) { return _properties.get(name); }

    /**
     * @throws MessageFormatException unless the value is a primitive wrapper or a String.
     */
    public void setObjectProperty(String name, Object value)
        throws JMSException
    {
        // A bad name throws IllegalArgumentException, not a JMSException.
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException("empty property name");
        // Null fails every instanceof test, so setting a property to null throws
        // MessageFormatException, as does a Character.
        if (!(value instanceof Boolean || value instanceof Byte || value instanceof Short
              || value instanceof Integer || value instanceof Long || value instanceof Float
              || value instanceof Double || value instanceof String))
            throw new MessageFormatException("invalid property value for " + name + ": " + value);
        // Replaces any earlier value of the name, whatever its type.
        _properties.put(name, value);
    }

    /**
     * Each typed setter wraps its primitive and takes the same checks and map as
     * setObjectProperty.
     */
    public void setBooleanProperty(String name, boolean value) throws JMSException { setObjectProperty(name, Boolean.valueOf(value)); }
    public void setByteProperty(String name, byte value) throws JMSException { setObjectProperty(name, Byte.valueOf(value)); }
    public void setShortProperty(String name, short value) throws JMSException { setObjectProperty(name, Short.valueOf(value)); }
    public void setIntProperty(String name, int value) throws JMSException { setObjectProperty(name, Integer.valueOf(value)); }
    public void setLongProperty(String name, long value) throws JMSException { setObjectProperty(name, Long.valueOf(value)); }
    public void setFloatProperty(String name, float value) throws JMSException { setObjectProperty(name, Float.valueOf(value)); }
    public void setDoubleProperty(String name, double value) throws JMSException { setObjectProperty(name, Double.valueOf(value)); }
    public void setStringProperty(String name, String value) throws JMSException { setObjectProperty(name, value); }

    /**
     * The value, when it is null, a String or one of the given types.
     *
     * @throws MessageFormatException for any other type.
     */
    private Object _get(String name, Class[] types)
        throws MessageFormatException
    {
        // Null and Strings are returned for the caller to parse; any other type must be listed, so
        // wider types are refused, e.g. getShortProperty on an Integer throws.
        Object value = _properties.get(name);
        if (value == null || value instanceof String)
            return value;
        for (int i = 0; i < types.length; i++)
            if (types[i].isInstance(value))
                return value;
        throw new MessageFormatException("property " + name + " is a " + value.getClass().getName());
    }

    public boolean getBooleanProperty(String name)
        throws JMSException
    {
        Object value = _get(name, new Class[] {Boolean.class});
        // A missing property parses null as false; only "true", in any case, gives true, so "yes"
        // gives false.
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.parseBoolean((String) value);
    }

    public byte getByteProperty(String name)
        throws JMSException
    {
        Object value = _get(name, new Class[] {Byte.class});
        // A missing property or a String out of range, e.g. "200", throws NumberFormatException
        // from the parse.
        return value instanceof Byte ? ((Byte) value).byteValue() : Byte.parseByte((String) value);
    }

    public short getShortProperty(String name)
        throws JMSException
    {
        Object value = _get(name, new Class[] {Byte.class, Short.class});
        // A stored Byte is widened; only Byte and Short are accepted, so no narrowing can lose
        // bits.
        return value instanceof Number ? ((Number) value).shortValue() : Short.parseShort((String) value);
    }

    public int getIntProperty(String name)
        throws JMSException
    {
        Object value = _get(name, new Class[] {Byte.class, Short.class, Integer.class});
        // Short 7 gives 7; the String "0x10" fails, as parseInt takes only decimal digits and an
        // optional sign.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt((String) value);
    }

    public long getLongProperty(String name)
        throws JMSException
    {
        Object value = _get(name, new Class[] {Byte.class, Short.class, Integer.class, Long.class});
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong((String) value);
    }

    public float getFloatProperty(String name)
        throws JMSException
    {
        Object value = _get(name, new Class[] {Float.class});
        // A missing property parses null, which throws instead of returning a number.
        return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat((String) value);
    }

    public double getDoubleProperty(String name)
        throws JMSException
    {
        Object value = _get(name, new Class[] {Float.class, Double.class});
        // A Float is widened, so 0.1f reads as 0.10000000149011612.
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble((String) value);
    }

    public String getStringProperty(String name)
    {
        Object value = _properties.get(name);
        // Any stored type becomes text, e.g. Integer 5 gives "5", and no type check is made, so
        // this never throws; missing gives null.
        return value == null ? null : value.toString();
    }

    //------------------------------------------------------------------------
    // Body
    //------------------------------------------------------------------------

    public String getText() { return _text; }
    public void setText(String text) { _text = text; }
    /**
     * Only the body is cleared; headers and properties stay.
     */
    public void clearBody() { _text = null; }
    /**
     * Acknowledging has no effect on this message.
     */
    public void acknowledge() {}

    /**
     * By message id when either message has one, else by text, properties, timestamp and
     * destination; copies of a message made through serialization are equal to it.
     */
    public boolean equals(Object object)
    {
        if (object == this)
            return true;
        if (!(object instanceof _TextMessage))
            return false;
        _TextMessage message = (_TextMessage) object;
        // An id on either side decides alone: a message with id "a" never equals one without an
        // id, even with the same text. Delivery mode, priority, expiration, type and reply-to are
        // never compared.
        if (_messageId != null || message._messageId != null)
            return Objects.equals(_messageId, message._messageId);
        return _timestamp == message._timestamp && Objects.equals(_text, message._text)
            && _properties.equals(message._properties)
            && Objects.equals(_destination, message._destination);
    }

    public int hashCode()
    {
        // Matches equals: equal ids give equal hashes, else the same four fields are hashed, so
        // for a message without an id the hash changes when its text or properties change.
        return _messageId != null ? _messageId.hashCode()
            : Objects.hash(_text, _properties, Long.valueOf(_timestamp), _destination);
    }

    public String toString()
    {
        // The body is left out, so long texts do not fill logs.
        return "_TextMessage[" + _messageId + ", " + _destination + ", " + _properties + "]";
    }
}
