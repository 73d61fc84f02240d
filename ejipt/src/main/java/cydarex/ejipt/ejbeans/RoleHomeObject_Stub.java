/*
 * Forwards each RoleHome call to the inherited _call with a fixed Long id and an argument array,
 * then casts the result. create and findByPrimaryKey each send a single String name and expect a
 * Role back. getEJBMetaData, getHomeHandle and the two remove overloads cover the
 * javax.ejb.EJBHome operations. The failure mapping matches the object stubs, except that each
 * method's extra declared exception (CreateException, FinderException or RemoveException) is also
 * unwrapped and rethrown as itself.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._ReferenceableStub;

public final class RoleHomeObject_Stub
    extends _ReferenceableStub
    implements cydarex.ejipt.ejbeans.RoleHome {
    /**
     * Ids passed to _call, each distinct here. The two remove overloads both send a one-element
     * array, so removeHandleId and removeObjectId are what separate them in a call, beyond the
     * runtime type of the argument.
     */
    private static final java.lang.Long removeHandleId = new java.lang.Long(970611258940L);
    private static final java.lang.Long removeObjectId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getEJBMetaDataId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getHomeHandleId = new java.lang.Long(970611258943L);
    private static final java.lang.Long createId = new java.lang.Long(970611258944L);
    private static final java.lang.Long findByPrimaryKeyId = new java.lang.Long(970611258945L);

    // Constructors

    public RoleHomeObject_Stub()
    {
    }

    /**
     * Hands the RemoteRef to the superclass; the no-argument constructor above sets nothing
     * itself.
     */
    public RoleHomeObject_Stub(java.rmi.server.RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    // Methods

    public cydarex.ejipt.ejbeans.Role create(java.lang.String name)
        throws javax.ejb.CreateException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            // The name is placed in slot 0 as given; the stub checks nothing, so a null or empty
            // name goes on to the operation.
            params[0] = name;
            Object retVal;
            retVal = _call(createId, params);
            return (cydarex.ejipt.ejbeans.Role) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            // CreateException is tested before RemoteException, though the order has no effect:
            // neither type extends the other, so at most one test can match.
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.ejb.CreateException)
                throw (javax.ejb.CreateException) targetException;
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // Any other carried exception is wrapped. For example, a FinderException raised during
            // create arrives as UnexpectedException, since create does not declare it.
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            // Runtime exceptions, including a ClassCastException from a non-Role result, are
            // rethrown unchanged.
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public cydarex.ejipt.ejbeans.Role findByPrimaryKey(java.lang.String name)
        throws javax.ejb.FinderException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            params[0] = name;
            Object retVal;
            // findByPrimaryKey sends the same shape of argument as create, one String name in slot
            // 0, so only the id decides which of the two operations is requested.
            retVal = _call(findByPrimaryKeyId, params);
            return (cydarex.ejipt.ejbeans.Role) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            // FinderException is rethrown under its declared type, so callers can catch a failed
            // lookup separately from RemoteException.
            if (targetException instanceof javax.ejb.FinderException)
                throw (javax.ejb.FinderException) targetException;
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

    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            // getEJBMetaData takes no arguments; the result is cast to EJBMetaData, and a null
            // result is returned as null.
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

    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(getHomeHandleId, _noParams);
            // Cast to HomeHandle; a value of any other type raises ClassCastException, which the
            // RuntimeException clause passes through.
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

    public void remove(java.lang.Object primaryKey)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        try {
            Object[] params = new Object[1];
            // The primary key is sent uncast as an Object, so a String name goes through without
            // conversion and the stub checks no type.
            params[0] = primaryKey;
            // removeObjectId picks this overload; sending removeHandleId with the same array would
            // request the Handle variant instead.
            _call(removeObjectId, params);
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

    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        try {
            Object[] params = new Object[1];
            params[0] = handle;
            // Same array shape as remove(Object), but with removeHandleId, so the operation
            // receives a Handle in slot 0.
            _call(removeHandleId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // RemoveException is the second declared type here; it is tested after RemoteException
            // and reaches the caller as itself rather than as UnexpectedException.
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
