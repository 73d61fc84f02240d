package cydarex.taglib.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The remote interface of TxnBean.
 */
public interface Txn extends EJBObject {
    /**
     * Runs an SQL statement on the named data source.
     */
    void setSql(String ds, String sql) throws RemoteException;
}
