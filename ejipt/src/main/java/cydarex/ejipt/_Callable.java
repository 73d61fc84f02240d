package cydarex.ejipt;

import java.rmi.Remote;

/**
 * The one remote interface of the home and object classes: the stubs invoke it with a method id,
 * the parameters and the caller's transaction.
 */
public interface _Callable
    extends Remote
{
    Object _invoke(Long id, Object[] params, Object xid)
        throws Exception;
}
