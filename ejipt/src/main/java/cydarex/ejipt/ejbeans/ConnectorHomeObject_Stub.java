/*
 * Implements ConnectorHome on the client by handing each call to _call with a fixed Long id and
 * the arguments in the interface's order, then casting the returned Object to the declared return
 * type. Failures take two routes. An exception carried inside InvocationTargetException is
 * unwrapped and rethrown if the method declares its type, and is otherwise wrapped in
 * UnexpectedException. Exceptions thrown by _call itself pass unchanged if unchecked or remote,
 * and are wrapped otherwise. The static id constants are the only state, and all instances share
 * them.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._ReferenceableStub;

/**
 * Client-side stub for ConnectorHome, built like the other home stubs. Each method passes its id
 * and arguments to _call and translates exceptions to the declared ones.
 */
public final class ConnectorHomeObject_Stub
    extends _ReferenceableStub
    implements cydarex.ejipt.ejbeans.ConnectorHome {
    /**
     * Each id is ConnectorHomeObject._base plus the method's index in
     * ConnectorHomeObject._createMethods. The home has a single create and no finder.
     */
    private static final java.lang.Long removeHandleId = new java.lang.Long(970611258940L);
    /**
     * These values start at the same base, 970611258940, as the ids in ConnectorObject_Stub, so an
     * id number alone does not say whether a home method or an object method is meant.
     */
    private static final java.lang.Long removeObjectId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getEJBMetaDataId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getHomeHandleId = new java.lang.Long(970611258943L);
    /**
     * Worked example: create sits at index 4, after the four EJBHome methods, so its id is
     * 970611258940 + 4 = 970611258944; an id has to change whenever its method's index does.
     */
    private static final java.lang.Long createId = new java.lang.Long(970611258944L);

    // Constructors

    public ConnectorHomeObject_Stub()
    {
    }

    /**
     * Passes the RemoteRef to the _ReferenceableStub constructor; the no-argument constructor
     * passes none.
     */
    public ConnectorHomeObject_Stub(java.rmi.server.RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    // Methods

    public cydarex.ejipt.ejbeans.Connector create(cydarex.ejipt._jms._Connection connection)
        throws javax.ejb.CreateException,
               java.rmi.RemoteException
    {
        // The connection is the only element of the argument array; a null connection is not
        // checked here and is sent as is.
        try {
            Object[] params = new Object[1];
            params[0] = connection;
            Object retVal;
            retVal = _call(createId, params);
            // A result of another type throws ClassCastException here, which leaves through the
            // RuntimeException clause unchanged; a null result is returned as null.
            return (cydarex.ejipt.ejbeans.Connector) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            // The exception inside InvocationTargetException is handled as the one the remote
            // create raised; unwrapping it lets declared exceptions reach the caller with their
            // own types.
            Throwable targetException = invocationTargetException.getTargetException();
            // CreateException and RemoteException are unrelated types, so the order of these two
            // tests does not change the result.
            if (targetException instanceof javax.ejb.CreateException)
                throw (javax.ejb.CreateException) targetException;
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // Any other checked target exception is wrapped here; UnexpectedException is itself a
            // RemoteException, so the method's throws clause still holds.
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            // Without this clause the final catch of Exception would also wrap unchecked
            // exceptions in UnexpectedException; because it comes first, they reach the caller
            // unchanged.
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            // A RemoteException thrown by _call directly, not carried inside
            // InvocationTargetException, is rethrown as is, because this clause comes ahead of the
            // catch-all.
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            // Any other checked exception that _call throws directly ends up here, wrapped so that
            // only RemoteException leaves the method.
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            // _noParams stands in for the argument array of methods without parameters, so no
            // empty array is built for each call.
            retVal = _call(getEJBMetaDataId, _noParams);
            return (javax.ejb.EJBMetaData) retVal;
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

    /**
     * Same pattern as getEJBMetaData with its own id: only RemoteException is declared, so every
     * other checked target exception reaches the caller as UnexpectedException.
     */
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(getHomeHandleId, _noParams);
            return (javax.ejb.HomeHandle) retVal;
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

    /**
     * The two remove overloads share a name, so only removeObjectId and removeHandleId tell
     * them apart. Each overload must keep its own id.
     */
    public void remove(java.lang.Object primaryKey)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        try {
            Object[] params = new Object[1];
            params[0] = primaryKey;
            // Java picks the overload at compile time, so a Handle passed through an Object-typed
            // variable still goes out under removeObjectId; the argument's runtime type plays no
            // part.
            _call(removeObjectId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // RemoveException is tested after RemoteException; the two are unrelated types, so
            // either order gives the same result.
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

    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        try {
            Object[] params = new Object[1];
            params[0] = handle;
            // Worked example: removeHandleId is 970611258940 + 0 and removeObjectId 970611258940 +
            // 1, so the Handle form is index 0 of the home's methods.
            _call(removeHandleId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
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
