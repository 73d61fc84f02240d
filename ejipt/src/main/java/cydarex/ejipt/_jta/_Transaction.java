package cydarex.ejipt._jta;

import cydarex.ejipt._Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * A transaction of the server's transaction manager. Its resources are committed in two phases;
 * only <code>start</code>, <code>end</code>, <code>prepare</code>, <code>commit</code> and
 * <code>rollback</code> are called on them.
 */
public final class _Transaction
    implements Transaction, _Constants
{
    /**
    * The manager that keeps this transaction until it ends.
    */
    private final _TransactionManager _owner;

    private final _Xid _xid;

    /**
    * The time (ms) after which the transaction can only roll back.
    */
    private final long _deadline;

    private volatile int _status = Status.STATUS_ACTIVE;

    private boolean _timedOut;

    /**
    * The enlisted resources, in enlistment order.
    */
    private final List _branches = new ArrayList();

    _Transaction(_TransactionManager owner, int timeoutSeconds)
    {
        _owner = owner;
        _xid = new _Xid();
        _deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
    }

    /**
    * Gets the id of this transaction.
    */
    public Xid _getXid()
    {
        return _xid;
    }

    /**
    * Enlists a resource, calling its <code>start</code> the first time only.
    */
    public synchronized boolean enlistResource(XAResource resource)
        throws RollbackException, SystemException
    {
        _enlist(resource, _xid);

        return true;
    }

    /**
    * Enlists a resource with the given id, unless it is already enlisted.
    *
    * @return The id the resource was started with.
    */
    synchronized Xid _enlist(XAResource resource, Xid xid)
        throws RollbackException, SystemException
    {
        _checkTimeout();

        if (_status == Status.STATUS_MARKED_ROLLBACK) {
            throw new RollbackException(_rollbackReason());
        }

        if (_status != Status.STATUS_ACTIVE) {
            throw new IllegalStateException("transaction " + _xid + " is not active");
        }

        _Branch branch = _find(resource);

        if (branch == null) {
            try {
                resource.start(xid, XAResource.TMNOFLAGS);
            }
            catch (XAException e) {
                throw _systemException("the resource could not be started", e);
            }

            branch = new _Branch(resource, xid);
            _branches.add(branch);
        }

        branch._started = true;

        return branch._xid;
    }

    /**
    * Ends a resource's work; <code>TMFAIL</code> marks the transaction for rollback.
    *
    * @return False when the resource failed to end (the transaction is then marked for rollback).
    */
    public synchronized boolean delistResource(XAResource resource, int flag)
    {
        _checkOpen();

        _Branch branch = _find(resource);

        if (branch == null) {
            throw new IllegalStateException("the resource is not enlisted in transaction " + _xid);
        }

        branch._started = false;

        if (flag == XAResource.TMFAIL) {
            _status = Status.STATUS_MARKED_ROLLBACK;
        }

        try {
            resource.end(branch._xid, flag);

            return true;
        }
        catch (XAException e) {
            _status = Status.STATUS_MARKED_ROLLBACK;

            return false;
        }
    }

    /**
    * Commits: rolls back instead when marked for rollback or past the timeout, else prepares every
    * resource, then commits those that did not vote read-only.
    */
    public synchronized void commit()
        throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
    {
        _checkOpen();

        try {
            _checkTimeout();

            if (_status == Status.STATUS_MARKED_ROLLBACK) {
                RollbackException re = new RollbackException(_rollbackReason());

                _rollbackAll(re);

                throw re;
            }

            // prepare

            _status = Status.STATUS_PREPARING;

            for (Iterator i = _branches.iterator(); i.hasNext(); ) {
                _Branch b = (_Branch) i.next();

                try {
                    if (b._started) {
                        b._started = false;
                        b._resource.end(b._xid, XAResource.TMSUCCESS);
                    }

                    b._readOnly = b._resource.prepare(b._xid) == XAResource.XA_RDONLY;
                }
                catch (XAException e) {
                    RollbackException re = new RollbackException("transaction " + _xid +
                        " rolled back: a resource failed to prepare (" + e.errorCode + ")");

                    re.initCause(e);
                    _rollbackAll(re);

                    throw re;
                }
            }

            // commit

            _status = Status.STATUS_COMMITTING;

            XAException failure = null;
            boolean committed = false;

            for (Iterator i = _branches.iterator(); i.hasNext(); ) {
                _Branch b = (_Branch) i.next();

                if (!b._readOnly) {
                    try {
                        b._resource.commit(b._xid, false);
                        committed = true;
                    }
                    catch (XAException e) {
                        if (e.errorCode == XAException.XA_HEURCOM) {
                            committed = true;
                        }
                        else if (failure == null) {
                            failure = e;
                        }
                    }
                }
            }

            if (failure != null) {
                if (committed) {
                    _status = Status.STATUS_UNKNOWN;

                    throw (HeuristicMixedException) new HeuristicMixedException("transaction " + _xid +
                        " partly committed").initCause(failure);
                }

                _status = Status.STATUS_ROLLEDBACK;

                throw (HeuristicRollbackException) new HeuristicRollbackException("transaction " + _xid +
                    " rolled back by its resources").initCause(failure);
            }

            _status = Status.STATUS_COMMITTED;
        }
        finally {
            _afterCompletion();
        }
    }

    /**
    * Rolls back every resource.
    */
    public synchronized void rollback()
        throws SystemException
    {
        _checkOpen();

        try {
            SystemException se = _systemException("transaction " + _xid + " failed to roll back", null);

            _rollbackAll(se);

            if (se.getSuppressed().length > 0) {
                throw se;
            }
        }
        finally {
            _afterCompletion();
        }
    }

    /**
    * Marks this transaction so that its only outcome is a rollback.
    */
    public synchronized void setRollbackOnly()
    {
        _checkOpen();

        _status = Status.STATUS_MARKED_ROLLBACK;
    }

    /**
    * Gets the status; an active transaction past its timeout is reported as marked for rollback.
    */
    public int getStatus()
    {
        int status = _status;

        if (status == Status.STATUS_ACTIVE && System.currentTimeMillis() > _deadline) {
            return Status.STATUS_MARKED_ROLLBACK;
        }

        return status;
    }

    /**
    * Synchronizations are not supported: nothing registers one.
    */
    public void registerSynchronization(Synchronization synchronization)
        throws SystemException
    {
        throw new SystemException("synchronizations are not supported");
    }

    public String toString()
    {
        return "_Transaction[" + _xid + "]";
    }

    /**
    * Throws an <code>IllegalStateException</code> unless the transaction is active or marked for
    * rollback.
    */
    private void _checkOpen()
    {
        if (_status != Status.STATUS_ACTIVE && _status != Status.STATUS_MARKED_ROLLBACK) {
            throw new IllegalStateException("transaction " + _xid + " is not active");
        }
    }

    /**
    * Marks an active transaction for rollback once it is past its timeout.
    */
    private void _checkTimeout()
    {
        if (_status == Status.STATUS_ACTIVE && System.currentTimeMillis() > _deadline) {
            _status = Status.STATUS_MARKED_ROLLBACK;
            _timedOut = true;
        }
    }

    private String _rollbackReason()
    {
        return "transaction " + _xid + (_timedOut ? " timed out" : " is marked for rollback");
    }

    private _Branch _find(XAResource resource)
    {
        for (Iterator i = _branches.iterator(); i.hasNext(); ) {
            _Branch b = (_Branch) i.next();

            if (b._resource == resource) {
                return b;
            }
        }

        return null;
    }

    /**
    * Ends the started resources as failed and rolls back all but the read-only ones. Failures are
    * added to <code>failures</code> as suppressed exceptions.
    */
    private void _rollbackAll(Exception failures)
    {
        _status = Status.STATUS_ROLLING_BACK;

        for (Iterator i = _branches.iterator(); i.hasNext(); ) {
            _Branch b = (_Branch) i.next();

            try {
                if (b._started) {
                    b._started = false;
                    b._resource.end(b._xid, XAResource.TMFAIL);
                }

                if (!b._readOnly) {
                    b._resource.rollback(b._xid);
                }
            }
            catch (XAException e) {
                failures.addSuppressed(e);
            }
        }

        _status = Status.STATUS_ROLLEDBACK;
    }

    /**
    * Lets the manager forget this transaction.
    */
    private void _afterCompletion()
    {
        _owner._remove(this);
    }

    private static SystemException _systemException(String message, Throwable cause)
    {
        SystemException se = new SystemException(message);

        if (cause != null) {
            se.initCause(cause);
        }

        return se;
    }

    /**
    * A resource enlisted in the transaction and the id it was started with.
    */
    private static final class _Branch
    {
        final XAResource _resource;

        final Xid _xid;

        /**
        * True between an enlistment and a delistment.
        */
        boolean _started;

        /**
        * True when the resource voted read-only.
        */
        boolean _readOnly;

        _Branch(XAResource resource, Xid xid)
        {
            _resource = resource;
            _xid = xid;
        }
    }
}
