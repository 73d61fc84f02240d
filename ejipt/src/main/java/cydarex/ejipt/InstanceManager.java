package cydarex.ejipt;

/**
 * Gives a bean the container's state of its instance during the current call.
 */
public final class InstanceManager
    implements _Constants
{
    /**
    * The context of the instance that the current thread runs.
    */
    static final ThreadLocal _current = new ThreadLocal();

    private InstanceManager()
    {
    }

    static _Context _current()
    {
        return (_Context) _current.get();
    }

    /**
    * Tests whether the current instance is the first its home made.
    */
    public static boolean isFirst()
    {
        return _current()._first;
    }

    /**
    * Marks whether the current instance's state must be stored after the call.
    */
    public static void setDirty(boolean dirty)
    {
        _current()._dirty = dirty;
    }

    /**
    * Marks whether the current instance kept its state through its activation, so that it is not
    * loaded.
    */
    public static void setCached(boolean cached)
    {
        _current()._cached = cached;
    }
}
