package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.jms.Message;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * Routes JMS messages between senders and receivers. Implements both readiness
 * to be multicasted and transactional behavior of its message queues.
 */
final class _DestinationState implements XAResource, Serializable {




    /** The next sequence number for a new message id; it is shifted left by
     * 4 bits and the priority is stored in the lower bits. */
    static volatile int _nextMessageId;

    static {
        // Ids are (sequence << 4) + priority, so sequence 3 at priority 7 gives 55. The low 4 bits
        // select the priority list, and ids within one list grow in insertion order.
        _nextMessageId = 1;
    }


    /** The encapsulated multicaster. */
    Multicaster _multicaster;

    /** Root message pointers for each of the 10 priorities. Index 9 is the
     * highest priority and index 0 the lowest. */
    private final _Entry[] _entries;

    /** Filters to place recipients. */
    private final ArrayList _filters;

    /** The maximum number of entries this _DestinationState can store. */
    private final int _capacity;

    /** The current number of entries. */
    private int _size;

    /** List of messages sent or received during a transaction that must be
     * re-concatenated upon rollback. Only present when a transaction is active. */
    private transient ArrayList _updates;




    /**
     * Create a new instance of _DestinationState with the maximum number of
     * concurrent messages specified. If capacity is not specified (0 or less),
     * then Integer.MAX_VALUE is assumed.
     *
     * @param capacity The maximum number of messages for this _DestinationState.
     */
    _DestinationState(int capacity) {
        // One singly linked list per priority 0-9, each kept in ascending id order.
        _entries = new _Entry[10];
        _filters = new ArrayList();
        _capacity = ((capacity <= 0) ? Integer.MAX_VALUE : capacity);
    }


    /**
     * Attempt to send to one client immediately. If unsuccessful, store
     * the specified message in a priority queue and multicast the message
     * at commit-time - if successful.
     *
     * @param message The message to transmit.
     * @param priority The message's priority.
     * @param expiration The time the message should expire.
     */
    final void _add(Message message, int priority, long expiration) {

        // Out-of-range priorities are clamped to 0 or 9 so they can index _entries.
        if (priority < 0)
            priority = 0;
        else if (priority >= _entries.length)
            priority = _entries.length - 1;

        // A full state first purges dead entries and, if it is still full, drops one live message.
        if (_size >= _capacity)
            _clean();

        // Walk the list, unlinking discarded or expired entries. next trails as the last entry
        // kept, so the new entry is appended at the tail and id order holds.
        _Entry prev = _entries[priority];
        if (prev != null) {
  
            long now = System.currentTimeMillis();
            _Entry next = null;

            while (prev != null) {
                if ((prev._message == null) || (prev._expiration <= now)) {
                    if (next == null)
                        _entries[priority] = prev._next;
                    else
                        next._next = prev._next;
                    _size--;
                } else {
                    next = prev;
                }
                prev = prev._next;
            }


            prev = next;
        }
        if (prev == null)
            prev = _entries[priority] = new _Entry(message, priority, expiration);
        else
            prev = prev._next = new _Entry(message, priority, expiration);

        _size++;
        // Outside a transaction the message goes at once to a waiting filter, or else to the
        // multicaster. Inside one it is recorded for commit or rollback.
        if (_updates == null) {
            if (_respond(prev) == false)
                _multicast(prev);
        } else
            _updates.add(prev);
    }


