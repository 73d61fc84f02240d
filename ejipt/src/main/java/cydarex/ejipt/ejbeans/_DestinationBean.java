package cydarex.ejipt.ejbeans;

import cydarex.ejipt.DefaultStore;
import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.ResourceManager;
import cydarex.ejipt.Store;
import cydarex.ejipt._Constants;
import cydarex.ejipt._util.RB;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.InitialContext;
import javax.transaction.TransactionManager;

/**
 * Entity bean routing messages between senders and receivers of a JMS
 * destination. Message state is held in a _DestinationState instance.
 */
public abstract class _DestinationBean implements EntityBean, _Constants {




    /** EJB objects of the destinations created so far. */
    private static final Set _set;

    /** Cache in which to store _DestinationBean state. */
    private static Store _cache;

    /** Home used to create multicasters for JMS messages. */
    private static MulticasterHome _home;

    /** The TransactionManager to use for XA transactions. */
    static TransactionManager _manager;

    /** Default priority for JMS messages (Defaults to 5). */
    private static int _defaultPriority;

    /** Default delivery mode for JMS messages (Defaults to 0). */
    private static int _defaultDelivery;

    /** Default expiration time to live for JMS messages (Defaults to 300s). */
    private static long _defaultTTL;

    /** Default capacity of _DestinationState implementations. */
    private static int _capacity;

    static {
        _set = new HashSet();
    }


    protected EntityContext context;

    protected String name;

    /** Holds transactional state of message queues. */
    transient _DestinationState _state;


    //------------------------------------------------------------------------
    // EntityBean implementation
    //------------------------------------------------------------------------

    /** Required empty constructor. */
    public _DestinationBean() {}


    /**
     * Reuses state cached under this primary key by an earlier passivation. Only when none exists
     * is an empty queue created with the configured capacity.
     */
    public void ejbActivate() throws RemoteException {
        try {
            _state = (_DestinationState) _cache.retrieve(context.getPrimaryKey());
        } catch (Exception e) {
            throw new EJBException(e);
        }
        if (_state == null)
            _state = new _DestinationState(_capacity);
        else
            InstanceManager.setCached(true);
    }


    public void ejbLoad() throws RemoteException {}


    /**
     * Writes the state back under the primary key. _state is cleared even when storing fails, so a
     * passivated instance never keeps a queue.
     */
    public void ejbPassivate() throws RemoteException {
        try {
            _cache.store(context.getPrimaryKey(), _state);
        } catch (Exception e) {
            throw new EJBException(e);
        } finally {
            _state = null;
        }
    }


    /**
     * Picks up state already cached under this key before falling back to an empty queue.
     */
    public void ejbPostCreate(String name) throws RemoteException {
        try {
            _state = (_DestinationState) _cache.retrieve(context.getPrimaryKey());
        } catch (Exception e) {
            throw new EJBException(e);
        }
        if (_state == null)
            _state = new _DestinationState(_capacity);

        // Register this destination's EJB object.
        _set.add(context.getEJBObject());
        InstanceManager.setDirty(false);
    }


    /**
     * Drops the cached state for this key. _state is cleared even if removal fails.
     */
    public void ejbRemove() throws RemoveException, RemoteException {
        try {
            _cache.remove(context.getPrimaryKey());
        } catch (Exception e) {
            throw new EJBException(e);
        } finally {
            _state = null;
        }
    }


    public void ejbStore() throws RemoteException {}


    public void loadMessages(Message[] messages) throws JMSException {
        // A null array loads nothing.
        if (messages == null) return;
        for (int i = 0; i < messages.length; i++) {
            Message message = messages[i];
            int priority = _getPriority(message);
            long expiration = _getExpiration(message);
            // An expiration of 0 is queued as Long.MAX_VALUE, so such messages are never purged as
            // expired.
            _state._add(message, priority, (expiration == 0) ? Long.MAX_VALUE : expiration);
        }
    }


