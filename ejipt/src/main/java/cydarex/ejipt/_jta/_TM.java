package cydarex.ejipt._jta;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The server's transaction manager as seen by remote callers: transactions are named by their
 * <code>Xid</code>.
 */
public interface _TM
    extends Remote
{
    /**
    * Begins a transaction that no thread is associated with.
    *
    * @param timeout The timeout in seconds; 0 or less means the default.
    * @param ext True when the transaction is begun by a client (<code>UserTransaction</code>).
    *
    * @return The transaction's <code>Xid</code>.
    */
    Xid _begin(int timeout, boolean ext)
        throws RemoteException;

    /**
    * Enlists a resource in the parent's transaction.
    *
    * @return The branch <code>Xid</code> the resource was started with.
    */
    Xid _beginBranch(Xid parent, XAResource resource)
        throws RollbackException, RemoteException;

    /**
    * Commits a transaction.
    */
    void _commit(Xid xid)
        throws
            RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException,
            RemoteException;

    /**
    * Rolls back a transaction.
    */
    void _rollback(Xid xid)
        throws RemoteException;

    /**
    * Gets a transaction's status (a <code>javax.transaction.Status</code> value);
    * <code>STATUS_NO_TRANSACTION</code> when it is unknown.
    */
    int _getStatus(Xid xid)
        throws RemoteException;

    /**
    * Marks a transaction so that its only outcome is a rollback.
    */
    void _setRollbackOnly(Xid xid)
        throws RemoteException;
}
