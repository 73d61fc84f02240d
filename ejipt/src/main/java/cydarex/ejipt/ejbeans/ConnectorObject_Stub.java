/*
 * Turns each Connector call into a single _call and casts the result to the declared type; void
 * methods discard it. Exceptions are sorted in a fixed order. A target exception inside
 * InvocationTargetException is rethrown if the method declares its type, and is otherwise wrapped
 * in UnexpectedException. Exceptions thrown by _call directly pass unchanged if unchecked or
 * remote, and are wrapped otherwise. All connector methods except _acknowledge declare
 * JMSException, while the EJBObject methods declare only remote and remove failures. The stub
 * keeps no state beyond its static ids.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

/**
 * Client-side stub for Connector: the five methods shared with every EJB object plus the
 * connector's nine. Every method sends a method id and an argument array through _call, then
 * maps whatever comes back onto the exceptions the interface declares.
 */
public final class ConnectorObject_Stub
    extends _CallableStub
    implements cydarex.ejipt.ejbeans.Connector {
    /**
     * Each id is ConnectorObject._base plus the method's index in ConnectorObject._createMethods.
     * The overloads of _consume and _produce are told apart only by their ids: the three-argument
     * _consume is index 7 and the two-argument one index 8; the one-argument _produce is index 11
     * and the two-argument one index 12.
     */
    private static final java.lang.Long removeId = new java.lang.Long(970611258940L);
    private static final java.lang.Long getEJBHomeId = new java.lang.Long(970611258941L);
    private static final java.lang.Long getHandleId = new java.lang.Long(970611258942L);
    private static final java.lang.Long getPrimaryKeyId = new java.lang.Long(970611258943L);
    private static final java.lang.Long isIdenticalId = new java.lang.Long(970611258944L);
    /**
     * Worked example: _register follows the five EJBObject methods, so its index is 5 and its id
     * is 970611258940 + 5 = 970611258945.
     */
    private static final java.lang.Long registerId = new java.lang.Long(970611258945L);
    private static final java.lang.Long acknowledgeId = new java.lang.Long(970611258946L);
    private static final java.lang.Long consumeWithIdsId = new java.lang.Long(970611258947L);
    private static final java.lang.Long consumeId = new java.lang.Long(970611258948L);
    private static final java.lang.Long createQueueId = new java.lang.Long(970611258949L);
    private static final java.lang.Long createTopicId = new java.lang.Long(970611258950L);
    private static final java.lang.Long produceId = new java.lang.Long(970611258951L);
    private static final java.lang.Long produceWithIdsId = new java.lang.Long(970611258952L);
    /**
     * _unregister is last, at index 13, with id 970611258953; the fourteen ids from 970611258940
     * to 970611258953 are consecutive, so inserting a method shifts every id after it.
     */
    private static final java.lang.Long unregisterId = new java.lang.Long(970611258953L);

    // Constructors

    public ConnectorObject_Stub()
    {
    }

    /**
     * Passes the RemoteRef to the _CallableStub constructor; the no-argument constructor passes
     * none.
     */
    public ConnectorObject_Stub(java.rmi.server.RemoteRef remoteRef)
    {
        super(remoteRef);
    }

    // Methods

    /**
     * Declares only RemoteException, so any other checked exception raised remotely reaches
     * the caller wrapped in UnexpectedException.
     */
    public void _acknowledge(javax.jms.Destination destination, int[] ids)
        throws java.rmi.RemoteException
    {
        try {
            // The destination and ids go as elements 0 and 1, in the order of the interface's
            // parameters; neither is checked for null here.
            Object[] params = new Object[2];
            params[0] = destination;
            params[1] = ids;
            _call(acknowledgeId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            // getTargetException yields the carried exception, and only its runtime type decides
            // whether it is rethrown as declared or wrapped.
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException) targetException;
            throw new java.rmi.UnexpectedException("Undeclared checked exception",
                                                   (java.lang.Exception) targetException);
        }
        catch (java.lang.RuntimeException runtimeException) {
            // Clause order matters: RuntimeException and RemoteException have to be caught before
            // Exception, or the last clause would wrap them in UnexpectedException as well.
            throw runtimeException;
        }
        catch (java.rmi.RemoteException remoteException) {
            throw remoteException;
        }
        catch (java.lang.Exception e) {
            // Any other checked exception thrown by _call directly ends here; because
            // UnexpectedException extends RemoteException, the throws clause still holds.
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    public javax.jms.Message _consume(cydarex.ejipt._jms._Filter filter, int[] ids, int[] respond)
        throws javax.jms.JMSException,
               java.rmi.RemoteException
    {
        try {
            // The three elements follow the parameter order filter, ids, respond, and the same
            // order is kept in every method that builds an array.
            Object[] params = new Object[3];
            params[0] = filter;
            params[1] = ids;
            params[2] = respond;
            Object retVal;
            retVal = _call(consumeWithIdsId, params);
            // A null result is returned as null without error; a result that is not a Message
            // throws ClassCastException, which passes through the RuntimeException clause
            // unchanged.
            return (javax.jms.Message) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            // JMSException and RemoteException are unrelated types, so either order of these two
            // tests gives the same result.
            if (targetException instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException) targetException;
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

    public javax.jms.Message _consume(cydarex.ejipt._jms._Filter filter, int[] respond)
        throws javax.jms.JMSException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[2];
            params[0] = filter;
            params[1] = respond;
            Object retVal;
            // Worked example: consumeId is 970611258940 + 8 = 970611258948, one above
            // consumeWithIdsId, which the three-argument form sends.
            retVal = _call(consumeId, params);
            return (javax.jms.Message) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException) targetException;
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

    public javax.jms.Queue _createQueue(java.lang.String name)
        throws javax.jms.JMSException,
               java.rmi.RemoteException
    {
        try {
            // The queue name is sent without checks, so a null name goes out as null; a
            // JMSException raised for it is rethrown with its own type.
            Object[] params = new Object[1];
            params[0] = name;
            Object retVal;
            retVal = _call(createQueueId, params);
            // A returned object that is not a Queue throws ClassCastException, which leaves
            // through the RuntimeException clause unchanged.
            return (javax.jms.Queue) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException) targetException;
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

    public javax.jms.Topic _createTopic(java.lang.String name)
        throws javax.jms.JMSException,
               java.rmi.RemoteException
    {
        try {
            // Mirrors _createQueue with createTopicId, index 10, and a cast to Topic instead of
            // Queue.
            Object[] params = new Object[1];
            params[0] = name;
            Object retVal;
            retVal = _call(createTopicId, params);
            return (javax.jms.Topic) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException) targetException;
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

    public void _produce(javax.jms.Message message)
        throws javax.jms.JMSException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            params[0] = message;
            // There is no return value, so _call's result is dropped and nothing is cast.
            _call(produceId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException) targetException;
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

    public void _produce(javax.jms.Message message, int[] respond)
        throws javax.jms.JMSException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[2];
            params[0] = message;
            params[1] = respond;
            // Worked example: produceWithIdsId is 970611258940 + 12 = 970611258952; after the call
            // this stub reads nothing back from respond.
            _call(produceWithIdsId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException) targetException;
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

    public java.lang.String _register(cydarex.ejipt._jms._Filter filter)
        throws javax.jms.JMSException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            params[0] = filter;
            Object retVal;
            // Worked example: registerId is 970611258945, index 5.
            retVal = _call(registerId, params);
            // The result is cast straight to String; null passes as null, and any other type
            // throws ClassCastException.
            return (java.lang.String) retVal;
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException) targetException;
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

    public void _unregister(cydarex.ejipt._jms._Filter filter)
        throws javax.jms.JMSException,
               java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            params[0] = filter;
            // Sends the filter under unregisterId with nothing returned; a JMSException from the
            // call keeps its type, like in _register.
            _call(unregisterId, params);
        }
        catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException) targetException;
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

    public javax.ejb.EJBHome getEJBHome()
        throws java.rmi.RemoteException
    {
        try {
            Object retVal;
            // getEJBHome, getHandle and getPrimaryKey all send _noParams and differ only in their
            // id and in the cast applied to the result.
            retVal = _call(getEJBHomeId, _noParams);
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
            // This is the only method that returns the result without a cast, so the primary key
            // may be of any type, null included.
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

    /**
     * The result comes back boxed. A null or non-Boolean result throws NullPointerException or
     * ClassCastException, which leave through the RuntimeException clause unchanged.
     */
    public boolean isIdentical(javax.ejb.EJBObject EJBObject)
        throws java.rmi.RemoteException
    {
        try {
            Object[] params = new Object[1];
            // The other EJBObject is sent as the argument and the answer comes back from _call;
            // this stub does no comparison of its own.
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

    public void remove()
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        try {
            // Unlike the home's two removes this sends no arguments; RemoveException is declared,
            // so a remote one is rethrown with its own type rather than wrapped.
            _call(removeId, _noParams);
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
