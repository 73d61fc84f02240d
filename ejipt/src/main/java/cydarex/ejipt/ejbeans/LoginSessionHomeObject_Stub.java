/*
 * Client-side proxy for LoginSessionHome: each home method packs its arguments into an Object
 * array in declared order, hands it to the inherited _call with a fixed Long id that selects the
 * server-side method, and casts the returned Object to the declared return type. All six methods
 * share one exception scheme. An InvocationTargetException is unwrapped and its target rethrown if
 * it is a declared type, otherwise wrapped in java.rmi.UnexpectedException. A RuntimeException or
 * RemoteException raised directly passes through unchanged, and any other exception is wrapped.
 * The stub holds no state besides the static ids, so its methods may be called in any order.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._ReferenceableStub;

/**
 * Client-side stub for LoginSessionHome, built like the other home stubs. Each method passes its
 * id and arguments to _call and translates exceptions to the declared ones.
 */
public final class LoginSessionHomeObject_Stub
    extends _ReferenceableStub
    implements cydarex.ejipt.ejbeans.LoginSessionHome {
    /**
     * Each id is LoginSessionHomeObject._base plus the method's index in
     * LoginSessionHomeObject._createMethods. That table lists ejbCreate(Hashtable) at index 4 before
     * ejbCreate(String, String) at index 5, so createEnvId comes before createId.
     */
    private static final java.lang.Long removeHandleId = new java.lang.Long(970611258940L);
    private static final java.lang.Long removeObjectId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getEJBMetaDataId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getHomeHandleId = new java.lang.Long(970611258943L);
    private static final java.lang.Long createEnvId = new java.lang.Long(970611258944L);
    /**
     * Worked from that table: createEnvId is 970611258940 + 4 and createId is 970611258940 + 5, so
     * the base is 970611258940 and removeHandleId sits at index 0; inserting or reordering server
     * methods shifts every id after the change.
     */
    private static final java.lang.Long createId = new java.lang.Long(970611258945L);

    // Constructors

    public LoginSessionHomeObject_Stub()
    {
    }

    /**
     * Passes remoteRef to the superclass constructor, while the no-argument constructor above
     * relies on the superclass's no-argument one.
     */
    public LoginSessionHomeObject_Stub(java.rmi.server.RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    // Methods

    /**
     * A refused login arrives as CreateException (unknown user) or SecurityException (wrong
     * password). Both are declared and reach the caller unwrapped.
     */
    public cydarex.ejipt.ejbeans.LoginSession create(java.lang.String userid, java.lang.String password)
        throws javax.ejb.CreateException,
               java.lang.SecurityException,
               java.rmi.RemoteException
    {
        try {
            // The element order, userid then password, must match the parameter order of
            // ejbCreate(String, String).
            Object[] params = new Object[2];
            params[0] = userid;
            params[1] = password;
            Object retVal;
            // createId, not createEnvId, selects the two-argument overload; the cast is the only
            // type check on the result, and a mismatch surfaces as ClassCastException through the
            // RuntimeException catch below.
            retVal = _call(createId, params);
            return (cydarex.ejipt.ejbeans.LoginSession) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            // getTargetException returns what the server-side method itself threw, so declared
            // exceptions reach the caller as their own types rather than wrapped.
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.ejb.CreateException)
                throw (javax.ejb.CreateException) targetException;
            if (targetException instanceof java.lang.SecurityException)
                throw (java.lang.SecurityException) targetException;
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // Reached for any other target, including a RuntimeException other than
            // SecurityException, which is therefore wrapped as well; because this is thrown inside
            // a catch block, the later catch clauses of the same try do not catch it again.
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            // A RuntimeException thrown by _call itself or by the cast is rethrown as is; without
            // this clause the final Exception catch would wrap it.
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            // A transport failure is already a RemoteException, and this clause keeps it from
            // being wrapped by the clause below.
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            // Any remaining checked exception is wrapped; UnexpectedException extends
            // RemoteException, so the throws clause still holds.
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    /**
     * The environment is sent as it is; the bean reads the user and password from its
     * security principal and credentials keys.
     */
    public cydarex.ejipt.ejbeans.LoginSession create(java.util.Hashtable env)
        throws javax.ejb.CreateException,
               java.lang.SecurityException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            // The whole Hashtable is the single argument, and the stub makes no check of its
            // contents or of null.
            params[0] = env;
            Object retVal;
            retVal = _call(createEnvId, params);
            return (cydarex.ejipt.ejbeans.LoginSession) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            // Unwrapped and translated exactly as in the two-argument create, with the same three
            // declared types.
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.ejb.CreateException)
                throw (javax.ejb.CreateException) targetException;
            if (targetException instanceof java.lang.SecurityException)
                throw (java.lang.SecurityException) targetException;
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
            // _noParams is sent as the argument array because the method takes no arguments.
            retVal = _call(getEJBMetaDataId, _noParams);
            return (javax.ejb.EJBMetaData) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            // RemoteException is the only declared type here, so every other target exception,
            // checked or unchecked, ends up wrapped in UnexpectedException.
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
            // Same calling and translation pattern as getEJBMetaData; only the id and the cast to
            // HomeHandle differ.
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
            // The key is sent as a plain Object, and its type is not checked on this side.
            params[0] = primaryKey;
            _call(removeObjectId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            // RemoteException and RemoveException are unrelated types, so the order of these two
            // checks does not change which one is rethrown.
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
            // removeHandleId routes this call to the handle overload; the exception translation is
            // the same as in remove(Object).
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
