package cydarex.ejipt._jms;

import java.io.Serializable;

import javax.jms.DeliveryMode;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.activemq.artemis.api.core.SimpleString;
import org.apache.activemq.artemis.selector.filter.BooleanExpression;
import org.apache.activemq.artemis.selector.filter.Filterable;
import org.apache.activemq.artemis.selector.impl.SelectorParser;

/**
 * A JMS message selector. Only its text is serialized; the parsed expression is made again on
 * first use after deserialization. Two selectors are equal when their texts are.
 */
public final class _Selector
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _text;

    private transient BooleanExpression _expression;

    public _Selector(String text)
        throws InvalidSelectorException
    {
        _text = text;
        _expression = _parse(text);
    }

    private static BooleanExpression _parse(String text)
        throws InvalidSelectorException
    {
        try {
            return SelectorParser.parse(text);
        } catch (Exception e) {
            InvalidSelectorException ee = new InvalidSelectorException(String.valueOf(text));
            ee.setLinkedException(e);
            throw ee;
        }
    }

    /**
     * Evaluates this selector over the message's properties and its JMSDeliveryMode,
     * JMSPriority, JMSMessageID, JMSTimestamp, JMSCorrelationID and JMSType headers.
     * A property that is not set is NULL, so a comparison with it is not true.
     */
    public boolean _evaluate(final Message message)
        throws JMSException
    {
        BooleanExpression expression = _expression;
        if (expression == null)
            _expression = expression = _parse(_text);
        try {
            return expression.matches(new Filterable() {
                public <T> T getBodyAs(Class<T> type)
                {
                    return null;
                }

                public Object getProperty(SimpleString name)
                {
                    try {
                        return _value(message, name.toString());
                    } catch (JMSException e) {
                        throw new RuntimeException(e);
                    }
                }

                public Object getLocalConnectionId()
                {
                    return null;
                }
            });
        } catch (Exception e) {
            if (e.getCause() instanceof JMSException)
                throw (JMSException) e.getCause();
            JMSException ee = new JMSException(_text);
            ee.setLinkedException(e);
            throw ee;
        }
    }

    /**
     * The value a selector sees for an identifier: a header for the JMS names a selector may
     * use, else the property. Numbers keep their wrapper types, which the parser compares.
     */
    private static Object _value(Message message, String name)
        throws JMSException
    {
        switch (name) {
        case "JMSDeliveryMode":
            return message.getJMSDeliveryMode() == DeliveryMode.PERSISTENT
                ? "PERSISTENT" : "NON_PERSISTENT";
        case "JMSPriority":
            int priority = message.getJMSPriority();
            return priority < 0 ? null : Integer.valueOf(priority);  // -1: not set
        case "JMSMessageID":
            return message.getJMSMessageID();
        case "JMSTimestamp":
            return Long.valueOf(message.getJMSTimestamp());
        case "JMSCorrelationID":
            return message.getJMSCorrelationID();
        case "JMSType":
            return message.getJMSType();
        default:
            return message.getObjectProperty(name);
        }
    }

    public boolean equals(Object object)
    {
        return object instanceof _Selector && ((_Selector) object)._text.equals(_text);
    }

    public int hashCode()
    {
        return _text.hashCode();
    }
}