    /**
     * Purge all messages that have been discarded or whose lifetime has
     * expired. If the value of _size is still greater than or equal to the
     * _DestinationState's _capacity declaration, then remove the first
     * message of the lowest non-empty priority.
     */
    private void _clean() {
        long millis = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            _Entry prev = null;
            _Entry next = _entries[i];
            while (next != null) {
                if ((next._message != null) && (next._expiration > millis)) {
                    prev = next;
                } else {
                    if (prev == null)
                        _entries[i] = next._next;
                    else
                        prev._next = next._next;
                    _size--;
                }
                next = next._next;
            }
        }
        // Still full after purging: the head of the lowest non-empty priority is dropped, which is
        // the oldest message of that priority.
        if (_size >= _capacity) {
            for (int i = 0; i < 10; i++)
                if (_entries[i] != null) {
                    _entries[i] = _entries[i]._next;
                    _size--;
                    return;
                }
        }
    }


    /**
     * Get the first JMS message in this _DestinationState that matches the
     * client specified filter and is newer than the given id of its priority.
     * If no messages match and the filter has not expired, add the filter to
     * a list of filters to scan each time a new message is added to this
     * _DestinationState.
     *
     * @param filter A filter used to get specific messages.
     * @param requestId The last seen message id for each priority.
     * @param write Whether to mark the message as never expiring.
     * @return A JMS message that can be delivered.
     */
    final Message _get(_Filter filter, int[] requestId, boolean write) {
        long millis = System.currentTimeMillis();

        // Highest priority first, and dead entries met on the way are unlinked. requestId needs at
        // least 10 elements, one last-seen id per priority.
        for (int i = 10; i-- > 0;) {
            _Entry prev = null;
            _Entry next = _entries[i];

            while (next != null) {
                Message message = next._message;
                if ((message == null) || (next._expiration <= millis)) {
                    if (prev == null)
                        _entries[i] = next._next;
                    else
                        prev._next = next._next;
                    _size--;
                } else if ((next._id > requestId[i]) && (filter._isMatching(message))) {
                    // The message stays queued; write only exempts it from expiry.
                    if (write) next._expiration = Long.MAX_VALUE;
                    return next._message;
                } else
                    prev = next;

                next = next._next;
            }
        }

        // With no match, an unexpired filter is registered so a later _add or commit can answer
        // it.
        if (System.currentTimeMillis() < filter._expiration)
            _filters.add(filter);

        return null;
    }


    /**
     * Attempt to multicast a non-persistent message.
     *
     * @param entry The entry to multicast.
     */
    private void _multicast(_Entry entry) {
        // Success exempts the entry from expiry. With no listeners the multicaster is dropped, so
        // later adds skip multicasting until one is created again. Other failures leave the entry
        // to expire normally.
        if (_multicaster != null) try {

            if (_multicaster._multicast(entry._message))
                entry._expiration = Long.MAX_VALUE;

        } catch (_NoListenersException e) {
            _multicaster = null;
        } catch (Exception e) {}
    }


    /**
     * Like _get, but unlinks the match. Needs an active transaction, because the removal is
     * recorded in _updates so rollback can restore it.
     */
    final Message _remove(_Filter filter, int[] requestId) {
        long millis = System.currentTimeMillis();

        for (int i = 10; i-- > 0;) {
            _Entry prev = null;
            _Entry next = _entries[i];

            while (next != null) {
                Message message = next._message;
                boolean dead = ((message == null) || (next._expiration <= millis));
                if (dead || ((next._id > requestId[i]) && (filter._isMatching(message)))) {
                    if (prev == null)
                        _entries[i] = next._next;
                    else
                        prev._next = next._next;
                    _size--;

                    // Dead entries are only purged and the scan goes on; just a match is recorded
                    // and returned.
                    if (!dead) {
                        // A self-link marks the entry as removed for rollback.
                        next._expiration = Long.MAX_VALUE;
                        next._next = next;
                        _updates.add(next);
                        return next._message;
                    }
                } else
                    prev = next;

                next = next._next;
            }
        }
        return null;
    }


    /**
     * Removes by id without recording in _updates, so rollback does not restore these. A result
     * slot is null when its id is not found, is expired, or names a priority above 9.
     */
    final Message[] _remove(int[] messageId) {
        Message[] batch = new Message[messageId.length];
        long millis = System.currentTimeMillis();

        for (int i = 0; i < messageId.length; i++) {
            int id = messageId[i];
            if ((id & 15) >= _entries.length)
                continue;
            _Entry prev = null;
            _Entry next = _entries[id & 15];

            while (next != null) {
                boolean dead = ((next._message == null) || (next._expiration <= millis));
                if (dead || (next._id == id)) {
                    if (prev == null)
                        _entries[id & 15] = next._next;
                    else
                        prev._next = next._next;
                    _size--;

                    if (!dead)
                        batch[i] = next._message;
                } else
                    prev = next;

                next = next._next;
            }
        }
        return batch;
    }


    /**
     * Scan the list of filters for one that matches the specified message.
     * If one exists, mark the message as never expiring and send.
     *
     * @param entry The entry holding the message to send.
     * @return true if the message was processed.
     */
    private boolean _respond(_Entry entry) {
        for (Iterator i = _filters.iterator(); i.hasNext();) {
            _Filter filter = (_Filter) i.next();

            // Expired filters are pruned as they are met.
            if (filter._expiration <= System.currentTimeMillis())
                i.remove();

            else {
                Message message = entry._message;
                // A filter answers at most one message. It is removed once it sends, and the sent
                // message is exempted from expiry but stays queued.
                if (filter._isMatching(message) && (filter._send(message))) {
                    entry._expiration = Long.MAX_VALUE;
                    i.remove();
                    return true;
                }
            }
        }
        return false;
    }


    //------------------------------------------------------------------------
    // XAResource implementation
    //------------------------------------------------------------------------

    public void commit(Xid xid, boolean onePhase) throws XAException {
        if (_updates != null) {
            for (Iterator i = _updates.iterator(); i.hasNext();) {
                _Entry entry = (_Entry) i.next();
                // Entries removed in the transaction, and those now answered by a waiting filter,
                // need nothing more. The rest are multicast.
                if ((entry == entry._next) || (_respond(entry)))
                    i.remove();
            }
            for (Iterator i = _updates.iterator(); i.hasNext();)
                _multicast((_Entry) i.next());
            _updates = null;
        }
    }


    public final void end(Xid xid, int flags) throws XAException {}


    public final void forget(Xid xid) throws XAException {
        throw new UnsupportedOperationException();
    }


    public final int getTransactionTimeout() throws XAException {
        throw new UnsupportedOperationException();
    }


    public final boolean isSameRM(XAResource xares) throws XAException {
        throw new UnsupportedOperationException();
    }


    public final int prepare(Xid xid) throws XAException {
        // Nothing is staged, so prepare always votes OK.
        return XAResource.XA_OK;
    }


    public final Xid[] recover(int flag) throws XAException {
        throw new UnsupportedOperationException();
    }


    public void rollback(Xid xid) throws XAException {
        if (_updates != null) {
            // Undo in reverse order. Removed (self-linked) entries are reinserted by id, e.g. 33
            // goes between 17 and 49. Entries added in the transaction get a null message, so the
            // next scan purges them and corrects _size.
            for (int i = _updates.size(); i-- > 0;) {
                _Entry entry = (_Entry) _updates.get(i);
                if (entry == entry._next) {
                    int id = entry._id;
                    _Entry temp = _entries[id & 15];
                    if ((temp == null) || (id < temp._id)) {
                        _entries[id & 15] = entry;
                        entry._next = temp;
                    } else {
                        _Entry next = temp._next;
                        while ((next != null) && (id >= next._id)) {
                            temp = next;
                            next = next._next;
                        }
                        temp._next = entry;
                        entry._next = next;
                    }
                    _size++;
                } else {
                    entry._message = null;
                }
            }
            _updates = null;
        }
    }


    public final boolean setTransactionTimeout(int seconds) throws XAException {
        throw new UnsupportedOperationException();
    }


    public final void start(Xid xid, int flags) throws XAException {
        // Begins recording. Adds and removals until commit or rollback are buffered here.
        _updates = new ArrayList();
    }




    private static final class _Entry implements Serializable {


        Message _message;

        final int _id;

        long _expiration;

        /**
         * A self-link means the entry was removed inside the current transaction; commit and
         * rollback test for it.
         */
        _Entry _next;


        _Entry(Message message, int priority, long expiration) {
            _message = message;
            synchronized (_DestinationState.class) {
                _id = (_nextMessageId++ << 4) + priority;
            }
            _expiration = expiration;

            try {
                // The id is handed to the message's destination. Any failure, including a
                // destination that is not a _Destination, is ignored.
                _Destination destination = (_Destination) message.getJMSDestination();
                destination._setMessageId(_id);
            } catch (Exception e) {}
        }


    }


}
