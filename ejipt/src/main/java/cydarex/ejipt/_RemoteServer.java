package cydarex.ejipt;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The administration of a running EJIPT server.
 */
public interface _RemoteServer
    extends Remote
{
    void _ping()
        throws RemoteException;

    /**
    * Gets the used and the total memory in bytes.
    */
    long[] _getMemory()
        throws RemoteException;

    /**
    * Runs the garbage collector and gets the used memory in bytes.
    */
    long _runGC()
        throws RemoteException;

    /**
    * Loads the beans of a new deploy.
    */
    void _reload()
        throws RemoteException;
}
