package cydarex.ejipt._jta;

import cydarex.ejipt._Constants;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.transaction.xa.Xid;

/**
 * A transaction id: a global id made of a random id of this JVM and a counter, and a branch
 * qualifier (empty for the transaction itself).
 */
public final class _Xid
    implements Xid, Serializable, _Constants
{
    /**
    * The format id of all the ids made here.
    */
    static final int _FORMAT = 0x5F4A5441;

    /**
    * The random part of the global ids made by this JVM.
    */
    private static final UUID _node = UUID.randomUUID();

    /**
    * The counter of global ids.
    */
    private static final AtomicLong _globalCount = new AtomicLong();

    /**
    * The counter of branch qualifiers.
    */
    private static final AtomicLong _branchCount = new AtomicLong();

    private final int _format;

    private final byte[] _global;

    private final byte[] _branch;

    /**
    * Makes a new unique global id with an empty branch qualifier.
    */
    public _Xid()
    {
        this(_FORMAT, ByteBuffer.allocate(24).putLong(_node.getMostSignificantBits()).
            putLong(_node.getLeastSignificantBits()).putLong(_globalCount.incrementAndGet()).array(),
            new byte[0]);
    }

    private _Xid(int format, byte[] global, byte[] branch)
    {
        _format = format;
        _global = global;
        _branch = branch;
    }

    /**
    * Gets the id of a global transaction (its branch qualifier empty); null for null.
    */
    static _Xid _global(Xid xid)
    {
        if (xid == null) {
            return null;
        }

        return new _Xid(xid.getFormatId(), xid.getGlobalTransactionId(), new byte[0]);
    }

    /**
    * Makes a new branch of this id's global transaction.
    */
    _Xid _newBranch()
    {
        return new _Xid(_format, _global, ByteBuffer.allocate(8).putLong(_branchCount.incrementAndGet()).array());
    }

    public int getFormatId()
    {
        return _format;
    }

    public byte[] getGlobalTransactionId()
    {
        return _global.clone();
    }

    public byte[] getBranchQualifier()
    {
        return _branch.clone();
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof _Xid)) {
            return false;
        }

        _Xid xid = (_Xid) object;

        return xid._format == _format && Arrays.equals(xid._global, _global) && Arrays.equals(xid._branch, _branch);
    }

    public int hashCode()
    {
        return 31 * Arrays.hashCode(_global) + Arrays.hashCode(_branch);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < _global.length; i++) {
            sb.append(String.format("%02x", Byte.valueOf(_global[i])));
        }

        sb.append(':');

        for (int i = 0; i < _branch.length; i++) {
            sb.append(String.format("%02x", Byte.valueOf(_branch[i])));
        }

        return sb.toString();
    }
}
