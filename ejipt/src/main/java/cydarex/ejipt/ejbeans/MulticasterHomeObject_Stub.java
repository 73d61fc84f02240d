/*
 * Acts as the client-side proxy for the Multicaster home: every method packs its arguments into an
 * Object array, hands them with a fixed Long id to the inherited _call, and casts the reply to the
 * declared return type. All six methods share one error policy. An exception thrown by the bean
 * arrives wrapped in InvocationTargetException, is unwrapped, and is rethrown as-is when the
 * method declares it. RuntimeException and RemoteException raised by _call itself pass through
 * unchanged, and other checked exceptions are wrapped in UnexpectedException.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._ReferenceableStub;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/** EJB component home stub.
  * @see MulticasterHome
  */
public final class MulticasterHomeObject_Stub extends _ReferenceableStub implements MulticasterHome {
  /** Create a home stub.
    */
  public MulticasterHomeObject_Stub() {
  }

  /** Create a home stub.
    * @param ref an object reference.
    */
  public MulticasterHomeObject_Stub(RemoteRef ref) {
    // The reference is held by the superclass; the stub itself keeps no instance fields, only the
    // static ids below.
    super(ref);
  }

/**
 * The ids run upward from 970611258940 in the same order as the home table in
 * RoleHomeObject._createMethods: remove(Handle) +0, remove(Object) +1, getEJBMetaData +2,
 * getHomeHandle +3, create +4, findByPrimaryKey +5.
 */
static private final Long removeHandleId = new Long(970611258940L);
static private final Long removeObjectId = new Long(970611258941L);
static private final Long getEJBMetaDataId = new Long(970611258942L);
static private final Long getHomeHandleId = new Long(970611258943L);
static private final Long createId = new Long(970611258944L);
static private final Long findByPrimaryKeyId = new Long(970611258945L);

  /** Create an EJB component.
    */
  public Multicaster create(java.lang.String p1,int p2,int p3,int p4) throws CreateException, RemoteException {
    // The catch order is required by the compiler, since catch (Exception) must come last, and it
    // fixes what callers see. RuntimeException and RemoteException from _call pass through
    // unchanged, so only other checked exceptions reach the final catch and become
    // UnexpectedException.
    try {
      // An Object[] cannot hold primitives, so the three int arguments are boxed as Integer before
      // sending.
      Object ret = _call(createId,new Object[] { p1,new Integer(p2),new Integer(p3),new Integer(p4) });
      return (Multicaster)ret;
    }
    catch (InvocationTargetException e) {
      // The target exception is the one the bean method itself threw. CreateException and
      // RemoteException are the only ones create declares, so any other checked type is wrapped in
      // UnexpectedException just below.
      Throwable t = e.getTargetException();
      if (t instanceof CreateException) throw (CreateException)t;
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Find a persistent EJB component.
    */
  public Multicaster findByPrimaryKey(java.lang.String p1) throws FinderException, RemoteException {
    try {
      // A null key goes into the array as-is; the stub does no checking of its own.
      Object ret = _call(findByPrimaryKeyId,new Object[] { p1 });
      return (Multicaster)ret;
    }
    catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof FinderException) throw (FinderException)t;
      if (t instanceof RemoteException) throw (RemoteException)t;
      throw new UnexpectedException("Undeclared checked exception",(Exception)t);
    }
    catch (RuntimeException e) { throw e; }
    catch (RemoteException e) { throw e; }
    catch (Exception e) { throw new UnexpectedException("Unexpected exception",e); }
  }

  /** Get EJB meta-data.
    */
  public EJBMetaData getEJBMetaData() throws RemoteException {
    try {
      // Methods without arguments pass the static _noParams array from _CallableStub instead of
      // allocating an empty one.
      Object ret = _call(getEJBMetaDataId,_CallableStub._noParams);
      return (EJBMetaData)ret;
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

  /** Get a home handle.
    */
  public HomeHandle getHomeHandle() throws RemoteException {
    try {
      Object ret = _call(getHomeHandleId,_CallableStub._noParams);
      return (HomeHandle)ret;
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

  /** Remove an EJB component.
    */
  public void remove(java.lang.Object p1) throws RemoteException, RemoveException {
    try {
      // Java picks this overload by the static type of the argument, so a Handle held in an Object
      // variable is sent with removeObjectId rather than removeHandleId.
      _call(removeObjectId,new Object[] { p1 });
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

  /** Remove an EJB component by its handle.
    */
  public void remove(javax.ejb.Handle p1) throws RemoteException, RemoveException {
    try {
      _call(removeHandleId,new Object[] { p1 });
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
