/*
 * Runs as the activated EJB server and also serves as the naming factory its clients load.
 * prepareEnvironment fills the runtime folder from the deploy folder, and prepareProperties
 * completes the JVM settings. The activation constructor exports the object, records it in the
 * static _instance and builds the bean homes into the static _homes map through _load. Clients
 * outside the server read the serialized server stub from runtime/server.id and ask it for a
 * naming context, while code inside the server builds one on _instance. Each transaction call goes
 * to _TransactionManager._manager.
 */
package cydarex.ejipt;

import cydarex.ejipt._ejb._BeanJar;
import cydarex.ejipt._ejb._MetaData;
import cydarex.ejipt._jta._TM;
import cydarex.ejipt._jta._TransactionManager;
import cydarex.ejipt._jta._UserTransaction;
import cydarex.ejipt._util._Id;
import cydarex.ejipt.ejbeans.LoginSession;
import cydarex.ejipt.ejbeans.LoginSessionHome;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.activation.ActivationID;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.spi.InitialContextFactory;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The EJIPT server: the container of the beans, activated by <code>Server -start</code>; and the
 * naming factory of its clients.
 */
public class Ejipt
    implements _RemoteServer, _RemoteEjipt, _TM, InitialContextFactory, _Constants
{
    /**
    * The homes of this server by bean home name.
    */
    static final Map _homes = Collections.synchronizedMap(new HashMap());

    /**
    * The server of this JVM, or null outside the server.
    */
    static Ejipt _instance;

    /**
    * Makes the naming factory.
    */
    public Ejipt()
    {
    }

    /**
    * Activates the server: exports it, loads the beans, then writes its activation id into
    * <code>runtime/ejipt.id</code> while that file still has the time in <code>data</code>.
    */
    public Ejipt(ActivationID id, MarshalledObject data)
        throws Exception
    {
        // Port 0 lets RMI pick any free port for this object.
        UnicastRemoteObject.exportObject(this, 0);

        // _instance is set before _load, so any getInitialContext call made while homes start
        // already gets a local context.
        _instance = this;
        _load();

        File file = new File(_Runtime._getEjbDir(), "runtime" + File.separator + "ejipt.id");

        // The id is written only if the file's modification time still equals the time passed in
        // data. A missing file has time 0, so it matches only a passed 0.
        if (file.lastModified() == ((Long) data.get()).longValue()) {
            _write(file, id);
        }
    }

    /**
    * Makes the <code>runtime</code> folder and, on a start, copies the deployed properties and jars
    * into it.
    */
    public static void prepareEnvironment(boolean start)
    {
        File deploy = new File(_Runtime._getEjbDir(), "deploy");
        File runtime = new File(_Runtime._getEjbDir(), "runtime");

        // The runtime folder is made in both modes, but only a start copies files.
        runtime.mkdirs();

        try {
            if (start) {
                // deploy/runtime.properties is preferred, then deploy/deploy.properties. With
                // neither, createNewFile makes an empty runtime.properties but leaves one that
                // already exists.
                File properties = new File(deploy, "runtime.properties");

                if (!properties.exists()) {
                    properties = new File(deploy, "deploy.properties");
                }

                if (properties.exists()) {
                    _copy(properties, new File(runtime, "runtime.properties"));
                }
                else {
                    new File(runtime, "runtime.properties").createNewFile();
                }

                // listFiles gives null when deploy is missing, which the loop's null test turns
                // into no copies. Only names ending in .jar are copied, each under its own name.
                File[] jars = deploy.listFiles();

                for (int i = 0; jars != null && i < jars.length; i++) {
                    if (jars[i].getName().endsWith(".jar")) {
                        _copy(jars[i], new File(runtime, jars[i].getName()));
                    }
                }
            }
        }
        catch (IOException e) {
            // IO failures leave through _Runtime._createException, since this method declares no
            // checked exceptions.
            throw _Runtime._createException(e);
        }

        // Runs on every call, start or not, after any copies are done.
        _Runtime._properties = null;
    }

    /**
    * Writes a serialized object into a file through a new one, so that a reader never sees a part.
    */
    static void _write(File file, Object object)
        throws IOException
    {
        // The temporary file sits beside the target, for example ejipt.id.tmp, so the move stays
        // within one folder. A file system that cannot move atomically makes Files.move throw.
        File tmp = new File(file.getPath() + ".tmp");
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp));

        try {
            out.writeObject(object);
        }
        finally {
            out.close();
        }

        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /**
    * Reads the serialized object of a file.
    */
    static Object _read(File file)
        throws IOException, ClassNotFoundException
    {
        ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));

        try {
            return in.readObject();
        }
        finally {
            in.close();
        }
    }

    /**
    * Copies a file through a new one, so that a loader reading the old one keeps it.
    */
    private static void _copy(File from, File to)
        throws IOException
    {
        File tmp = new File(to.getPath() + ".tmp");

        // Unlike in _write, the move is not requested as atomic. The target is replaced only once
        // the full copy exists in the .tmp file.
        Files.copy(from.toPath(), tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.move(tmp.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
    * Adds what the server JVM needs: this naming factory, the RMI host and the codebase of the
    * class server (a free port when <code>ejipt.classServer.port</code> is 0).
    */
    public static void prepareProperties(Properties properties)
    {
        String host = properties.getProperty("ejipt.classServer.host");

        try {
            // A missing or non-numeric port makes parseInt throw NumberFormatException, which is
            // not caught here.
            if (Integer.parseInt(properties.getProperty("ejipt.classServer.port")) == 0) {
                // Binding port 0 makes the system choose a free port. Its number is kept and the
                // socket closed, leaving the port for the class server.
                ServerSocket socket = new ServerSocket(0);

                properties.setProperty("ejipt.classServer.port", String.valueOf(socket.getLocalPort()));
                socket.close();
            }
        }
        catch (IOException e) {
            throw _Runtime._createException(e);
        }

        // The chosen port is copied into the server's own properties, so both sets name the same
        // port.
        _Runtime._getProperties().setProperty("ejipt.classServer.port", properties.getProperty("ejipt.classServer.port"));
        properties.setProperty(Context.INITIAL_CONTEXT_FACTORY, Ejipt.class.getName());
        properties.setProperty("java.rmi.server.codebase", "http://" + host + ":" +
            properties.getProperty("ejipt.classServer.port") + "/");

        // An explicit java.rmi.server.hostname is kept; only an unset one defaults to the class
        // server host.
        if (properties.getProperty("java.rmi.server.hostname") == null) {
            properties.setProperty("java.rmi.server.hostname", host);
        }
    }

    /**
    * Loads the beans that have no home yet: those of the objects jar, then those of each jar of
    * <code>ejipt.ejbJars</code>; a deployed bean takes the place of a built-in one of the same name.
    * Every home is registered before any gets its first instance, and users come before roles.
    */
    private synchronized void _load()
        throws Exception
    {
        // Final so that the anonymous comparator below can read it.
        final Properties server = _Runtime._getProperties();
        File runtime = new File(_Runtime._getEjbDir(), "runtime");
        File objects = new File(runtime, "ejipt_objects.jar");
        List jars = new ArrayList();

        // The objects jar comes first: runtime/ejipt_objects.jar when present, else
        // lib/default_objects.jar under the home folder.
        jars.add(objects.exists() ? objects : new File(_Runtime._getHomeDir(), "lib" + File.separator +
            "default_objects.jar"));

        String names = server.getProperty("ejipt.ejbJars");

        // ejipt.ejbJars is a comma list of jar names, each trimmed and resolved in the runtime
        // folder. An unset value adds no jars.
        for (StringTokenizer st = new StringTokenizer(names == null ? "" : names, ","); st.hasMoreTokens(); ) {
            jars.add(new File(runtime, st.nextToken().trim()));
        }

        // Keyed by home name. A later jar's bean replaces the earlier value, but LinkedHashMap
        // keeps the position of the first insertion, so the name keeps its place in the order.
        Map beans = new LinkedHashMap();

        for (Iterator i = jars.iterator(); i.hasNext(); ) {
            _BeanJar jar = new _BeanJar((File) i.next(), server);

            try {
                for (Iterator j = jar._getBeanProperties().iterator(); j.hasNext(); ) {
                    Properties bean = (Properties) j.next();

                    beans.put(bean.getProperty("ejb.beanHomeName"), bean);
                }
            }
            finally {
                // Each jar is closed once its bean properties are read, even if reading fails.
                jar.close();
            }
        }

        List created = new ArrayList();

        for (Iterator i = beans.values().iterator(); i.hasNext(); ) {
            Properties bean = (Properties) i.next();
            String name = bean.getProperty("ejb.beanHomeName");

            // Names already in _homes are skipped, so a reload builds only new homes and never
            // replaces an existing home with a redeployed bean.
            if (!_homes.containsKey(name)) {
                // The home class name is the home interface name plus Object, so interface
                // a.FooHome gives a.FooHomeObject. It is loaded through _MetaData._stubLoader and
                // built with its Properties constructor.
                Object home = Class.forName(bean.getProperty("ejb.homeInterfaceClassName") + "Object", true,
                    _MetaData._stubLoader).getConstructor(Properties.class).newInstance(bean);

                _homes.put(name, home);
                created.add(name);
            }
        }

        // Collections.sort is stable, so homes of equal rank keep their jar order. For example,
        // [A, role home, user home] becomes [user home, role home, A].
        Collections.sort(created, new Comparator() {
            public int compare(Object a, Object b)
            {
                return _rank((String) a, server) - _rank((String) b, server);
            }
        });

        // _init runs only once every new home is in _homes, so a first instance can find any other
        // home there.
        for (Iterator i = created.iterator(); i.hasNext(); ) {
            ((_AbstractHomeObject) _homes.get(i.next()))._init();
        }
    }

    /**
    * Ranks a home for its first instance: the users' home, the roles' home, then the others.
    */
    private static int _rank(String name, Properties server)
    {
        // If both settings name the same home it ranks 0, and an unset setting matches no name.
        return name.equals(server.getProperty("ejipt.userHomeName")) ? 0 :
            name.equals(server.getProperty("ejipt.roleHomeName")) ? 1 : 2;
    }

    // _RemoteServer ------------------------------------------------------------------------------

    public void _ping()
    {
    }

    public long[] _getMemory()
    {
        Runtime runtime = Runtime.getRuntime();

        // The pair is the heap's used bytes (total minus free), then its total bytes.
        return new long[] {runtime.totalMemory() - runtime.freeMemory(), runtime.totalMemory()};
    }

    public long _runGC()
    {
        // System.gc is only a request, so the used size is read after it, whatever the collector
        // did.
        System.gc();

        return _getMemory()[0];
    }

    public void _reload()
        throws RemoteException
    {
        try {
            prepareEnvironment(true);
            // A new stub loader is made after the files are recopied and before _load, so new
            // homes resolve their classes through it.
            _MetaData._stubLoader = _MetaData._createLoader();
            _load();
        }
        catch (Exception e) {
            // Any failure reaches the remote caller as RemoteException with the cause attached.
            throw new RemoteException(e.toString(), e);
        }
    }

    // _RemoteEjipt -------------------------------------------------------------------------------

    public Context _getNamingContext(_Id requestedId, Hashtable environment)
        throws NamingException
    {
        LoginSession login = null;

        // A login session is made only when the environment names a principal; otherwise the
        // context has no login.
        if (environment != null && environment.get(Context.SECURITY_PRINCIPAL) != null) {
            try {
                login = ((LoginSessionHome) ResourceManager.getLocalEJBHome(_Runtime._getProperties().getProperty(
                    "ejipt.loginSessionHomeName"))).create(environment);
            }
            catch (Exception e) {
                // Any failure becomes AuthenticationException with the cause kept, whether a
                // rejected login or a missing login home (a null home fails on create).
                AuthenticationException exception = new AuthenticationException(e.getMessage());

                exception.setRootCause(e);

                throw exception;
            }
        }

        // Each context gets a fresh _Id and its own _UserTransaction bound to this server.
        return new _ClientContext(new _Id(), this, new _UserTransaction(this), login, environment);
    }

    public Object _getObject(Object session, Object name)
        throws RemoteException
    {
        _AbstractHomeObject home = (_AbstractHomeObject) _homes.get(name);

        // No home, or a home whose ejipt.isLocal is true in any letter case, gives null, so this
        // call yields no stub for local-only homes.
        return home == null || "true".equalsIgnoreCase(home._env.getProperty("ejipt.isLocal")) ? null :
            RemoteObject.toStub(home);
    }

    // _TM ----------------------------------------------------------------------------------------

    public Xid _begin(int timeout, boolean ext)
    {
        // Each _TM method forwards its call to _TransactionManager._manager.
        return _TransactionManager._manager._begin(timeout);
    }

    public Xid _beginBranch(Xid parent, XAResource resource)
        throws RollbackException, RemoteException
    {
        return _TransactionManager._manager._beginBranch(parent, resource);
    }

    public void _commit(Xid xid)
        throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
    {
        _TransactionManager._manager._commit(xid);
    }

    public void _rollback(Xid xid)
        throws RemoteException
    {
        _TransactionManager._manager._rollback(xid);
    }

    public int _getStatus(Xid xid)
    {
        return _TransactionManager._manager._getStatus(xid);
    }

    public void _setRollbackOnly(Xid xid)
    {
        _TransactionManager._manager._setRollbackOnly(xid);
    }

    // InitialContextFactory ----------------------------------------------------------------------

    /**
    * Gets a naming context: inside the server a local one, else one from the server that
    * <code>runtime/server.id</code> of the EJB folder (<code>PROVIDER_URL</code>, else
    * <code>ejipt.ejbDirectory</code>) references.
    */
    public Context getInitialContext(Hashtable environment)
        throws NamingException
    {
        if (_instance != null) {
            // Inside the server JVM, the context is built on _instance with _local set and no
            // login session, even when the environment names a principal.
            _ClientContext context = new _ClientContext(new _Id(), _instance, new _UserTransaction(_instance), null,
                environment);

            context._local = true;

            return context;
        }

        // PROVIDER_URL is read as a folder path. Without it, the EJB folder from _Runtime is used.
        Object url = environment == null ? null : environment.get(Context.PROVIDER_URL);
        File file = new File(url != null ? new File(url.toString()) : _Runtime._getEjbDir(),
            "runtime" + File.separator + "server.id");

        try {
            // A missing file or an unreachable server fails here and is reported below as
            // ServiceUnavailableException.
            _RemoteEjipt server = (_RemoteEjipt) _read(file);
            _ClientContext context = (_ClientContext) server._getNamingContext(null, environment);

            context._server = server;

            return context;
        }
        catch (NamingException e) {
            // Naming errors, such as a failed login, pass through unchanged; anything else is
            // wrapped with its cause.
            throw e;
        }
        catch (Exception e) {
            ServiceUnavailableException exception = new ServiceUnavailableException(e.toString());

            exception.setRootCause(e);

            throw exception;
        }
    }
}
