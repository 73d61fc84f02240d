package cydarex.ejipt;

import java.rmi.server.RemoteObject;
import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityContext;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;

/**
 * The context of one bean instance, entity or session, with the container's state of that
 * instance.
 */
final class _Context
    implements EntityContext, SessionContext, _Constants
{
    /**
    * The home that made the instance.
    */
    final _AbstractHomeObject _home;

    /**
    * The bean instance.
    */
    final Object _bean;

    /**
    * Is this the first instance its home made?
    */
    final boolean _first;

    /**
    * The object the instance serves, or null while it is pooled.
    */
    _AbstractObject _object;

    /**
    * The primary key of an entity instance, or null.
    */
    Object _key;

    /**
    * Must the instance's state be stored after the call?
    */
    boolean _dirty;

    /**
    * Did the instance keep its state through its activation?
    */
    boolean _cached;

    _Context(_AbstractHomeObject home, Object bean, boolean first)
    {
        _home = home;
        _bean = bean;
        _first = first;
    }

    public Properties getEnvironment()
    {
        return _home._env;
    }

    public Object getPrimaryKey()
    {
        return _key;
    }

    public EJBObject getEJBObject()
    {
        try {
            return (EJBObject) RemoteObject.toStub(_object);
        }
        catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public EJBHome getEJBHome()
    {
        try {
            return (EJBHome) RemoteObject.toStub(_home);
        }
        catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public EJBLocalHome getEJBLocalHome()
    {
        throw new IllegalStateException();
    }

    public EJBLocalObject getEJBLocalObject()
    {
        throw new IllegalStateException();
    }

    public Identity getCallerIdentity()
    {
        throw new IllegalStateException();
    }

    public Principal getCallerPrincipal()
    {
        throw new IllegalStateException();
    }

    public boolean isCallerInRole(Identity identity)
    {
        throw new IllegalStateException();
    }

    public boolean isCallerInRole(String role)
    {
        throw new IllegalStateException();
    }

    public UserTransaction getUserTransaction()
    {
        throw new IllegalStateException();
    }

    public void setRollbackOnly()
    {
        throw new IllegalStateException();
    }

    public boolean getRollbackOnly()
    {
        throw new IllegalStateException();
    }

    public TimerService getTimerService()
    {
        throw new IllegalStateException();
    }

    public Object lookup(String name)
    {
        throw new IllegalStateException();
    }

    public MessageContext getMessageContext()
    {
        throw new IllegalStateException();
    }

    public Object getBusinessObject(Class type)
    {
        throw new IllegalStateException();
    }

    public Class getInvokedBusinessInterface()
    {
        throw new IllegalStateException();
    }
}
