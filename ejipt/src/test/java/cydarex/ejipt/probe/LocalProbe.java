package cydarex.ejipt.probe;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/** Test bean run inside the server: local JMS connections. */
public interface LocalProbe extends EJBObject {
    String dispatch(String queueName) throws RemoteException, Exception;

    String answerWaiting(String queueName) throws RemoteException, Exception;

    String shareFilter(String queueName) throws RemoteException, Exception;
}
