/*
 * Naming context of one client session. `lookup` answers "UserTransaction" from this context's own
 * transaction. It answers "TransactionManager" only when the context is local. Any other name goes
 * to the remote server together with the session id. `close` removes the login session. Binding,
 * listing, renaming, subcontexts and environment changes are unsupported. `_local` is transient,
 * so a deserialized copy has it false and sends "TransactionManager" to the server like any other
 * name.
 */
package cydarex.ejipt;

import cydarex.ejipt._jta._TransactionManager;
import cydarex.ejipt._util._Id;
import cydarex.ejipt.ejbeans.LoginSession;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.transaction.UserTransaction;

/**
 * The naming context of a client session: it resolves <code>UserTransaction</code> and the homes
 * of the server by their bean home names.
 */
public final class _ClientContext
    implements Context, Serializable, _Constants
{
    /**
    * The transaction of this context's client.
    */
    public UserTransaction _transaction;

    /**
    * The server that resolves names.
    */
    _RemoteEjipt _server;

    /**
    * Is this a context inside the server, which also resolves <code>TransactionManager</code>?
    */
    transient boolean _local;

    /**
     * Session id sent with every remote lookup; it is final, so the context always speaks for the
     * session it was made with.
     */
    private final _Id _id;

    /**
    * The login session of this context, or null.
    */
    private LoginSession _login;

    /**
     * Set only in the constructor; this class never changes it, since `addToEnvironment` and
     * `removeFromEnvironment` are unsupported and `getEnvironment` hands out clones.
     */
    private final Hashtable _environment;

    _ClientContext(_Id id, _RemoteEjipt server, UserTransaction transaction, LoginSession login, Hashtable environment)
    {
        _id = id;
        _server = server;
        _transaction = transaction;
        _login = login;
        // A null environment becomes an empty Hashtable, so `getEnvironment` can clone it without
        // a null check.
        _environment = environment == null ? new Hashtable() : environment;
    }

    public Object lookup(String name)
        throws NamingException
    {
        // Resolved without a remote call, so this name works even when the server cannot be
        // reached.
        if ("UserTransaction".equals(name)) {
            return _transaction;
        }

        // For a context that is not local, this name falls through to the server like any other.
        if (_local && "TransactionManager".equals(name)) {
            return _TransactionManager._manager;
        }

        Object object;

        // Any failure of the remote lookup, not only a RemoteException, becomes a
        // CommunicationException with the original as root cause, so callers only see
        // NamingException.
        try {
            object = _server._getObject(_id, name);
        }
        catch (Exception e) {
            CommunicationException exception = new CommunicationException(e.toString());

            exception.setRootCause(e);

            throw exception;
        }

        // The server answering null means the name is unknown; that is reported as
        // NameNotFoundException rather than returned.
        if (object == null) {
            throw new NameNotFoundException(name);
        }

        return object;
    }

    public Object lookup(Name name)
        throws NamingException
    {
        // Delegates with the Name's string form, so that form must match the home name the server
        // knows.
        return lookup(name.toString());
    }

    /**
    * Closes this context: its login session is removed.
    */
    public void close()
        throws NamingException
    {
        try {
            // With no login session, close does nothing.
            if (_login != null) {
                _login.remove();
            }
        }
        catch (Exception e) {
            // A failure while removing the login session reaches the caller as
            // CommunicationException, keeping the original as root cause.
            CommunicationException exception = new CommunicationException(e.toString());

            exception.setRootCause(e);

            throw exception;
        }
        finally {
            // Cleared in finally even when remove fails, so a second close does not try to remove
            // the session again.
            _login = null;
        }
    }

    public Hashtable getEnvironment()
    {
        // A clone, so changes to the returned table do not reach this context's environment.
        return (Hashtable) _environment.clone();
    }

    /**
     * This and every Context operation below throw OperationNotSupportedException; only lookup,
     * close and getEnvironment work.
     */
    public Object lookupLink(Name name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public Object lookupLink(String name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void bind(Name name, Object object)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void bind(String name, Object object)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void rebind(Name name, Object object)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void rebind(String name, Object object)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void unbind(Name name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void unbind(String name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void rename(Name oldName, Name newName)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void rename(String oldName, String newName)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public NamingEnumeration list(Name name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public NamingEnumeration list(String name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public NamingEnumeration listBindings(Name name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public NamingEnumeration listBindings(String name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void destroySubcontext(Name name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public void destroySubcontext(String name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public Context createSubcontext(Name name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public Context createSubcontext(String name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public NameParser getNameParser(Name name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public NameParser getNameParser(String name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public Name composeName(Name name, Name prefix)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public String composeName(String name, String prefix)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public Object addToEnvironment(String name, Object value)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public Object removeFromEnvironment(String name)
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }

    public String getNameInNamespace()
        throws NamingException
    {
        throw new OperationNotSupportedException();
    }
}
