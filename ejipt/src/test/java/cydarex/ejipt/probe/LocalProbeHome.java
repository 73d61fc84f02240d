package cydarex.ejipt.probe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** Test bean: the home interface of LocalProbe. */
public interface LocalProbeHome extends EJBHome {
    LocalProbe create() throws CreateException, RemoteException;
}
