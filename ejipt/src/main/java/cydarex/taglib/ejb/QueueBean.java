/*
 * Keeps an in-memory list of JMS messages for a message queue entity. onAdding appends a message
 * and onRemoved deletes one, and each change flags the instance dirty through InstanceManager.
 * After the superclass load or post-create step, the current list is handed to loadMessages as an
 * array.
 */
package cydarex.taglib.ejb;

import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.ResourceManager;
import cydarex.ejipt.ejbeans.MessageQueueBean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.ejb.EJBException;
import javax.jms.JMSException;
import javax.jms.Message;

public class QueueBean extends MessageQueueBean {

    private ArrayList messages = new ArrayList();

    public void ejbLoad() throws RemoteException {
        super.ejbLoad();
        try {
            // The list is copied into a correctly sized Message array, and any failure is rethrown
            // as an unchecked EJBException.
            loadMessages( (Message[]) messages.toArray( new Message[ messages.size() ] ) );
        }  catch ( Exception e )  {
            throw new EJBException( e );
        } 
    }

    public void ejbPostCreate( String name ) throws RemoteException {
        super.ejbPostCreate( name );
        try {
            loadMessages( (Message[]) messages.toArray( new Message[ messages.size() ] ) );
        }  catch ( Exception e )  {
            throw new EJBException( e );
        } 
    }


    public void onAdding( Message msg ) throws JMSException {
        ResourceManager.getLogger().logMessage( "adding message" );
        messages.add( msg );
        InstanceManager.setDirty( true );
    }

    // Drops the first stored message equal to the given one.
    public void onRemoved( Message msg ) {
        ResourceManager.getLogger().logMessage( "message removed" );
        for ( Iterator iter = messages.iterator(); iter.hasNext(); )
            if ( msg.equals( iter.next() ) ) {
                iter.remove();
                // Dirty is flagged only when a match was actually removed, so removing an absent
                // message changes nothing.
                InstanceManager.setDirty( true );
                break;
            }
    }
}
