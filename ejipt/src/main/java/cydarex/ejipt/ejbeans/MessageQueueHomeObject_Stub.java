/*
 * Client-side proxy for the message-queue home: each method packs its arguments into an Object
 * array and hands it, with a fixed Long method id, to the inherited _call, then casts the result
 * to the declared type. Failures are handled the same way in every method. A failure wrapped in
 * InvocationTargetException is unwrapped and rethrown if it is one of that method's declared
 * checked types. Runtime and remote exceptions from _call pass through unchanged, and anything
 * else becomes java.rmi.UnexpectedException with the original as cause.
 */
package cydarex.ejipt.ejbeans;

public final class MessageQueueHomeObject_Stub
extends cydarex.ejipt._ReferenceableStub
implements MessageQueueHome
{
    /**
     * Ids run consecutively from 970611258940, one per remote method, and the id is the only thing
     * passed to _call that names the target, so each must stay distinct.
     */
    private static final java.lang.Long removeHandleMethodId = new java.lang.Long(970611258940L);
    private static final java.lang.Long removeObjectMethodId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getEJBMetaDataMethodId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getHomeHandleMethodId = new java.lang.Long(970611258943L);
    private static final java.lang.Long createMethodId = new java.lang.Long(970611258944L);
    private static final java.lang.Long findByPrimaryKeyMethodId = new java.lang.Long(970611258945L);
    public MessageQueueHomeObject_Stub() {
    }

    /**
     * Binds the stub to the given remote reference by handing it to the superclass.
     */
    public MessageQueueHomeObject_Stub(java.rmi.server.RemoteRef remoteRef) {
	super(remoteRef);
    }

    public MessageQueue create(java.lang.String p0)
    throws java.rmi.RemoteException
    {
	try {
            // The array length equals the remote method's parameter count, here the single String
            // argument.
            java.lang.Object[] params = new java.lang.Object[1];
	    params[0] = p0;
	    // If the remote side returns something other than a MessageQueue, the cast throws
	    // ClassCastException, which the RuntimeException clause rethrows unchanged.
	    return (MessageQueue) _call(createMethodId, params);
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    // The remote method's own exception arrives inside InvocationTargetException, and
	    // unwrapping it lets callers catch a RemoteException directly.
	    Throwable e = ex.getTargetException();
	    // create declares only RemoteException, so every other target exception, checked or
	    // unchecked, is wrapped in UnexpectedException.
	    if ( e instanceof java.rmi.RemoteException )
		throw (java.rmi.RemoteException) e;
            else
		throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) e);
	} catch ( RuntimeException e ) {
	    // These clauses come before the generic Exception clause so runtime and remote exceptions
	    // escape unwrapped; dropping them would wrap both.
	    throw e;
	}   catch ( java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any other checked exception from _call is wrapped so the method keeps its declared
	    // throws list.
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}

    }

    public MessageQueue findByPrimaryKey(QueueKey p0)
    throws javax.ejb.FinderException, java.rmi.RemoteException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[1];
	    params[0] = p0;
	    return (MessageQueue) _call(findByPrimaryKeyMethodId, params);
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    // FinderException is the finder's extra declared type, so it is rethrown as itself rather
	    // than wrapped.
	    if ( e instanceof javax.ejb.FinderException )
		throw (javax.ejb.FinderException) e;
	    else if ( e instanceof java.rmi.RemoteException )
		throw (java.rmi.RemoteException) e;
            else
		throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) e);
	} catch ( RuntimeException e ) {
	    throw e;
	}   catch ( java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}

    }

    public javax.ejb.EJBMetaData getEJBMetaData()
    throws java.rmi.RemoteException
    {
	try {
	    // No-argument calls pass the inherited _noParams instead of allocating an empty array.
	    return (javax.ejb.EJBMetaData) _call(getEJBMetaDataMethodId, _noParams);
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    if ( e instanceof java.rmi.RemoteException )
		throw (java.rmi.RemoteException) e;
            else
		throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) e);
	} catch ( RuntimeException e ) {
	    throw e;
	}   catch ( java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}

    }

    public javax.ejb.HomeHandle getHomeHandle()
    throws java.rmi.RemoteException
    {
	try {
	    return (javax.ejb.HomeHandle) _call(getHomeHandleMethodId, _noParams);
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    if ( e instanceof java.rmi.RemoteException )
		throw (java.rmi.RemoteException) e;
            else
		throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) e);
	} catch ( RuntimeException e ) {
	    throw e;
	}   catch ( java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}

    }

    /**
     * Removal by an arbitrary object, such as a primary key, uses removeObjectMethodId, which
     * keeps this overload apart from the Handle one on the remote side.
     */
    public void remove(java.lang.Object p0)
    throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[1];
	    params[0] = p0;
	    // The result of _call is discarded, and success means only that no exception was thrown.
	    _call(removeObjectMethodId, params);
	    return;
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    // RemoteException and RemoveException are unrelated types, so the order of these two tests
	    // does not change the outcome.
	    if ( e instanceof java.rmi.RemoteException )
		throw (java.rmi.RemoteException) e;
	    else if ( e instanceof javax.ejb.RemoveException )
		throw (javax.ejb.RemoveException) e;
            else
		throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) e);
	} catch ( RuntimeException e ) {
	    throw e;
	}   catch ( java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}

    }

    public void remove(javax.ejb.Handle p0)
    throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[1];
	    params[0] = p0;
	    // Handle-based removal sends removeHandleMethodId, the base id, so the two remove
	    // overloads are told apart by id and not by argument type.
	    _call(removeHandleMethodId, params);
	    return;
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    if ( e instanceof java.rmi.RemoteException )
		throw (java.rmi.RemoteException) e;
	    else if ( e instanceof javax.ejb.RemoveException )
		throw (javax.ejb.RemoveException) e;
            else
		throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) e);
	} catch ( RuntimeException e ) {
	    throw e;
	}   catch ( java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}

    }

}
