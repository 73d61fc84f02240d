package cydarex.ejipt;

import cydarex.ejipt._jta._Transaction;
import cydarex.ejipt._jta._TransactionManager;
import cydarex.ejipt._jta._UserTransaction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

import javax.transaction.TransactionRolledbackException;
import javax.transaction.xa.Xid;

/**
 * Base class of the exported home and object classes: it finds the methods of their tables and
 * runs each remote call in a transaction.
 */
public abstract class _Exported
    implements _Callable, _Constants
{
    /**
    * Finds a method of a home or object class: on the bean class (<code>ejb.enterpriseBeanClassName</code>),
    * else on the class itself.
    *
    * @param objectClass The home or object class.
    * @param name The method name.
    * @param parameterTypeNames The names of the parameter types.
    * @param env The bean properties.
    * @param code 1 create, 0 finder of a key, 3 finder of a Collection, 4 finder of an Enumeration,
    *             2 any other method.
    */
    public static _BeanMethod _getMethod(Class objectClass, String name, String[] parameterTypeNames,
        Properties env, int code)
    {
        try {
            ClassLoader loader = objectClass.getClassLoader();
            Class[] types = new Class[parameterTypeNames.length];

            for (int i = 0; i < types.length; i++) {
                types[i] = _getType(parameterTypeNames[i], loader);
            }

            Class beanClass = Class.forName(env.getProperty("ejb.enterpriseBeanClassName"), true, loader);
            Method method;

            try {
                method = beanClass.getMethod(name, types);
            }
            catch (NoSuchMethodException e) {
                return new _BeanMethod(objectClass.getMethod(name, types), null, false, code);
            }

            Method postCreate = null;

            if (code == 1 && env.getProperty("ejb.stateManagementType") == null) {
                postCreate = beanClass.getMethod("ejbPostCreate", types);
            }

            return new _BeanMethod(method, postCreate, true, code);
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }
    }

    /**
    * Gets the class of a type name as <code>Class.getName</code> gives it.
    */
    private static Class _getType(String name, ClassLoader loader)
        throws ClassNotFoundException
    {
        Class[] primitives = {Boolean.TYPE, Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE,
            Float.TYPE, Double.TYPE};

        for (int i = 0; i < primitives.length; i++) {
            if (primitives[i].getName().equals(name)) {
                return primitives[i];
            }
        }

        return Class.forName(name, false, loader);
    }

    /**
    * Exports this object, with the given socket factories when there are some.
    */
    final void _export(Object[] factories)
        throws RemoteException
    {
        // calls unmarshal their parameters with the loader current at export: the deployed classes'
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();

        thread.setContextClassLoader(getClass().getClassLoader());

        try {
            if (factories == null) {
                UnicastRemoteObject.exportObject(this, 0);
            }
            else {
                UnicastRemoteObject.exportObject(this, 0, (RMIClientSocketFactory) factories[0],
                    (RMIServerSocketFactory) factories[1]);
            }
        }
        finally {
            thread.setContextClassLoader(loader);
        }
    }

    /**
    * Unexports this object.
    */
    final void _unexport()
    {
        try {
            UnicastRemoteObject.unexportObject(this, true);
        }
        catch (Exception e) {
            // already unexported
        }
    }

    /**
    * Gets the method table of this class.
    */
    abstract _BeanMethod[] _getMethods();

    /**
    * Gets the id of the first method of the table.
    */
    abstract long _getBase();

    /**
    * Runs a method of the table; an exception of the invoked method comes in an
    * <code>InvocationTargetException</code>.
    */
    abstract Object _dispatch(_BeanMethod method, Object[] params)
        throws Exception;

    /**
    * Runs a method of a bean instance as that instance's call.
    */
    static Object _run(_Context context, Method method, Object[] params)
        throws Exception
    {
        Object previous = InstanceManager._current.get();

        InstanceManager._current.set(context);

        try {
            return method.invoke(context._bean, params);
        }
        finally {
            InstanceManager._current.set(previous);
        }
    }

    /**
    * Runs a remote call in the caller's transaction, or in one begun and ended around it. An
    * exception that the method does not declare is a system exception: it marks the transaction
    * rollback-only and reaches the caller in a <code>RemoteException</code>.
    */
    public final Object _invoke(Long id, Object[] params, Object xid)
        throws Exception
    {
        _BeanMethod method = _getMethods()[(int) (id.longValue() - _getBase())];
        _TransactionManager manager = _TransactionManager._manager;
        _Transaction transaction = null;

        if (xid == null) {
            manager.begin();
            transaction = (_Transaction) manager.getTransaction();
        }
        else {
            transaction = manager._get((Xid) xid);

            if (transaction == null) {
                throw new InvocationTargetException(new TransactionRolledbackException(String.valueOf(xid)));
            }

            manager.resume(transaction);
        }

        Xid previous = _UserTransaction._setCurrent(transaction._getXid());
        Object result = null;
        Throwable failure = null;

        try {
            result = _dispatch(method, params);
        }
        catch (InvocationTargetException e) {
            failure = e.getTargetException();
        }
        catch (Exception e) {
            failure = e;
        }
        finally {
            manager.suspend();
            _UserTransaction._setCurrent(previous);
        }

        if (failure != null && !(failure instanceof Exception && method._declares(failure))) {
            transaction.setRollbackOnly();

            if (!(failure instanceof RemoteException)) {
                failure = new RemoteException(failure.toString(), failure);
            }
        }

        if (xid == null) {
            try {
                manager._commit(transaction._getXid());
            }
            catch (Exception e) {
                if (failure == null) {
                    failure = new TransactionRolledbackException(e.toString());
                }
            }
        }

        if (failure != null) {
            throw new InvocationTargetException(failure);
        }

        return result;
    }
}