    public void setEntityContext(EntityContext context) throws RemoteException {
        this.context = context;
        // The static configuration is shared by all instances and is read only by the first one.
        // Any lookup or parse failure aborts setup with an EJBException.
        if (InstanceManager.isFirst()) {
            try {
                _cache = DefaultStore.getStore("ejipt.cache");
                _home = (MulticasterHome) ResourceManager.getLocalEJBHome("default.MulticasterHome");
                _manager = (TransactionManager) new InitialContext().lookup("TransactionManager");

                Properties props = context.getEnvironment();
                _defaultPriority = Integer.parseInt(
                                        props.getProperty("jms.defaultPriority", "5"));
                _defaultDelivery = Integer.parseInt(
                                        props.getProperty("jms.defaultDeliveryMode", "0"));
                // Milliseconds: the default 300000 is 300 s.
                _defaultTTL = Long.parseLong(
                                        props.getProperty("jms.defaultTimeToLive", "300000"));
                // The default 0 means unlimited, since _DestinationState treats a capacity of 0 or
                // less as Integer.MAX_VALUE.
                _capacity = Integer.parseInt(
                                        props.getProperty("jms.messageCapacity", "0"));

            } catch (Exception e) {
                throw new EJBException(e);
            }
        }
    }


    public void unsetEntityContext() throws RemoteException {
        context = null;
    }


    //------------------------------------------------------------------------
    // Helpers
    //------------------------------------------------------------------------

    /**
     * Compare client's specified delivery modes with default.
     *
     * @param message The JMS message whose delivery mode to get.
     * @return The default or specified delivery mode.
     */
    final int _getDelivery(Message message) throws JMSException {
        int mode = message.getJMSDeliveryMode();
        // -1 means the client set no mode.
        return ((mode == -1) ? _defaultDelivery : mode);
    }


    /**
     * Compare client's specified time-to-live with default, and compute the
     * expiration time of the specified JMS Message.
     *
     * @param message The JMS message whose expiration to get.
     * @return The default or specified expiration time.
     */
    final long _getExpiration(Message message) throws JMSException {
        long expiration = message.getJMSExpiration();
        // -1 means no expiration was set. It becomes now plus the default TTL (now 1000 with TTL
        // 300000 gives 301000) and is written back so later reads see the same value.
        if (expiration == -1) {
            expiration = System.currentTimeMillis() + _defaultTTL;
            message.setJMSExpiration(expiration);
        }
        return expiration;
    }


    /**
     * Get or create a message multicaster for this destination.
     *
     * @param initialize Whether to create an instance if one is not found.
     * @return The multicaster for this destination.
     */
    public final Multicaster _getMulticaster(boolean initialize) throws JMSException, RemoteException {
        // Created lazily, only when initialize is true, and kept in _state so it is cached along
        // with the queues. Without initialize the result may be null.
        if ((_state._multicaster == null) && (initialize)) try {

            Properties props = context.getEnvironment();
            String group = props.getProperty("jms.multicast.groupAddress", "224.0.0.1");
            int port = Integer.parseInt(
                                props.getProperty("jms.multicast.port", "2343"));
            int bufSize = Integer.parseInt(
                                props.getProperty("jms.multicast.bufferSize", "4096"));
            int ttl = Integer.parseInt(
                                props.getProperty("jms.multicast.ttl", "0"));

            _state._multicaster = _home.create(group, port, bufSize, ttl);

        } catch (Exception e) {
            // Any failure, including a bad number in the environment, surfaces as a JMSException
            // with the cause linked.
            JMSException ee = new JMSException(RB.getString(this, "_DestinationBean.failedToCreateMulticaster"));
            ee.setLinkedException(e);
            throw ee;
        }
        return _state._multicaster;
    }


    /**
     * Compare client's specified priority with default.
     *
     * @param message The JMS message whose priority to get.
     * @return The default or specified priority (0-9).
     */
    final int _getPriority(Message message) throws JMSException {
        int priority = message.getJMSPriority();
        // -1 means unspecified. The default is then clamped like any other value, so the result is
        // always 0-9, e.g. 12 becomes 9.
        if (priority == -1)
            priority = _defaultPriority;
        if (priority < 0)
            return 0;
        return (priority > 9 ? 9 : priority);
    }


}
