package cydarex.ejipt;

import java.rmi.server.RemoteRef;

/**
 * Base class of the home stubs.
 */
public abstract class _ReferenceableStub
    extends _CallableStub
{
    protected _ReferenceableStub()
    {
    }

    protected _ReferenceableStub(RemoteRef ref)
    {
        super(ref);
    }
}
