/*
 * Client-side proxy for one message-queue entity that implements MessageQueue by forwarding each
 * call to the inherited _call with a fixed Long id and an Object array of arguments. Each id
 * equals MessageQueueObject._base plus the index of the same method in
 * MessageQueueObject._createMethods. For example, getMethodId is 970611258947, which is base plus
 * 7, the slot holding _get(_Filter, int[], int[]). Results are cast back to the declared type,
 * primitives are boxed going out and unboxed coming back, and target exceptions are either
 * rethrown when declared or wrapped in java.rmi.UnexpectedException.
 */
package cydarex.ejipt.ejbeans;

public final class MessageQueueObject_Stub
extends cydarex.ejipt._CallableStub
implements MessageQueue
{
    private static final java.lang.Long removeMethodId = new java.lang.Long(970611258940L);
    private static final java.lang.Long getEJBHomeMethodId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getHandleMethodId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getPrimaryKeyMethodId = new java.lang.Long(970611258943L);
    private static final java.lang.Long isIdenticalMethodId = new java.lang.Long(970611258944L);
    /**
     * Overloads share a name, so each has its own id. addWithIntsMethodId, offset 5, selects
     * _add(Message, int[]), and addMethodId, offset 6, selects _add(Message).
     */
    private static final java.lang.Long addWithIntsMethodId = new java.lang.Long(970611258945L);
    private static final java.lang.Long addMethodId = new java.lang.Long(970611258946L);
    private static final java.lang.Long getMethodId = new java.lang.Long(970611258947L);
    /**
     * Likewise, offset 8 is _remove(_Filter, int[]) and offset 9 is _remove(int[]). Swapping these
     * ids would pair each call with the other overload's table entry.
     */
    private static final java.lang.Long removeFilterMethodId = new java.lang.Long(970611258948L);
    private static final java.lang.Long removeIntsMethodId = new java.lang.Long(970611258949L);
    private static final java.lang.Long getMulticasterMethodId = new java.lang.Long(970611258950L);
    public MessageQueueObject_Stub() {
    }

    public MessageQueueObject_Stub(java.rmi.server.RemoteRef remoteRef) {
	super(remoteRef);
    }

    /**
     * Sends a message without an int array, under addMethodId.
     */
    public void _add(javax.jms.Message p0)
    throws javax.jms.JMSException, java.rmi.RemoteException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[1];
	    params[0] = p0;
	    _call(addMethodId, params);
	    return;
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    // JMSException and RemoteException are unrelated, so the order of these two tests does not
	    // change the outcome; both reach the caller as themselves.
	    if ( e instanceof javax.jms.JMSException )
		throw (javax.jms.JMSException) e;
	    else if ( e instanceof java.rmi.RemoteException )
		throw (java.rmi.RemoteException) e;
            else
		throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) e);
	} catch ( RuntimeException e ) {
	    // Runtime and remote exceptions thrown by _call itself are caught before the generic
	    // clause so they escape unwrapped.
	    throw e;
	}   catch ( java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}

    }

    public void _add(javax.jms.Message p0, int[] p1)
    throws javax.jms.JMSException, java.rmi.RemoteException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[2];
	    params[0] = p0;
	    // The int array travels as the second element of params, next to the message, matching the
	    // "[I" entry in the server table.
	    params[1] = p1;
	    _call(addWithIntsMethodId, params);
	    return;
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    if ( e instanceof javax.jms.JMSException )
		throw (javax.jms.JMSException) e;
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

    /**
     * _get declares only RemoteException, so a JMSException raised remotely is wrapped in
     * UnexpectedException here rather than rethrown as JMSException.
     */
    public javax.jms.Message _get(cydarex.ejipt._jms._Filter p0, int[] p1, int[] p2)
    throws java.rmi.RemoteException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[3];
	    params[0] = p0;
	    params[1] = p1;
	    params[2] = p2;
	    // A null result from _call passes through the cast as null.
	    return (javax.jms.Message) _call(getMethodId, params);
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

    public Multicaster _getMulticaster(boolean p0)
    throws javax.jms.JMSException, java.rmi.RemoteException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[1];
	    // params holds Objects, so the primitive flag is boxed into a Boolean before the call.
	    params[0] = new java.lang.Boolean(p0);
	    return (Multicaster) _call(getMulticasterMethodId, params);
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    if ( e instanceof javax.jms.JMSException )
		throw (javax.jms.JMSException) e;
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

    /**
     * Unlike _get, this method declares JMSException, so a remote JMSException reaches the caller
     * as itself.
     */
    public javax.jms.Message _remove(cydarex.ejipt._jms._Filter p0, int[] p1)
    throws javax.jms.JMSException, java.rmi.RemoteException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[2];
	    params[0] = p0;
	    params[1] = p1;
	    return (javax.jms.Message) _call(removeFilterMethodId, params);
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    if ( e instanceof javax.jms.JMSException )
		throw (javax.jms.JMSException) e;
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

    /**
     * Declares only RemoteException, so any other target exception, a JMSException included, is
     * wrapped in UnexpectedException.
     */
    public void _remove(int[] p0)
    throws java.rmi.RemoteException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[1];
	    params[0] = p0;
	    _call(removeIntsMethodId, params);
	    return;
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

    public javax.ejb.EJBHome getEJBHome()
    throws java.rmi.RemoteException
    {
	try {
	    // The home comes back typed as the generic EJBHome, which is the only cast applied here.
	    return (javax.ejb.EJBHome) _call(getEJBHomeMethodId, _noParams);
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

    public javax.ejb.Handle getHandle()
    throws java.rmi.RemoteException
    {
	try {
	    return (javax.ejb.Handle) _call(getHandleMethodId, _noParams);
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

    public java.lang.Object getPrimaryKey()
    throws java.rmi.RemoteException
    {
	try {
	    // The key is returned uncast, typed as Object, whatever concrete type the remote side
	    // supplies.
	    return _call(getPrimaryKeyMethodId, _noParams);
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

    public boolean isIdentical(javax.ejb.EJBObject p0)
    throws java.rmi.RemoteException
    {
	try {
            java.lang.Object[] params = new java.lang.Object[1];
	    params[0] = p0;
	    // The boxed Boolean is unboxed for the primitive return. A null result throws
	    // NullPointerException here, which the RuntimeException clause rethrows.
	    return ((java.lang.Boolean)_call(isIdenticalMethodId, params)).booleanValue();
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
     * Removes this entity itself rather than one chosen by key, using the base id, offset 0.
     */
    public void remove()
    throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
	try {
	    _call(removeMethodId, _noParams);
	    return;
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    Throwable e = ex.getTargetException();
	    // remove adds RemoveException to its declared types, so a remote RemoveException is
	    // rethrown unchanged.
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
