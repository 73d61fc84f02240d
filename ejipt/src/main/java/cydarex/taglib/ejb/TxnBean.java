/*
 * Entity bean whose only real work is running SQL: setSql gets a connection for the named data
 * source from ResourceManager, executes one statement and closes the connection. The primary key
 * is the int given to create, the finder returns any key unchanged without a lookup, the lifecycle
 * callbacks do nothing, and removal is always refused.
 */
package cydarex.taglib.ejb;

import cydarex.ejipt.ResourceManager;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class TxnBean implements EntityBean {

    private EntityContext context;
    
    public void ejbActivate() throws RemoteException {
    }

    public Integer ejbCreate(int id) throws CreateException, RemoteException {
        return new Integer( id );
    }
    
    public Integer ejbFindByPrimaryKey(Integer primaryKey) throws FinderException, RemoteException {
        return primaryKey;
    }
    
    public void ejbLoad() throws RemoteException {
    }

    public void ejbPassivate() throws RemoteException {
    }

    public void ejbPostCreate(int id) throws CreateException, RemoteException {
    }

    public void ejbRemove() throws RemoveException, RemoteException {
        // Every remove request on this bean fails with this exception.
        throw new RemoveException();
    }

    public void ejbStore() throws RemoteException {
    }

    public void setEntityContext(EntityContext entityContext) throws RemoteException {
        context = entityContext;
    }

    // Runs the given SQL statement against the named data source.
    public void setSql( String ds, String sql ) throws RemoteException {
        try {
            Connection conn = ResourceManager.getConnection( ds );
            try {
                Statement stmt = conn.createStatement();
                stmt.execute( sql );
                stmt.close();
            } finally {
                // The finally block closes the connection even when createStatement or execute
                // throws.
                conn.close();
            }
        } catch ( SQLException e ) {
            e.printStackTrace();
            // The stack trace is printed, then only the message text goes into the EJBException,
            // without the SQLException as its cause.
            throw new EJBException( e.getMessage() );
        }
    }
    
    public void unsetEntityContext() throws RemoteException {
        context = null;
    }

}
