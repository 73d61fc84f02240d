/*
 * Serves a skeleton-based RMI call by reading the method id, parameters and transaction id and
 * passing them to `_Callable._invoke`. It ignores the operation number and the hash, because
 * `_invoke` is the only operation.
 */
package cydarex.ejipt;

import java.io.ObjectInput;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;

/**
 * Base class of the skeletons that compatible deploys generate: a call is forwarded to
 * <code>_Callable._invoke</code>.
 */
public class _CallableSkel
    implements Skeleton, _Constants
{
    public _CallableSkel()
    {
    }

    public void dispatch(Remote object, RemoteCall call, int opnum, long hash)
        throws Exception
    {
        ObjectInput in = call.getInputStream();
        // The three reads follow the order in which `_CallableStub._call` sends id, params and
        // xid.
        Object result = ((_Callable) object)._invoke((Long) in.readObject(), (Object[]) in.readObject(),
            in.readObject());

        call.releaseInputStream();
        call.getResultStream(true).writeObject(result);
    }

    public Operation[] getOperations()
    {
        return new Operation[] {new Operation("java.lang.Object _invoke(java.lang.Long, java.lang.Object[], java.lang.Object)")};
    }
}
