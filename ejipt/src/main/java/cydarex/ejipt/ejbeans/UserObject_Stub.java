/*
 * Client-side proxy for the User interface that forwards every call through the inherited _call
 * method. Each method packs its arguments into an Object array, or passes the inherited _noParams
 * when it has none, sends it together with a fixed Long method identifier, and casts the returned
 * Object to the declared return type. Failures are sorted so that only exceptions the interface
 * method declares escape: an InvocationTargetException is unwrapped, runtime and remote exceptions
 * pass through, and anything else becomes an UnexpectedException. Apart from what the superclass
 * keeps, the only state is the static identifiers shared by all instances.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Final proxy class; every method follows the same pack, call, cast and exception-sorting pattern,
 * so a new User method needs its own identifier constant and a copy of that pattern.
 */
public final class UserObject_Stub
    extends _CallableStub
    implements User
{
  /**
   * Each constant is the identifier _call receives for one interface method; the values must stay
   * distinct, or two methods would be sent under one identifier.
   */
  private final static Long METHOD_REMOVE = new Long(970611258940l);
  private final static Long METHOD_GET_EJB_HOME = new Long(970611258941l);
  private final static Long METHOD_GET_HANDLE = new Long(970611258942l);
  private final static Long METHOD_GET_PRIMARY_KEY = new Long(970611258943l);
  private final static Long METHOD_IS_IDENTICAL = new Long(970611258944l);
  private final static Long METHOD_GET_NAME = new Long(970611258945l);
  private final static Long METHOD_GET_PROPERTIES = new Long(970611258946l);
  private final static Long METHOD_SET_PROPERTIES = new Long(970611258947l);
  private final static Long METHOD_CHECK_PASSWORD = new Long(970611258948l);

  // Constructors
  public UserObject_Stub()
  {
    super();
  }
  /**
   * Hands the RemoteRef to the superclass, which keeps it; the no-argument constructor above
   * leaves that to the superclass default.
   */
  public UserObject_Stub(RemoteRef ref)
  {
    super(ref);
  }

  // Methods
  public void checkPassword(String entry)
      throws SecurityException, RemoteException
  {
    try {
      // One slot per parameter, in declaration order, so checkPassword("abc") sends an array of
      // length 1 whose element 0 is "abc".
      Object[] args = new Object[1];
      args[0] = entry;
      this._call(METHOD_CHECK_PASSWORD, args);
      return;
    } catch (InvocationTargetException invocationexception) {
      // The exception raised by the invoked method is carried inside the InvocationTargetException
      // and is checked against each declared type in turn.
      Throwable throwable = invocationexception.getTargetException();
      // SecurityException is unchecked, so without this test it would fall through to the wrapping
      // below and lose its type.
      if (throwable instanceof SecurityException)
        throw (SecurityException) throwable;
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      // A target that is neither declared type, for example an IOException, is wrapped with the
      // message "Undeclared checked exception" and keeps the original as its cause.
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      // Unchecked exceptions from _call are rethrown as they are, so the Exception clause below
      // does not wrap them.
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      // UnexpectedException is a RemoteException, so wrapping keeps the method within its throws
      // clause.
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

  public EJBHome getEJBHome()
      throws RemoteException
  {
    try {
      // The returned Object is cast to EJBHome; a result of another type fails here with
      // ClassCastException, which the RuntimeException clause passes on unchanged.
      return (EJBHome)this._call(METHOD_GET_EJB_HOME,_noParams);
    } catch (InvocationTargetException invocationexception) {
      Throwable throwable = invocationexception.getTargetException();
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

  public Handle getHandle()
      throws RemoteException
  {
    try {
      return (Handle)this._call(METHOD_GET_HANDLE,_noParams);
    } catch (InvocationTargetException invocationexception) {
      Throwable throwable = invocationexception.getTargetException();
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

  public String getName()
      throws RemoteException
  {
    try {
      return (String)this._call(METHOD_GET_NAME,_noParams);
    } catch (InvocationTargetException invocationexception) {
      Throwable throwable = invocationexception.getTargetException();
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

  public Object getPrimaryKey()
      throws RemoteException
  {
    try {
      // No cast is needed because the declared return type is Object.
      return this._call(METHOD_GET_PRIMARY_KEY,_noParams);
    } catch (InvocationTargetException invocationexception) {
      Throwable throwable = invocationexception.getTargetException();
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

  public Map getProperties()
      throws RemoteException
  {
    try {
      return (Map)this._call(METHOD_GET_PROPERTIES,_noParams);
    } catch (InvocationTargetException invocationexception) {
      Throwable throwable = invocationexception.getTargetException();
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

  public boolean isIdentical(EJBObject object)
      throws RemoteException
  {
    try {
      Object[] args = new Object[1];
      args[0] = object;
      // The result is cast to Boolean and unboxed, so a null result fails with
      // NullPointerException, which the RuntimeException clause rethrows.
      return ((Boolean)this._call(METHOD_IS_IDENTICAL, args)).booleanValue();
    } catch (InvocationTargetException invocationexception) {
      Throwable throwable = invocationexception.getTargetException();
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

  public void remove()
      throws RemoteException, RemoveException
  {
    try {
      this._call(METHOD_REMOVE,_noParams);
      return;
    } catch (InvocationTargetException invocationexception) {
      Throwable throwable = invocationexception.getTargetException();
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      // remove is the only method that also lets RemoveException through; the remote test comes
      // first, but the two types are unrelated, so the order does not change the outcome.
      if (throwable instanceof RemoveException)
        throw (RemoveException) throwable;
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

  /**
   * The Map is sent as the single argument; the call returns nothing, and any result from _call is
   * ignored.
   */
  public void setProperties(Map properties)
      throws RemoteException
  {
    try {
      Object[] args = new Object[1];
      args[0] = properties;
      this._call(METHOD_SET_PROPERTIES, args);
      return;
    } catch (InvocationTargetException invocationexception) {
      // As in the other methods, only RemoteException is declared, so any other checked target is
      // wrapped below as undeclared.
      Throwable throwable = invocationexception.getTargetException();
      if (throwable instanceof RemoteException)
        throw (RemoteException) throwable;
      throw new UnexpectedException
		("Undeclared checked exception",(Exception)throwable);
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    } catch (RemoteException remoteexception) {
      throw remoteexception;
    } catch (Exception exception) {
      throw new UnexpectedException("Unexpected exception", exception);
    }
  }

}
