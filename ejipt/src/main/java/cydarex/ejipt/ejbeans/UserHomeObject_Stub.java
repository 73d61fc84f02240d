/*
 * Forwards each UserHome call to the inherited _call with a fixed Long id and an argument array,
 * then casts the result. create sends a name and a password, and findByPrimaryKey sends a name;
 * both expect a User. getEJBMetaData, getHomeHandle and the two remove overloads cover the
 * javax.ejb.EJBHome operations. Each method unwraps an InvocationTargetException and rethrows the
 * carried exception when the method declares its type. Other carried exceptions and all remaining
 * checked failures are wrapped in UnexpectedException, while runtime and remote exceptions pass
 * through unchanged.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._ReferenceableStub;

public final class UserHomeObject_Stub
    extends _ReferenceableStub
    implements cydarex.ejipt.ejbeans.UserHome {
    /**
     * Ids for _call, each distinct here and numerically identical to those in RoleHomeObject_Stub
     * for the same operations. The two remove overloads need separate ids because both send a
     * one-element array.
     */
    private static final java.lang.Long removeHandleId = new java.lang.Long(970611258940L);
    private static final java.lang.Long removeObjectId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getEJBMetaDataId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getHomeHandleId = new java.lang.Long(970611258943L);
    private static final java.lang.Long createId = new java.lang.Long(970611258944L);
    private static final java.lang.Long findByPrimaryKeyId = new java.lang.Long(970611258945L);

    // Constructors

    public UserHomeObject_Stub()
    {
    }

    /**
     * Hands the RemoteRef to the superclass; the no-argument constructor above sets nothing
     * itself.
     */
    public UserHomeObject_Stub(java.rmi.server.RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    // Methods

    public cydarex.ejipt.ejbeans.User create(java.lang.String name, java.lang.String password)
        throws javax.ejb.CreateException,
               java.rmi.RemoteException
    {
        try {
            // create is the only method here with two arguments, and position carries the meaning.
            // For create("x", "y"), slot 0 holds "x" as the name and slot 1 holds "y" as the
            // password; swapping the two assignments would send the password as the name.
            Object[] params = new Object[2];
            params[0] = name;
            // The password is passed on unchanged as the second argument; nothing in this class
            // transforms it.
            params[1] = password;
            Object retVal;
            retVal = _call(createId, params);
            return (cydarex.ejipt.ejbeans.User) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            // CreateException is rethrown as itself; its order against RemoteException has no
            // effect, since neither type extends the other.
            if (targetException instanceof javax.ejb.CreateException)
                throw (javax.ejb.CreateException) targetException;
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // Other carried exceptions, for example a FinderException during create, are wrapped
            // as UnexpectedException with the message "Undeclared checked exception".
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            // Runtime exceptions, including a ClassCastException from a non-User result, are
            // rethrown unchanged.
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            // RemoteException is checked, so without this clause the catch-all below would wrap
            // it.
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public cydarex.ejipt.ejbeans.User findByPrimaryKey(java.lang.String name)
        throws javax.ejb.FinderException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            // findByPrimaryKey sends only the name, with no password, so this stub looks a User up
            // by name alone.
            params[0] = name;
            Object retVal;
            retVal = _call(findByPrimaryKeyId, params);
            return (cydarex.ejipt.ejbeans.User) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            // FinderException is rethrown under its declared type, so a failed lookup can be
            // caught apart from RemoteException.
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
            // getEJBMetaData takes no arguments; the result is cast to EJBMetaData.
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
            // Cast to HomeHandle; a null result is returned as null.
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

    public void remove(java.lang.Object primaryKey)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        try {
            Object[] params = new Object[1];
            // The key is sent uncast as an Object, so a String name works here without conversion.
            params[0] = primaryKey;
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
            // removeHandleId selects the Handle overload; the array shape is the same as in
            // remove(Object), so the id is what differs.
            _call(removeHandleId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // Both remove overloads declare RemoveException, so it is rethrown as itself here as
            // well.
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
