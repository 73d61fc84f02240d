/*
 * Forwards calls on a Multicaster entity from the client to the server: each method sends a Long
 * method id and its arguments through the inherited _call and converts the reply to the declared
 * type, unboxing Boolean replies for _multicast and isIdentical. Four underscore methods add and
 * remove connections or connectors, each paired with a _Filter, and _multicast passes one JMS
 * Message and returns the bean's boolean answer. The bean's own exception is unwrapped from
 * InvocationTargetException and rethrown when declared, while other checked exceptions become
 * UnexpectedException.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Filter;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;

/** EJB component stub for the EJB server.  Routes calls from the EJB client.
  * @see Multicaster
  */
public final class MulticasterObject_Stub extends _CallableStub implements Multicaster {
  /** Create a stub.
    */
  public MulticasterObject_Stub() {
  }

  /** Create a stub.
    * @param ref an object reference.
    */
  public MulticasterObject_Stub(RemoteRef ref) {
    // Only the reference is passed on; no instance state lives in this class.
    super(ref);
  }

/**
 * Each id is MulticasterObject._base (970611258940) plus the index of the same method in
 * MulticasterObject._createMethods; for example, multicastId 970611258947 is base + 7, matching
 * methods[7] "_multicast". Keep the two lists in step when methods are added or reordered.
 */
static private final Long removeId = new Long(970611258940L);
static private final Long getEJBHomeId = new Long(970611258941L);
static private final Long getHandleId = new Long(970611258942L);
static private final Long getPrimaryKeyId = new Long(970611258943L);
static private final Long isIdenticalId = new Long(970611258944L);
static private final Long addConnectionId = new Long(970611258945L);
static private final Long addConnectorId = new Long(970611258946L);
static private final Long multicastId = new Long(970611258947L);
static private final Long removeConnectionId = new Long(970611258948L);
static private final Long removeConnectorId = new Long(970611258949L);

  /** Add a connection.
    * @param p1 the connection to add.
    * @param p2 a filter for selective multicasting.
    */
  public java.lang.String _addConnection(_Connection p1,_Filter p2) throws RemoteException {
    try {
      // The connection and the filter go into one array in parameter order. The reply is cast to
      // String, so a reply of any other type fails here with ClassCastException, which the
      // RuntimeException catch rethrows unchanged.
      Object ret = _call(addConnectionId,new Object[] { p1,p2 });
      return (java.lang.String)ret;
    }
    catch (InvocationTargetException e) {
      // Only RemoteException is declared here, so any other checked exception the bean throws is
      // wrapped as "Undeclared checked exception".
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Add a connector.
    * @param p1 the connector to add.
    * @param p2 a filter for selective multicasting.
    */
  public java.lang.String _addConnector(Connector p1,_Filter p2) throws RemoteException {
    try {
      // Same shape as _addConnection, but sent under addConnectorId with a Connector as the first
      // argument.
      Object ret = _call(addConnectorId,new Object[] { p1,p2 });
      return (java.lang.String)ret;
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Multicast a message.
    * @param p1 the message to multicast.
    */
  public boolean _multicast(Message p1) throws _NoListenersException, JMSException, RemoteException {
    try {
      Object ret = _call(multicastId,new Object[] { p1 });
      // The reply arrives as a Boolean object and is unboxed here. A null reply would throw
      // NullPointerException, which the RuntimeException catch rethrows unchanged.
      return ((Boolean)ret).booleanValue();
    }
    catch (InvocationTargetException e) {
      // _NoListenersException is tested first, then JMSException, then RemoteException; the first
      // test that matches decides which declared type the caller sees.
      Throwable t = e.getTargetException();
      if (t instanceof _NoListenersException) throw (_NoListenersException)t;
      if (t instanceof JMSException) throw (JMSException)t;
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Remove a connection.
    * @param p1 the connection to remove.
    * @param p2 a filter for selective multicasting.
    */
  public void _removeConnection(_Connection p1,_Filter p2) throws RemoteException {
    try {
      // No reply value is used; returning without an exception is the only result.
      _call(removeConnectionId,new Object[] { p1,p2 });
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Remove a connector.
    * @param p1 the connector to remove.
    * @param p2 a filter for selective multicasting.
    */
  public void _removeConnector(Connector p1,_Filter p2) throws RemoteException {
    try {
      // Sent under removeConnectorId with the same argument layout as _addConnector.
      _call(removeConnectorId,new Object[] { p1,p2 });
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Get the EJB's home.
    */
  public EJBHome getEJBHome() throws RemoteException {
    try {
      // The reply is cast to EJBHome, the generic interface, not to a Multicaster-specific home
      // type.
      Object ret = _call(getEJBHomeId,_CallableStub._noParams);
      return (EJBHome)ret;
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Get a handle to the EJB.
    */
  public Handle getHandle() throws RemoteException {
    try {
      Object ret = _call(getHandleId,_CallableStub._noParams);
      return (Handle)ret;
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Get the EJB's primary key.
    */
  public java.lang.Object getPrimaryKey() throws RemoteException {
    try {
      // getPrimaryKey returns Object, so the reply is handed back without a cast.
      return _call(getPrimaryKeyId,_CallableStub._noParams);
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Test if identical.
    */
  public boolean isIdentical(EJBObject p1) throws RemoteException {
    try {
      // The identity test is not done in the stub: p1 is sent, and the Boolean reply is unboxed.
      Object ret = _call(isIdenticalId,new Object[] { p1 });
      return ((Boolean)ret).booleanValue();
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Remove the EJB.
    */
  public void remove() throws RemoteException, RemoveException {
    try {
      // remove declares RemoveException as well as RemoteException, so a RemoveException thrown by
      // the bean reaches the caller unwrapped.
      _call(removeId,_CallableStub._noParams);
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof RemoteException) throw (RemoteException)t;
      if (t instanceof RemoveException) throw (RemoveException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

}
