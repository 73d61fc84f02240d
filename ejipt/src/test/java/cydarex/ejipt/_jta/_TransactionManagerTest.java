/*
 * Drives the shared transaction manager _manager through commit, failure and rollback paths with a
 * recording XA resource, and checks the exact order of the XA calls it makes. Each test begins a
 * transaction on the current thread, and the @AfterEach hook suspends whatever is left, so a test
 * that fails midway does not leave a transaction bound for the next one. The recorder logs each
 * call with its Xid, which lets the tests check that enlisting twice starts the branch once and
 * that the commit test uses a single Xid.
 */
package cydarex.ejipt._jta;

import static cydarex.ejipt._jta._TransactionManager._manager;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class _TransactionManagerTest
{
    /** Records its calls; like the destination state, it supports no other XA method. */
    static final class _Recorder implements XAResource
    {
        final List<String> _calls = new ArrayList<>();
        /**
         * Kept in step with _calls: the Xid at each index belongs to the call at the same index.
         */
        final List<Xid> _xids = new ArrayList<>();
        boolean _failPrepare;

        private void _record(String call, Xid xid) { _calls.add(call); _xids.add(xid); }

        public void start(Xid xid, int flags) { _record("start", xid); }
        /**
         * An end with TMFAIL is logged under its own name, so a failed delist or a rollback can be
         * told apart from a successful end.
         */
        public void end(Xid xid, int flags) { _record(flags == TMFAIL ? "end-fail" : "end", xid); }
        public int prepare(Xid xid) throws XAException
        {
            _record("prepare", xid);
            if (_failPrepare) {
                // Tests expect this failure to turn commit into a RollbackException followed by a
                // rollback call.
                throw new XAException(XAException.XA_RBROLLBACK);
            }
            return XA_OK;
        }
        public void commit(Xid xid, boolean onePhase) { _record(onePhase ? "commit1" : "commit", xid); }
        public void rollback(Xid xid) { _record("rollback", xid); }
        public void forget(Xid xid) { throw new UnsupportedOperationException(); }
        public int getTransactionTimeout() { throw new UnsupportedOperationException(); }
        public boolean isSameRM(XAResource r) { throw new UnsupportedOperationException(); }
        public Xid[] recover(int flag) { throw new UnsupportedOperationException(); }
        public boolean setTransactionTimeout(int s) { throw new UnsupportedOperationException(); }
    }

    /**
     * JUnit 5 creates a new test instance for each test method, so every test starts with an empty
     * recorder.
     */
    private final _Recorder _resource = new _Recorder();

    @AfterEach
    void _clear()
    {
        // Suspending drops the thread's association with any transaction the test left open.
        _manager.suspend();
    }

    @Test
    void commitStartsOnceThenPreparesAndCommitsWithOneXid() throws Exception
    {
        _manager.begin();
        Transaction tx = _manager.getTransaction();
        Xid xid = ((_Transaction) tx)._getXid();
        assertTrue(tx.enlistResource(_resource));
        // The second enlistment of the same resource still returns true, but the expected call
        // list shows no second start.
        assertTrue(tx.enlistResource(_resource));
        assertTrue(tx.delistResource(_resource, XAResource.TMSUCCESS));
        _manager.commit();

        // A single resource still gets prepare and then a two-phase commit: "commit", not
        // "commit1".
        assertEquals(List.of("start", "end", "prepare", "commit"), _resource._calls);
        _resource._xids.forEach(x -> assertEquals(xid, x));
        assertEquals(Status.STATUS_NO_TRANSACTION, _manager.getStatus());
        assertNull(_manager._get(xid), "an ended transaction is forgotten");
        // Once ended, the transaction refuses new resources even through a reference kept by the
        // caller.
        assertThrows(IllegalStateException.class, () -> tx.enlistResource(_resource));
    }

    @Test
    void failedWorkOrFailedPrepareRollsBack() throws Exception
    {
        _manager.begin();
        _manager.getTransaction().enlistResource(_resource);
        _manager.getTransaction().delistResource(_resource, XAResource.TMFAIL);
        // Delisting with TMFAIL marks the transaction rollback-only, so the commit below rolls it
        // back.
        assertEquals(Status.STATUS_MARKED_ROLLBACK, _manager.getStatus());
        assertThrows(RollbackException.class, _manager::commit);
        assertEquals(List.of("start", "end-fail", "rollback"), _resource._calls);
        assertEquals(Status.STATUS_NO_TRANSACTION, _manager.getStatus());

        _resource._calls.clear();
        // Now work ends normally, so the rollback comes from the failing prepare.
        _resource._failPrepare = true;
        _manager.begin();
        _manager.getTransaction().enlistResource(_resource);
        assertThrows(RollbackException.class, _manager::commit);
        assertEquals(List.of("start", "end", "prepare", "rollback"), _resource._calls);
    }

    @Test
    void rollbackEndsAndRollsBackAndRollbackOnlyRefusesEnlisting() throws Exception
    {
        _manager.begin();
        _manager.getTransaction().enlistResource(_resource);
        _manager.rollback();
        // Rollback first ends the branch with TMFAIL, then rolls it back.
        assertEquals(List.of("start", "end-fail", "rollback"), _resource._calls);
        // With no transaction bound any more, a second rollback throws IllegalStateException.
        assertThrows(IllegalStateException.class, _manager::rollback);

        _manager.begin();
        _manager.setRollbackOnly();
        // A rollback-only transaction refuses new resources with RollbackException, and a nested
        // begin is refused with NotSupportedException.
        assertThrows(RollbackException.class, () -> _manager.getTransaction().enlistResource(new _Recorder()));
        assertThrows(NotSupportedException.class, _manager::begin);
        // Ends the transaction, so the manager is left with none on this thread.
        _manager.rollback();
    }
}
