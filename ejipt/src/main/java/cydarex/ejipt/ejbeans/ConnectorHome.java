package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connection;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * A local connection is kept by the connector; a remote one, or null, leaves it without one.
 */
public interface ConnectorHome extends EJBHome {
   Connector create(_Connection connection) throws CreateException, RemoteException;
}
