package cydarex.ejipt.probe;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/** Test bean: the remote interface. */
public interface Probe extends EJBObject {
    /** A nested class as parameter, result and exception type, which generated stubs must name. */
    class Refusal extends Exception {
    }

    String greet(String name) throws RemoteException;

    Refusal refuse(Refusal refusal) throws Refusal, RemoteException;
}
