package cydarex.ejipt._jms;

import java.io.Serializable;
import java.util.Objects;

import javax.jms.InvalidSelectorException;
import javax.jms.Message;

/**
 * What a consumer waits for: a destination, an optional selector and durable name, how long it
 * waits, and for a consumer in this JVM the id of its local connection.
 */
public final class _Filter
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    public final _Destination _destination;

    /** Null when the consumer gave no selector. */
    public final _Selector _selectorImpl;

    /** The durable subscription name, or null. */
    public final String _identity;

    /** The wait in ms as the client gives it; the beans turn it into a time in place. */
    public long _expiration;

    /** The id of the consumer's local connection, null for a remote client. */
    public final Integer _connectionId;

    /** The JVM of that connection, so an id from another JVM never reaches one of this JVM. */
    private final String _origin;

    public _Filter(_Destination destination, String selector, String identity, long expiration,
                   _Connection connection)
        throws InvalidSelectorException
    {
        _destination = destination;
        _selectorImpl = (selector == null || selector.trim().length() == 0)
            ? null : new _Selector(selector);
        _identity = identity;
        _expiration = expiration;
        _connectionId = (connection == null) ? null : connection._connectionId;
        _origin = (connection == null) ? null : connection._origin;
    }

    /**
     * True when the message is for this filter's destination and its selector, if any, is true;
     * false on any failure.
     */
    public boolean _isMatching(Message message)
    {
        try {
            return _destination != null && _destination.equals(message.getJMSDestination())
                && (_selectorImpl == null || _selectorImpl._evaluate(message));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hands the message to this filter's local connection.
     *
     * @return whether a live connection of this JVM took it.
     */
    public boolean _send(Message message)
    {
        if (_connectionId == null || !_Connection._JVM.equals(_origin))
            return false;
        _Connection connection = (_Connection) _Connection._connections.get(_connectionId);
        if (connection == null)
            return false;
        try {
            connection._dispatch(message);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** By value, leaving out the expiration, which the beans change in place. */
    public boolean equals(Object object)
    {
        if (!(object instanceof _Filter))
            return false;
        _Filter filter = (_Filter) object;
        return Objects.equals(_destination, filter._destination)
            && Objects.equals(_selectorImpl, filter._selectorImpl)
            && Objects.equals(_identity, filter._identity)
            && Objects.equals(_connectionId, filter._connectionId);
    }

    public int hashCode()
    {
        return Objects.hash(_destination, _selectorImpl, _identity, _connectionId);
    }
}
