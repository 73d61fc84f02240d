package cydarex.ejipt;

import cydarex.ejipt._ejb._Handle;
import cydarex.ejipt._ejb._MetaData;

import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.util.LinkedList;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * Base class of the home classes: the home of one bean, with its pool of free instances.
 */
public abstract class _AbstractHomeObject
    extends _Exported
{
    /**
    * The bean properties, with the server properties under them.
    */
    final Properties _env;

    final Class _beanClass;

    final Class _homeInterface;

    final Class _remoteInterface;

    /**
    * The object class: the remote interface's name + <code>Object</code>.
    */
    final Class _objectClass;

    final Object[] _factories;

    private final _BeanMethod[] _methods;

    private final long _base;

    final _BeanMethod[] _objectMethods;

    final long _objectBase;

    /**
    * The free instances.
    */
    private final LinkedList _pool = new LinkedList();

    /**
    * Has this home made an instance?
    */
    private boolean _made;

    protected _AbstractHomeObject(Properties env)
        throws Exception
    {
        this(env, null);
    }

    protected _AbstractHomeObject(Properties env, Object[] factories)
        throws Exception
    {
        ClassLoader loader = getClass().getClassLoader();

        _env = env;
        _factories = factories;
        _beanClass = Class.forName(env.getProperty("ejb.enterpriseBeanClassName"), true, loader);
        _homeInterface = Class.forName(env.getProperty("ejb.homeInterfaceClassName"), true, loader);
        _remoteInterface = Class.forName(env.getProperty("ejb.remoteInterfaceClassName"), true, loader);
        _objectClass = Class.forName(_remoteInterface.getName() + "Object", true, loader);
        _methods = (_BeanMethod[]) getClass().getMethod("_createMethods", Properties.class).invoke(null, env);
        _base = getClass().getField("_base").getLong(null);
        _objectMethods = (_BeanMethod[]) _objectClass.getMethod("_createMethods", Properties.class).invoke(null, env);
        _objectBase = _objectClass.getField("_base").getLong(null);
        _export(factories);
    }

    final _BeanMethod[] _getMethods()
    {
        return _methods;
    }

    final long _getBase()
    {
        return _base;
    }

    /**
    * Gets this home's store: the store of <code>ejipt.storeName</code>, apart for each home.
    */
    final Store _getStore()
    {
        return DefaultStore.getStore(_env.getProperty("ejipt.storeName") + "." + _env.getProperty("ejb.beanHomeName"));
    }

    /**
    * Makes a new instance and gives it its context.
    */
    private _Context _newInstance()
        throws Exception
    {
        Object bean = _beanClass.getConstructor().newInstance();
        _Context context;

        synchronized (this) {
            context = new _Context(this, bean, !_made);
            _made = true;
        }

        _run(context, _beanClass.getMethod(bean instanceof EntityBean ? "setEntityContext" : "setSessionContext",
            bean instanceof EntityBean ? javax.ejb.EntityContext.class : javax.ejb.SessionContext.class),
            new Object[] {context});

        return context;
    }

    /**
    * Gives this home its first instance.
    */
    final void _init()
        throws Exception
    {
        _release(_newInstance());
    }

    /**
    * Takes a free instance, or makes one.
    */
    final _Context _pooled()
        throws Exception
    {
        synchronized (this) {
            if (!_pool.isEmpty()) {
                return (_Context) _pool.removeFirst();
            }
        }

        return _newInstance();
    }

    /**
    * Puts an instance back in the pool.
    */
    final synchronized void _release(_Context context)
    {
        context._object = null;
        context._key = null;
        _pool.addLast(context);
    }

    /**
    * Runs a method of the bean class by name, if the bean has it.
    */
    final void _callback(_Context context, String name)
        throws Exception
    {
        _run(context, _beanClass.getMethod(name), new Object[0]);
    }

    // EJBHome methods ----------------------------------------------------------------------------

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        return new _MetaData((EJBHome) RemoteObject.toStub(this), _homeInterface, _remoteInterface,
            _env.getProperty("ejb.stateManagementType") != null ? null :
            _getClass(_env.getProperty("ejb.primaryKeyClassName")),
            "stateless_session".equals(_env.getProperty("ejb.stateManagementType")));
    }

    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        return new _Handle(RemoteObject.toStub(this));
    }

    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        handle.getEJBObject().remove();
    }

    public abstract void remove(Object primaryKey)
        throws RemoteException, RemoveException;

    private Class _getClass(String name)
        throws RemoteException
    {
        try {
            return Class.forName(name, false, getClass().getClassLoader());
        }
        catch (ClassNotFoundException e) {
            throw new RemoteException(e.toString(), e);
        }
    }
}
