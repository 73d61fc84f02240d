package cydarex.ejipt.probe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** Test bean: the home interface. */
public interface ProbeHome extends EJBHome {
    Probe create() throws CreateException, RemoteException;
}
