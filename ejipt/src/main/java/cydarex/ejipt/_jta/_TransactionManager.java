package cydarex.ejipt._jta;

import cydarex.ejipt._Constants;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The server's transaction manager. It keeps its transactions by global id until they end, and
 * associates threads with them. The <code>_</code> methods serve the container and
 * <code>_TM</code>; they name a transaction by its <code>Xid</code> (or one of its branches').
 */
public final class _TransactionManager
    implements TransactionManager, _Constants
{
    /**
    * The transaction manager.
    */
    public static final _TransactionManager _manager = new _TransactionManager();

    /**
    * The timeout in seconds of transactions begun without one.
    */
    public static int _defaultTimeout = 300;

    /**
    * The transactions not ended yet, by global id.
    */
    private final Map _transactions = new ConcurrentHashMap();

    /**
    * The transaction of each thread.
    */
    private final ThreadLocal _thread = new ThreadLocal();

    /**
    * The timeout of the transactions each thread begins; 0 for the default.
    */
    private final ThreadLocal _timeout = new ThreadLocal() {
        protected Object initialValue()
        {
            return Integer.valueOf(0);
        }
    };

    private _TransactionManager()
    {
    }

    // TransactionManager -------------------------------------------------------------------------

    /**
    * Begins a transaction and associates it with this thread.
    */
    public void begin()
        throws NotSupportedException
    {
        _Transaction tx = (_Transaction) _thread.get();

        if (tx != null && _transactions.containsKey(tx._getXid())) {
            throw new NotSupportedException("nested transactions are not supported");
        }

        _thread.set(_get(_begin(((Integer) _timeout.get()).intValue())));
    }

    /**
    * Commits this thread's transaction and ends the association.
    */
    public void commit()
        throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
    {
        try {
            _current().commit();
        }
        finally {
            _thread.remove();
        }
    }

    /**
    * Rolls back this thread's transaction and ends the association.
    */
    public void rollback()
        throws SystemException
    {
        try {
            _current().rollback();
        }
        finally {
            _thread.remove();
        }
    }

    public int getStatus()
    {
        _Transaction tx = (_Transaction) _thread.get();

        return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
    }

    /**
    * Gets this thread's transaction, or null.
    */
    public Transaction getTransaction()
    {
        return (_Transaction) _thread.get();
    }

    /**
    * Associates this thread with a transaction; null does nothing.
    */
    public void resume(Transaction transaction)
        throws InvalidTransactionException
    {
        if (transaction == null) {
            return;
        }

        if (_thread.get() != null) {
            throw new IllegalStateException("the thread already has a transaction");
        }

        if (!(transaction instanceof _Transaction) ||
            _transactions.get(((_Transaction) transaction)._getXid()) != transaction)
        {
            throw new InvalidTransactionException("unknown or ended transaction " + transaction);
        }

        _thread.set((_Transaction) transaction);
    }

    /**
    * Ends this thread's association.
    *
    * @return The transaction the thread had, or null.
    */
    public Transaction suspend()
    {
        _Transaction tx = (_Transaction) _thread.get();

        _thread.remove();

        return tx;
    }

    public void setRollbackOnly()
    {
        _current().setRollbackOnly();
    }

    /**
    * Sets the timeout of the transactions this thread begins; 0 means the default.
    */
    public void setTransactionTimeout(int seconds)
        throws SystemException
    {
        if (seconds < 0) {
            throw new SystemException("negative timeout " + seconds);
        }

        _timeout.set(Integer.valueOf(seconds));
    }

    // container and _TM --------------------------------------------------------------------------

    /**
    * Begins a transaction that no thread is associated with.
    *
    * @param timeoutSeconds The timeout; 0 or less means the default.
    */
    public Xid _begin(int timeoutSeconds)
    {
        _Transaction tx = new _Transaction(this, timeoutSeconds > 0 ? timeoutSeconds : _defaultTimeout);

        _transactions.put(tx._getXid(), tx);

        return tx._getXid();
    }

    /**
    * Gets the transaction of an id or of one of its branches; null when unknown or ended.
    */
    public _Transaction _get(Xid xid)
    {
        return xid == null ? null : (_Transaction) _transactions.get(_Xid._global(xid));
    }

    /**
    * Enlists a resource in the parent's transaction.
    *
    * @return A new branch id, the one the resource was started with (or the one it was first
    * started with, when it is already enlisted).
    */
    public Xid _beginBranch(Xid parent, XAResource resource)
        throws RollbackException, RemoteException
    {
        _Transaction tx = _known(parent);

        try {
            return tx._enlist(resource, ((_Xid) tx._getXid())._newBranch());
        }
        catch (SystemException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public void _commit(Xid xid)
        throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
    {
        _known(xid).commit();
    }

    /**
    * Rolls back a transaction; a failure of its resources comes as a <code>RemoteException</code>
    * caused by a <code>SystemException</code>.
    */
    public void _rollback(Xid xid)
        throws RemoteException
    {
        try {
            _known(xid).rollback();
        }
        catch (SystemException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    /**
    * Gets a transaction's status; <code>STATUS_NO_TRANSACTION</code> when it is unknown.
    */
    public int _getStatus(Xid xid)
    {
        _Transaction tx = _get(xid);

        return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
    }

    public void _setRollbackOnly(Xid xid)
    {
        _known(xid).setRollbackOnly();
    }

    /**
    * Forgets an ended transaction.
    */
    void _remove(_Transaction tx)
    {
        _transactions.remove(tx._getXid(), tx);
    }

    /**
    * Gets this thread's transaction; <code>IllegalStateException</code> when it has none.
    */
    private _Transaction _current()
    {
        _Transaction tx = (_Transaction) _thread.get();

        if (tx == null) {
            throw new IllegalStateException("the thread has no transaction");
        }

        return tx;
    }

    /**
    * Gets a transaction not ended yet; <code>IllegalStateException</code> when there is none.
    */
    private _Transaction _known(Xid xid)
    {
        _Transaction tx = _get(xid);

        if (tx == null) {
            throw new IllegalStateException("unknown or ended transaction " + xid);
        }

        return tx;
    }
}
