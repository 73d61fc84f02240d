/*
 * Forwards each LoginSession call through the inherited _call, passing a fixed Long operation id
 * and an Object array of arguments, then casts the returned Object to the declared result type.
 * Every method applies the same failure mapping. An InvocationTargetException is unwrapped so that
 * a declared exception (RemoteException, plus RemoveException for remove) reaches the caller as
 * itself. Runtime and remote exceptions raised directly are rethrown unchanged, and any other
 * exception becomes java.rmi.UnexpectedException. The class declares no instance fields, so any
 * per-instance state belongs to the superclass, set through the RemoteRef constructor.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

public final class LoginSessionObject_Stub
    extends _CallableStub
    implements cydarex.ejipt.ejbeans.LoginSession {
    /**
     * Operation ids handed to _call as its first argument. Within this class each value is
     * distinct, so no two methods send the same id. The same numbers are bound to different
     * operations in the other stubs, so a value only has meaning against this interface, and
     * changing one changes which operation a method requests.
     */
    private static final java.lang.Long removeId = new java.lang.Long(970611258940L);
    private static final java.lang.Long getEJBHomeId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getHandleId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getPrimaryKeyId = new java.lang.Long(970611258943L);
    private static final java.lang.Long isIdenticalId = new java.lang.Long(970611258944L);
    /**
     * getUserId is the only id here for an operation outside the javax.ejb.EJBObject set covered
     * by the five ids above it.
     */
    private static final java.lang.Long getUserId = new java.lang.Long(970611258945L);

    // Constructors

    public LoginSessionObject_Stub()
    {
    }

    /**
     * Hands the RemoteRef to the superclass; the no-argument constructor above sets nothing itself
     * and relies on the superclass default.
     */
    public LoginSessionObject_Stub(java.rmi.server.RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    // Methods

    public javax.ejb.EJBHome getEJBHome()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            // _noParams is sent because getEJBHome takes no arguments. The cast to EJBHome lets
            // null through but throws ClassCastException for any other type, and the
            // RuntimeException clause below rethrows that unchanged.
            retVal = _call(getEJBHomeId, _noParams);
            return (javax.ejb.EJBHome) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            // The invoked operation's own exception arrives wrapped in InvocationTargetException;
            // getTargetException recovers it so the caller does not see the wrapper.
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // Anything carried that is not a RemoteException is outside the throws clause, so it
            // is wrapped. For example, a java.io.IOException from the operation surfaces as
            // UnexpectedException with the message "Undeclared checked exception".
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            // Runtime exceptions from _call or from the cast are rethrown here, before the
            // catch-all below would wrap them.
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            // RemoteException extends IOException, not RuntimeException, so it needs its own
            // clause to escape the catch-all unchanged.
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            // UnexpectedException is itself a RemoteException, so this keeps every remaining
            // checked failure within the method's declared throws clause.
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public javax.ejb.Handle getHandle()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(getHandleId, _noParams);
            return (javax.ejb.Handle) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public java.lang.Object getPrimaryKey()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(getPrimaryKeyId, _noParams);
            // Returned uncast because the declared type is Object, so this method cannot fail on
            // the result's type.
            return ( retVal);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public cydarex.ejipt.ejbeans.User getUser()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(getUserId, _noParams);
            return (cydarex.ejipt.ejbeans.User) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public boolean isIdentical(javax.ejb.EJBObject EJBObject)
        throws java.rmi.RemoteException
    {
        try {
            // isIdentical is the only method here with an argument: the other EJBObject goes alone
            // into slot 0 of a fresh one-element array.
            Object[] params = new Object[1];
            params[0] = EJBObject;
            Object retVal;
            retVal = _call(isIdenticalId, params);
            // The answer arrives boxed. A null result would make booleanValue throw
            // NullPointerException, which passes through the RuntimeException clause.
            return ((java.lang.Boolean) retVal).booleanValue();
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public void remove()
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        try {
            _call(removeId, _noParams);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // Because remove declares RemoveException, it is rethrown as itself; without this test
            // it would reach the caller as UnexpectedException.
            if (targetException instanceof javax.ejb.RemoveException)
                throw (javax.ejb.RemoveException) targetException;
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
}
