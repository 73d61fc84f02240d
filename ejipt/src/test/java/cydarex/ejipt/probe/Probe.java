package cydarex.ejipt.probe;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/** Test bean: the remote interface. */
public interface Probe extends EJBObject {
    String greet(String name) throws RemoteException;
}
