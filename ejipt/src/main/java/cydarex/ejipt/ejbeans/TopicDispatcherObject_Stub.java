/*
 * Client-side proxy that forwards every TopicDispatcher and EJBObject call to the remote bean
 * through the inherited _call. Each method packs its arguments into an Object array, wrapping
 * primitives as Boolean, and passes it with a fixed Long method id. It then casts the returned
 * Object to the declared return type, or ignores it for void methods. Exceptions are sorted the
 * same way in every method: declared exceptions raised by the remote method pass through
 * unchanged, unchecked exceptions pass through, and anything else becomes an UnexpectedException.
 * Instances hold no state of their own beyond what the superclass keeps.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._jms._Filter;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;

public final class TopicDispatcherObject_Stub
    extends _CallableStub
    implements TopicDispatcher {
  /**
   * Method ids passed to _call, one per remote operation. They are consecutive values, base to
   * base plus ten, and the first equals the _base constant in UserHomeObject and UserObject. They
   * must stay distinct, or two calls would reach the same remote method.
   */
  private static final Long REMOVE_METHOD_ID = new Long(970611258940L);
  private static final Long GET_EJB_HOME_METHOD_ID = new Long(970611258941L);
  private static final Long GET_HANDLE_METHOD_ID = new Long(970611258942L);
  private static final Long GET_PRIMARY_KEY_METHOD_ID = new Long(970611258943L);
  private static final Long IS_IDENTICAL_METHOD_ID = new Long(970611258944L);
  private static final Long GET_METHOD_ID = new Long(970611258945L);
  private static final Long ADD_QUEUE_METHOD_ID = new Long(970611258946L);
  private static final Long FIND_QUEUE_METHOD_ID = new Long(970611258947L);
  private static final Long GET_MULTICASTER_METHOD_ID = new Long(970611258948L);
  private static final Long PUBLISH_METHOD_ID = new Long(970611258949L);
  private static final Long REMOVE_QUEUE_METHOD_ID = new Long(970611258950L);

  /**
   * No-argument form; the superclass is left to obtain or receive its remote reference.
   */
  public TopicDispatcherObject_Stub() {
    super();
  }

  /**
   * Hands the remote reference to the superclass, which _call then uses.
   */
  public TopicDispatcherObject_Stub(RemoteRef ref) {
    super(ref);
  }

  public MessageQueue _addQueue(String name) throws RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = name;

      // The result is cast directly, so a reply of another type fails here with a
      // ClassCastException, and that is rethrown by the RuntimeException handler below.
      return (MessageQueue)this._call(ADD_QUEUE_METHOD_ID, args);
    }
    catch (InvocationTargetException ite) {
      // _call reports an exception thrown by the remote method by wrapping it in
      // InvocationTargetException. Unwrapping it lets a RemoteException raised by the bean reach
      // the caller as itself. Any other target exception is wrapped in UnexpectedException,
      // because this method declares only RemoteException.
      Throwable ex = ite.getTargetException();
      if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      // This handler must come before the Exception handler. Without it, unchecked exceptions from
      // _call or the cast would be wrapped in UnexpectedException instead of propagating as they
      // are.
      throw ex;
    }
    catch (RemoteException ex) {
      // Rethrows a RemoteException raised by _call itself, for example a transport failure, rather
      // than one from the bean. Without this handler the Exception handler below would wrap it.
      throw ex;
    }
    catch (Exception ex) {
      // Only checked exceptions that _call throws and that no earlier handler matched reach this
      // point. They become an UnexpectedException, since the method may throw nothing else that is
      // checked.
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public MessageQueue _findQueue(String name) throws FinderException,
      RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = name;

      return (MessageQueue)this._call(FIND_QUEUE_METHOD_ID, args);
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      // FinderException is tested first because it is declared here. A FinderException from the
      // remote lookup reaches the caller unchanged instead of being wrapped as undeclared.
      if (ex instanceof FinderException)
        throw (FinderException)ex;
      else if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public Message _get(_Filter filter, int[] indexArray) throws
      JMSException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = filter;
      // Arguments go in parameter order, filter first and then the index array, and that order
      // must match what the remote method expects.
      args[1] = indexArray;

      return (Message)this._call(GET_METHOD_ID, args);
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      if (ex instanceof JMSException)
        throw (JMSException)ex;
      else if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public Multicaster _getMulticaster(boolean asyncPublish) throws RemoteException {
    try {
      Object[] args = new Object[1];
      // The args array holds only Objects, so the primitive flag is boxed before the call.
      args[0] = new Boolean(asyncPublish);

      return (Multicaster)this._call(GET_MULTICASTER_METHOD_ID, args);
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public void _publish(javax.jms.Message message, boolean safe) throws
      JMSException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = message;
      // The safe flag is boxed like asyncPublish in _getMulticaster. The message object itself is
      // placed in the array as it is.
      args[1] = new Boolean(safe);

      // The void method ignores the value _call returns. Only the exceptions matter here.
      this._call(PUBLISH_METHOD_ID, args);

      return ;
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      if (ex instanceof JMSException)
        throw (JMSException)ex;
      else if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public void _removeQueue(String name) throws RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = name;

      // Sends the queue name as the single argument and ignores the result.
      this._call(REMOVE_QUEUE_METHOD_ID, args);

      return ;
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public EJBHome getEJBHome() throws RemoteException {
    try {
      // Methods without parameters pass the inherited _noParams array instead of building a new
      // one.
      return (EJBHome)this._call(GET_EJB_HOME_METHOD_ID, _noParams);
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public Handle getHandle() throws RemoteException {
    try {
      return (Handle)this._call(GET_HANDLE_METHOD_ID, _noParams);
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public Object getPrimaryKey() throws RemoteException {
    try {
      // No cast is needed, because the primary key is declared as a plain Object.
      return this._call(GET_PRIMARY_KEY_METHOD_ID, _noParams);
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public boolean isIdentical(EJBObject reference) throws RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = reference;

      // The reply is expected to be a Boolean and is unboxed into the primitive result.
      return ( (Boolean) this._call(IS_IDENTICAL_METHOD_ID, args)).
          booleanValue();
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }

  public void remove() throws RemoteException, RemoveException {
    try {
      this._call(REMOVE_METHOD_ID, _noParams);

      return ;
    }
    catch (InvocationTargetException ite) {
      Throwable ex = ite.getTargetException();
      // RemoteException and RemoveException are unrelated types, so the order of these two tests
      // does not change which one matches. Both are declared and rethrown as they are.
      if (ex instanceof RemoteException)
        throw (RemoteException)ex;
      else if (ex instanceof RemoveException)
        throw (RemoveException)ex;
      else
        throw new UnexpectedException("Undeclared checked exception",
                                      (Exception)ex);
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (RemoteException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new UnexpectedException("Unexpected exception", ex);
    }
  }
}
