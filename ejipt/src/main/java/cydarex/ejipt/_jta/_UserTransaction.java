package cydarex.ejipt._jta;

import cydarex.ejipt._Constants;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;
import javax.transaction.xa.Xid;

/**
 * The <code>UserTransaction</code> of clients: it demarcates transactions through a
 * <code>_TM</code> and keeps the current one's <code>Xid</code> per thread, which the stubs carry
 * with every remote call.
 */
public final class _UserTransaction
    implements UserTransaction, Serializable, _Constants
{
    /**
    * The current transaction of each thread.
    */
    private static final ThreadLocal _current = new ThreadLocal();

    /**
    * The transaction manager the calls go to.
    */
    _TM _tm;

    /**
    * The timeout in seconds of the transactions begun here; 0 for the default.
    */
    private int _timeout;

    public _UserTransaction(_TM tm)
    {
        _tm = tm;
    }

    /**
    * Sends the calls to another transaction manager.
    */
    public void _redirect(_TM tm)
    {
        _tm = tm;
    }

    /**
    * Gets this thread's current transaction, or null.
    */
    public static Xid _current()
    {
        return (Xid) _current.get();
    }

    /**
    * Sets this thread's current transaction (null for none).
    *
    * @return The previous one, or null.
    */
    public static Xid _setCurrent(Xid xid)
    {
        Xid previous = (Xid) _current.get();

        if (xid == null) {
            _current.remove();
        }
        else {
            _current.set(xid);
        }

        return previous;
    }

    public void begin()
        throws NotSupportedException, SystemException
    {
        if (_current() != null) {
            throw new NotSupportedException("nested transactions are not supported");
        }

        try {
            _setCurrent(_tm._begin(_timeout, true));
        }
        catch (RemoteException e) {
            throw _systemException(e);
        }
    }

    public void commit()
        throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
    {
        Xid xid = _required();

        try {
            _tm._commit(xid);
        }
        catch (RemoteException e) {
            throw _systemException(e);
        }
        finally {
            _setCurrent(null);
        }
    }

    public void rollback()
        throws SystemException
    {
        Xid xid = _required();

        try {
            _tm._rollback(xid);
        }
        catch (RemoteException e) {
            throw _systemException(e);
        }
        finally {
            _setCurrent(null);
        }
    }

    public void setRollbackOnly()
        throws SystemException
    {
        Xid xid = _required();

        try {
            _tm._setRollbackOnly(xid);
        }
        catch (RemoteException e) {
            throw _systemException(e);
        }
    }

    public int getStatus()
        throws SystemException
    {
        Xid xid = _current();

        if (xid == null) {
            return Status.STATUS_NO_TRANSACTION;
        }

        try {
            return _tm._getStatus(xid);
        }
        catch (RemoteException e) {
            throw _systemException(e);
        }
    }

    /**
    * Sets the timeout of the transactions begun here; 0 means the default.
    */
    public void setTransactionTimeout(int seconds)
        throws SystemException
    {
        if (seconds < 0) {
            throw new SystemException("negative timeout " + seconds);
        }

        _timeout = seconds;
    }

    /**
    * Gets this thread's current transaction; <code>IllegalStateException</code> when it has none.
    */
    private static Xid _required()
    {
        Xid xid = _current();

        if (xid == null) {
            throw new IllegalStateException("the thread has no transaction");
        }

        return xid;
    }

    private static SystemException _systemException(RemoteException e)
    {
        SystemException se = new SystemException(e.getMessage());

        se.initCause(e);

        return se;
    }
}
