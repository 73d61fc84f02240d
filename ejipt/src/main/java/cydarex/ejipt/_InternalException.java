package cydarex.ejipt;

/**
 * An error of the EJIPT runtime whose message has already been logged.
 */
public class _InternalException
    extends RuntimeException
{
    public _InternalException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
