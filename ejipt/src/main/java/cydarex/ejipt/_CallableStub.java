package cydarex.ejipt;

import cydarex.ejipt._jta._UserTransaction;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.security.MessageDigest;

/**
 * Base class of the stubs: a call is sent to the remote object's <code>_Callable._invoke</code>
 * with the thread's transaction.
 */
public abstract class _CallableStub
    extends RemoteStub
    implements _Constants
{
    protected static final Object[] _noParams = new Object[0];

    /**
    * The invoked method.
    */
    private static final Method _invoke;

    /**
    * Its hash, as RMI computes it: the first 8 bytes, little-endian, of the SHA-1 of its name and
    * descriptor.
    */
    private static final long _hash;

    static
    {
        try {
            _invoke = _Callable.class.getMethod("_invoke", Long.class, Object[].class, Object.class);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF("_invoke(Ljava/lang/Long;[Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
            out.flush();

            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes.toByteArray());
            long hash = 0;

            for (int i = 0; i < 8; i++) {
                hash += ((long) (digest[i] & 0xFF)) << (i * 8);
            }

            _hash = hash;
        }
        catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected _CallableStub()
    {
    }

    protected _CallableStub(RemoteRef ref)
    {
        super(ref);
    }

    /**
    * Calls the method of the given id on the remote object.
    */
    protected Object _call(Long id, Object[] params)
        throws Exception
    {
        return ref.invoke(this, _invoke, new Object[] {id, params, _UserTransaction._current()}, _hash);
    }
}
