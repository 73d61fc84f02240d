package cydarex.ejipt;

/**
 * Marker interface of the EJIPT classes; it declares no members.
 */
public interface _Constants
{
}
