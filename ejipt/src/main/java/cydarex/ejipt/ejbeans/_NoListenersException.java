package cydarex.ejipt.ejbeans;

/**
 * Thrown by a multicaster when nothing is registered for a message's destination.
 */
public class _NoListenersException extends Exception {
}
