/*
 * Forwards each Role call to the inherited _call with a fixed Long id and an argument array. The
 * calls cover the five javax.ejb.EJBObject operations, getName, and the membership operations:
 * three take one Principal, and one returns an Enumeration. Arguments travel in a fresh array per
 * call and results come back as Object, so the boolean methods unbox a Boolean and the others cast
 * to their declared type. On failure, a wrapped RemoteException (or RemoveException for remove) is
 * unwrapped and rethrown. Direct runtime and remote exceptions pass through, and everything else
 * becomes UnexpectedException.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

public final class RoleObject_Stub
    extends _CallableStub
    implements cydarex.ejipt.ejbeans.Role {
    /**
     * Ids for _call, ten distinct values here. The first five carry the same numbers as in
     * LoginSessionObject_Stub for the same EJBObject operations; the later ones belong to Role's
     * own methods.
     */
    private static final java.lang.Long removeId = new java.lang.Long(970611258940L);
    private static final java.lang.Long getEJBHomeId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getHandleId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getPrimaryKeyId = new java.lang.Long(970611258943L);
    private static final java.lang.Long isIdenticalId = new java.lang.Long(970611258944L);
    /**
     * getNameId has the same number as getUserId in LoginSessionObject_Stub, so ids are unique
     * only within one interface.
     */
    private static final java.lang.Long getNameId = new java.lang.Long(970611258945L);
    private static final java.lang.Long addMemberId = new java.lang.Long(970611258946L);
    private static final java.lang.Long isMemberId = new java.lang.Long(970611258947L);
    private static final java.lang.Long membersId = new java.lang.Long(970611258948L);
    private static final java.lang.Long removeMemberId = new java.lang.Long(970611258949L);

    // Constructors

    public RoleObject_Stub()
    {
    }

    /**
     * Hands the RemoteRef to the superclass; the no-argument constructor above sets nothing
     * itself.
     */
    public RoleObject_Stub(java.rmi.server.RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    // Methods

    public boolean addMember(cydarex.ejipt.ejbeans.Principal principal)
        throws java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            // The Principal goes alone into slot 0; the stub does not check it for null.
            params[0] = principal;
            Object retVal;
            retVal = _call(addMemberId, params);
            // The operation's boolean is returned as is, and the stub gives it no meaning of its
            // own. A null result would make booleanValue throw NullPointerException, which passes
            // through the RuntimeException clause.
            return ((java.lang.Boolean) retVal).booleanValue();
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            // Unwraps the operation's own exception. Only RemoteException is declared here, so any
            // other carried exception becomes UnexpectedException below.
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            // Runtime exceptions, such as a ClassCastException from an unexpected result type,
            // skip the catch-all.
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            // Needed because RemoteException is checked and would otherwise fall into the
            // Exception clause and be wrapped.
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            // Only checked exceptions raised by _call itself reach this clause; they are wrapped
            // in UnexpectedException, a RemoteException subclass.
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public javax.ejb.EJBHome getEJBHome()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(getEJBHomeId, _noParams);
            // getEJBHome sends _noParams and casts to EJBHome; a null result is returned as null.
            return (javax.ejb.EJBHome) retVal;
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

    public javax.ejb.Handle getHandle()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(getHandleId, _noParams);
            // Cast to Handle; the failure mapping is the same as in getEJBHome.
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

    public java.lang.String getName()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(getNameId, _noParams);
            // getName sends nothing and casts to String, so a null name comes back as null. In the
            // boolean methods, by contrast, a null result cannot be returned.
            return (java.lang.String) retVal;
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
            // No cast, since the declared type is Object; the key's actual type is whatever _call
            // returns.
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

    public boolean isIdentical(javax.ejb.EJBObject EJBObject)
        throws java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            // isIdentical sends the other EJBObject in slot 0 and returns the unboxed Boolean; the
            // comparison itself is not made in this class.
            params[0] = EJBObject;
            Object retVal;
            retVal = _call(isIdenticalId, params);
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

    public boolean isMember(cydarex.ejipt.ejbeans.Principal principal)
        throws java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            // isMember differs from addMember and removeMember only by its id. All three send one
            // Principal and unbox a Boolean, so swapping two ids would swap the operations with no
            // type error.
            params[0] = principal;
            Object retVal;
            retVal = _call(isMemberId, params);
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

    public java.util.Enumeration members()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            retVal = _call(membersId, _noParams);
            // members casts the result to Enumeration without looking at its elements, so their
            // types are not checked here; a caller that casts elements meets any mismatch itself.
            return (java.util.Enumeration) retVal;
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
            // remove is void, so the result of _call is discarded.
            _call(removeId, _noParams);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            // RemoveException is rethrown as itself because remove declares it. removeMember does
            // not declare it, so there a carried RemoveException would be wrapped in
            // UnexpectedException.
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

    public boolean removeMember(cydarex.ejipt.ejbeans.Principal principal)
        throws java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            // removeMember sends the Principal with removeMemberId and declares only
            // RemoteException, unlike remove.
            params[0] = principal;
            Object retVal;
            retVal = _call(removeMemberId, params);
            // Unboxing the reply; a non-Boolean result raises ClassCastException, which is
            // rethrown unchanged.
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
}
