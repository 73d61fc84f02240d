/*
 * Home of the Txn bean: create takes an int id, while findByPrimaryKey looks a bean up by its
 * Integer primary key.
 */
package cydarex.taglib.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The home interface of TxnBean.
 */
public interface TxnHome extends EJBHome {
    Txn create(int id) throws CreateException, RemoteException;

    Txn findByPrimaryKey(Integer primaryKey) throws FinderException, RemoteException;
}
