/*
 * Entity bean that fans JMS messages out to listeners registered per destination, in two ways.
 * Local connections are recorded by id under their filter in _localMap and receive matching
 * messages through _Connection._dispatch. Remote connectors are reference-counted in _remoteMap
 * and receive the serialized message as one UDP multicast datagram to the configured address and
 * port. The add and remove methods build and dismantle these maps, nulling a map once it empties,
 * and _multicast only reads them.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.ResourceManager;
import cydarex.ejipt.StoreManager;
import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._jms._Selector;
import cydarex.ejipt._util.RB;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;

public final class MulticasterBean implements EntityBean {
   /**
    * Filters registered for one destination, each mapped to the ids of the local connections that
    * share that filter.
    */
   private static final class _LocalTarget implements Serializable {
      // members
      final Map _sets = new HashMap(11); // Map<_Filter, Set<connection id>>
      
      // construction
      _LocalTarget(_Connection connection, _Filter filter) {
         Set set = new HashSet(11); // Set<connection id>
         _sets.put(filter, set);
         set.add(connection._connectionId);
      }
      
      // operations
      void _add(_Connection connection, _Filter filter) {
         // Filters are map keys, so a second connection whose filter is equal by equals and
         // hashCode joins the existing set instead of adding an entry.
         Set set = (Set)_sets.get(filter);
         if (set == null) {
            set = new HashSet(11); // Set<connection id>
            _sets.put(filter, set);
         }
         set.add(connection._connectionId);
      }
      
      boolean _remove(_Connection connection, _Filter filter) {
         Set set = (Set)_sets.get(filter);
         // The filter is dropped once no connection is left under it; this returns true once no
         // filters remain, so the caller then drops the whole destination.
         if ((set == null) || (set.remove(connection._connectionId) && set.isEmpty())) {
            _sets.remove(filter);
            return _sets.size() == 0;
         } else
            return false;
      }
   }
   
   /**
    * Connectors registered for one destination with a count per connector, plus a selector kept
    * only while every registration used an equal one.
    */
   private static final class _RemoteTarget implements Serializable {
      // members
      final Map _connectors = new HashMap(11); // Map<Connector, Integer>
      _Selector _selector; // set to null if selectors aren't identical
      
      // construction
      _RemoteTarget(Connector connector, _Selector selector) {
         _connectors.put(connector, new Integer(1));
         _selector = selector;
      }
      
      // operations
      void _add(Connector connector, _Selector selector) {
         // A connector added twice must be removed twice; a null or differing selector clears
         // _selector, and since nothing restores it, it stays null for the life of the target.
         Integer ref = (Integer)_connectors.get(connector);
         _connectors.put(connector, new Integer(1 + (ref == null ? 0 : ref.intValue())));
         if (selector == null || !selector.equals(_selector))
            _selector = null;
      }
      
      boolean _remove(Connector connector) {
         Integer ref = (Integer)_connectors.get(connector);
         // An unknown connector counts as 1 and drops to 0, so it is treated as removed and the
         // result only reports whether the map is empty; a count of 2 becomes 1 and returns false.
         int i = (ref == null ? 1 : ref.intValue()) - 1;
         if (i == 0) {
            _connectors.remove(connector);
            return _connectors.size() == 0;
         } else {
            _connectors.put(connector, new Integer(i));
            return false;
         }
      }
   }
   
   // members
   private final ByteArrayOutputStream _stream = new ByteArrayOutputStream();
   private EntityContext _context;
   private InetAddress _address;
   /**
    * Created on first registration and set back to null when the last destination is removed, so
    * every reader checks for null first.
    */
   private Map _localMap; // Map<_Destination, _LocalTarget>
   private Map _remoteMap; // Map<_Destination, _RemoteTarget>
   /**
    * Port, time to live and maximum datagram size come from ejbPostCreate; _size also bounds the
    * serialized message length.
    */
   private int _port, _ttl, _size;
   private transient MulticastSocket _socket;
   
   // construction
   public MulticasterBean() {}
   
   // remote operations
   public String _addConnection(_Connection connection, _Filter filter) throws RemoteException {
      if (_localMap == null)
         _localMap = new HashMap();
      _Destination d = filter._destination;
      _LocalTarget target = (_LocalTarget)_localMap.get(d);
      if (target == null)
         _localMap.put(d, new _LocalTarget(connection, filter));
      else
         target._add(connection, filter);
      return (String)_context.getPrimaryKey();
   }
   
   public String _addConnector(Connector connector, _Filter filter) throws RemoteException {
      if (_remoteMap == null)
         _remoteMap = new HashMap();
      _Destination d = filter._destination;
      _RemoteTarget target = (_RemoteTarget)_remoteMap.get(d);
      if (target == null)
         _remoteMap.put(d, new _RemoteTarget(connector, filter._selectorImpl));
      else
         target._add(connector, filter._selectorImpl);
      return (String)_context.getPrimaryKey();
   }
   
   public boolean _multicast(Message message) throws _NoListenersException, JMSException, RemoteException {
      boolean r = false;
      
      _Destination key = (_Destination)message.getJMSDestination();
      
      // deliver message to all stateful connections
      _LocalTarget localTarget = _localMap == null ? null : (_LocalTarget)_localMap.get(key);
      if (localTarget != null)
         for (Iterator i = localTarget._sets.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            // Each filter is tested once per message, and on a match the message goes to every
            // live connection in its set; ids whose connection is no longer in
            // _Connection._connections are skipped without changing the result.
            if (((_Filter)entry.getKey())._isMatching(message))
               for (Iterator j = ((Set)entry.getValue()).iterator(); j.hasNext();) {
                  _Connection connection = (_Connection)_Connection._connections.get(j.next());
                  if (connection != null) {
                     connection._dispatch(message);
                     r = true;
                  }
               }
         }

      // deliver message to all stateless clients
      _RemoteTarget remoteTarget = _remoteMap == null ? null : (_RemoteTarget)_remoteMap.get(key);
      if (remoteTarget != null && (remoteTarget._selector == null || remoteTarget._selector._evaluate(message))) { // null selector means no common selector, so the message is sent unfiltered
         try {
            // The shared stream is reset in the finally block, so each message is serialized from
            // an empty buffer even when sending fails.
            new ObjectOutputStream(_stream).writeObject(message);
            byte p[] = _stream.toByteArray();
            // A message whose serialized form exceeds _size, for example 1500 bytes against a size
            // of 1024, is only logged, and r gains nothing from this path.
            if (p.length > _size)
               ResourceManager.getLogger().logWarning(RB.getString(this, "MulticasterBean.messageTooLarge"));
            else {
               if (_socket == null) {
                  _socket = new MulticastSocket(_port);
                  _socket.setSendBufferSize(_size);
                  _socket.setTimeToLive(_ttl);
               }
               _socket.send(new DatagramPacket(p, p.length, _address, _port));
               r = true;
            }
         } catch (Exception ex) {
            ResourceManager.getLogger().logException(ex);
         } finally {
            _stream.reset();
         }
      } 
      
      // A registered target that matched nothing returns false; the exception is reserved for a
      // destination with no local or remote target at all.
      if ((localTarget != null) || (remoteTarget != null))
         return r;
      else // no listeners
         throw new _NoListenersException();
   }
   
   public void _removeConnection(_Connection connection, _Filter filter) throws RemoteException {
      if (_localMap != null) {
         _Destination d = filter._destination;
         _LocalTarget localTarget = (_LocalTarget)_localMap.get(d);
         if (localTarget != null)
            if (localTarget._remove(connection, filter)) {
               _localMap.remove(d);
               if (_localMap.size() == 0)
                  _localMap = null;
            }
      }
   }
   
   public void _removeConnector(Connector connector, _Filter filter) throws RemoteException {
      if (_remoteMap != null) {
         _Destination d = filter._destination;
         _RemoteTarget remoteTarget = (_RemoteTarget)_remoteMap.get(d);
         if (remoteTarget != null)
            if (remoteTarget._remove(connector)) {
            _remoteMap.remove(d);
            if (_remoteMap.size() == 0)
               _remoteMap = null;
         }
      }
   }
   
   // EJB operations
   public void ejbActivate() throws RemoteException {
      try {
         StoreManager.loadInstance();
      } catch (Exception ex) {
         throw new EJBException(ex);
      }
   }
   
   public String ejbCreate(String address, int port, int size, int ttl) throws CreateException, RemoteException {
      // Rejects a port outside 0 to 65535, a time to live outside 0 to 255 or a negative size
      // before resolving the address.
      if ((port < 0) || (port > 65535))
         throw new CreateException(RB.getString(this, "MulticasterBean.invalidPort"));
      if ((ttl < 0) || (ttl > 255))
         throw new CreateException(RB.getString(this, "MulticasterBean.invalidTTL"));
      if (size < 0)
         throw new CreateException(RB.getString(this, "MulticasterBean.invalidSize"));
      try {
         _address = InetAddress.getByName(address);
      } catch (Exception ex) {
         throw new CreateException(ex.toString());
      }
      // The key joins address, port and size, so port 4000 and size 1024 give the address followed
      // by :4000:1024; the time to live is not part of it.
      return address + ":" + port + ":" + size;
   }
   
   public String ejbFindByPrimaryKey(String key) throws FinderException, RemoteException {
      return key;
   }
   
   public void ejbLoad() throws RemoteException {
   }
   
   /**
    * Closes and clears the socket so the next multicast after activation opens a new one; store
    * failures are wrapped in EJBException.
    */
   public void ejbPassivate() throws RemoteException {
      if (_socket != null) {
         _socket.close();
         _socket = null;
      }
      try {
         StoreManager.storeInstance();
      } catch (Exception ex) {
         throw new EJBException(ex);
      }
   }
   
   public void ejbPostCreate(String pk, int port, int size, int ttl) throws CreateException, RemoteException {
      this._port = port;
      this._size = size;
      this._ttl = ttl;
   }
   
   public void ejbRemove() throws RemoveException, RemoteException {
      if (_socket != null) {
         _socket.close();
         _socket = null;
      }
      try {
         Object storeId = _context.getPrimaryKey();
         if (StoreManager.isStored(storeId))
            StoreManager.remove();
      } catch (Exception ex) {
         throw new EJBException(ex);
      }
   }
   
   public void ejbStore() throws RemoteException {
   }
   
   public void setEntityContext(EntityContext context) throws RemoteException {
      this._context = context;
   }
   
   public void unsetEntityContext() throws RemoteException {
      this._context = null;
   }
}
