package cydarex.ejipt.probe;

import cydarex.ejipt.ResourceManager;
import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._jms._TextMessage;
import cydarex.ejipt.ejbeans.Connector;
import cydarex.ejipt.ejbeans.ConnectorHome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.TextMessage;

/**
 * Test bean whose methods run in the server JVM with a local connection whose listener records
 * the texts it gets. A probe call runs in its own transaction, which the connector calls join,
 * so messages are produced with _produce(m, ids), which does not wait for that transaction's
 * commit.
 */
public class LocalProbeBean implements SessionBean {
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private _Connection connection;
    private Connector connector;
    private _Destination queue;

    private void open(String queueName) throws Exception {
        received.clear();
        connection = new _Connection(m -> {
            try {
                received.add(((TextMessage) m).getText());
            } catch (Exception e) {
                received.add(e.toString());
            }
        });
        connector = ((ConnectorHome) ResourceManager.getLocalEJBHome("default.QueueConnectorHome")).create(connection);
        queue = (_Destination) connector._createQueue(queueName);
    }

    private void produce(String text) throws Exception {
        _TextMessage message = new _TextMessage(text);
        message.setJMSDestination(queue);
        connector._produce(message, new int[0]);
    }

    /** A registered local connection gets a produced message through its listener. */
    public String dispatch(String queueName) throws Exception {
        open(queueName);
        connector._register(new _Filter(queue, null, null, -1, connection));
        produce("dispatched");
        connector.remove();
        return received.toString();
    }

    /** A consumer that waits (consume returns null) is answered when a message comes. */
    public String answerWaiting(String queueName) throws Exception {
        open(queueName);
        Object early = connector._consume(new _Filter(queue, null, null, 5000, connection), new int[10], null);
        produce("answered");
        connector.remove();
        return early + " " + received;
    }

    /** Two connections register one filter; after one unregisters, the other still gets messages. */
    public String shareFilter(String queueName) throws Exception {
        open(queueName);
        _Filter filter = new _Filter(queue, null, null, -1, null);
        Connector other = ((ConnectorHome) ResourceManager.getLocalEJBHome("default.QueueConnectorHome"))
            .create(new _Connection(m -> received.add("other")));
        other._register(filter);
        connector._register(filter);
        other._unregister(filter);
        produce("shared");
        other.remove();
        connector.remove();
        return received.toString();
    }

    public void ejbCreate() {
    }

    public void setSessionContext(SessionContext context) {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
