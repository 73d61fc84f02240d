package cydarex.ejipt._jms;

import java.io.Serializable;
import java.util.Objects;

import javax.jms.Destination;

/**
 * A JMS destination named by a string. Queue and topic keys extend it and serve as primary and
 * map keys, so two destinations are equal when they have the same class and name.
 */
public class _Destination
    implements Destination, Serializable
{
    private static final long serialVersionUID = 1L;

    protected String name;

    /** The id a destination state gave the message that carries this destination. */
    private int _messageId;

    public _Destination(String name)
    {
        this.name = name;
    }

    /**
     * Keeps the id of the message this destination belongs to, for its consumer to read back.
     */
    public void _setMessageId(int id)
    {
        _messageId = id;
    }

    public int _getMessageId()
    {
        return _messageId;
    }

    /** By class and name only; the message id takes no part. */
    public boolean equals(Object object)
    {
        return object != null && object.getClass() == getClass()
            && Objects.equals(name, ((_Destination) object).name);
    }

    public int hashCode()
    {
        return 31 * getClass().getName().hashCode() + Objects.hashCode(name);
    }
}
