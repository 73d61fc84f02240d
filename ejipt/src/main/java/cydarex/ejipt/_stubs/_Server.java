package cydarex.ejipt._stubs;

/**
 * The server that <code>Server -start</code> runs, loaded with the deployed classes.
 */
public class _Server
    extends cydarex.ejipt.tools.Server
{
}
