/*
 * Command-line tool that starts, restarts, stops or reloads an EJIPT server registered with the
 * RMI activation system, and can also report its memory or run its garbage collector; separate
 * processes coordinate through marker files in the runtime directory. Each operation takes a lock
 * file with the atomic File.createNewFile, retries once a second up to ten times before aborting,
 * and releases the lock in a finally block. Starting copies the runtime properties, registers an
 * activation group and an activatable Ejipt object, then blocks until this process's server
 * threads end. The other commands read an ActivationID from ejipt.id and activate it. While
 * running, the instance forwards transaction and naming calls to the underlying server held by its
 * superclass.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt.Ejipt;
import cydarex.ejipt._ClassServer;
import cydarex.ejipt._ClientContext;
import cydarex.ejipt._RemoteEjipt;
import cydarex.ejipt._RemoteServer;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._ejb._MetaData;
import cydarex.ejipt._jta._TM;
import cydarex.ejipt._jta._UserTransaction;
import cydarex.ejipt._util.RB;
import cydarex.ejipt._util._Id;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.rmi.MarshalledObject;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.activation.Activatable;
import java.rmi.activation.ActivationDesc;
import java.rmi.activation.ActivationGroup;
import java.rmi.activation.ActivationGroupDesc;
import java.rmi.activation.ActivationGroupID;
import java.rmi.activation.ActivationID;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
*
* Internal class which starts (or stops) an EJIPT server in a separate process.
*
*/
public class Server
    extends _ClassServer
    implements _RemoteEjipt, _TM
{
    // attributes ---------------------------------------------------------------------------------

    /**
    * The runtime properties file.
    */
    private static final File _props;

    /**
    * The file which is a lock for accessing the server.
    */
    private static final File _serverLock;

    /**
    * The file which is a reference to the server.
    */
    private static final File _serverId;

    /**
    * The file which is a lock for accessing the EJIPT server.
    */
    private static final File _ejiptLock;

    /**
    * The file which is a reference to the EJIPT server.
    */
    private static final File _ejiptId;

    /**
    * Message indicating that an operation has been aborted.
    */
    private static final String _operationAborted;

    /**
    * Message indicating that the server is not running.
    */
    private static final String _notRunning;

    /**
    * Action for an invalid option.
    */
    private static final int _INVALID;

    /**
    * Action for a start option.
    */
    private static final int _START;

    /**
    * Action for a restart option.
    */
    private static final int _RESTART;

    /**
    * Action for a stop option.
    */
    private static final int _STOP;

    /**
    * An instance of <code>Properties</code>.
    */
    private Properties _properties;

    // statics ------------------------------------------------------------------------------------

    static
    {
        // Every lock and id file lives in the runtime subdirectory of the EJB directory; a lock
        // file exists only while some process holds it.
        _props = new File(_Runtime._getEjbDir(), "runtime" + File.separator + "runtime.properties");
        _serverLock = new File(_Runtime._getEjbDir(), "runtime" + File.separator + "server.lock");
        _serverId = new File(_Runtime._getEjbDir(), "runtime" + File.separator + "server.id");
        _ejiptLock = new File(_Runtime._getEjbDir(), "runtime" + File.separator + "ejipt.lock");
        _ejiptId = new File(_Runtime._getEjbDir(), "runtime" + File.separator + "ejipt.id");
        _operationAborted = RB.getString(Server.class, "Server.operationAborted");
        _notRunning = RB.getString(Server.class, "Server.notRunning");
        _INVALID = 0;
        _START = 1;
        _RESTART = 2;
        _STOP = 3;
    }

    // constructors -------------------------------------------------------------------------------

    protected Server()
    {
        super(null);
    }

    // methods ------------------------------------------------------------------------------------

    /**
    * Checks for an EJIPT server and creates one if none exists.
    *
    * @return true if a new EJIPT server was created, false otherwise.
    */
    private boolean _activateServer()
    {
        try
        {
            boolean ret = false;

            // createNewFile is atomic, so only one process at a time gets past this point; if
            // another holds ejipt.lock the method returns false at once without waiting.
            if (_ejiptLock.createNewFile()) {
                try {
                    // An existing ejipt.id means a server is already registered, so nothing is
                    // registered and false is returned.
                    if (_ejiptId.createNewFile()) {
                        // The group descriptor carries _properties, which _startServer must set
                        // before this runs; the activation system passes them as system properties
                        // to the group's virtual machine.
                        ActivationGroupDesc gd = new ActivationGroupDesc(_properties, null);
                        ActivationGroupID gi = ActivationGroup.getSystem().registerGroup(gd);
                        // The codebase is the location the Ejipt class was loaded from, with
                        // spaces replaced by '+'.
                        String cl = Ejipt.class.getProtectionDomain().getCodeSource().
                            getLocation().toString().replace(' ', '+');
                        // The modification time of the freshly created ejipt.id is handed to the
                        // activated object as its initialization data.
                        MarshalledObject mo = new MarshalledObject(new Long(_ejiptId.lastModified()));
                        // The final true marks the object for restart when the activator or its
                        // group restarts after a crash.
                        ActivationDesc desc = new ActivationDesc(gi, Ejipt.class.getName(), cl, mo, true);
                        _RemoteServer ejipt = (_RemoteServer) Activatable.register(desc);

                        // Pinging forces the first activation now, so a failure surfaces here
                        // rather than on a later client call.
                        ejipt._ping();

                        ret = true;
                    }
                }
                finally {
                    // An ejipt.id still empty here holds no readable reference, so it is removed;
                    // left in place, later -reload, -memory or -gc runs would fail reading it and
                    // no later start could register a server.
                    if (_ejiptId.length() == 0) {
                        _ejiptId.delete();
                    }

                    // The lock is released also when registration throws.
                    _ejiptLock.delete();
                }
            }

            return ret;
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }
    }

    /**
    * {@inheritDoc}
    */
    public final Xid _begin(int timeout, boolean ext)
        throws RemoteException
    {
        // Each transaction method forwards to the server object held by the superclass, cast to
        // _TM, and returns its result unchanged.
        return ((_TM) super._server)._begin(timeout, ext);
    }

    /**
    * {@inheritDoc}
    */
    public final Xid _beginBranch(Xid parent, XAResource resource)
        throws RollbackException, RemoteException
    {
        return ((_TM) super._server)._beginBranch(parent, resource);
    }

    /**
    * {@inheritDoc}
    */
    public final void _commit(Xid xid)
        throws
            RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException,
            RemoteException
    {
        ((_TM) super._server)._commit(xid);
    }

    /**
    * {@inheritDoc}
    */
    public final Context _getNamingContext(_Id requestedId, Hashtable environment)
        throws NamingException, RemoteException
    {
        // The naming context comes from the underlying server; its user transaction is then given
        // this object, which implements _TM, through _redirect.
        _ClientContext cc = (_ClientContext) ((_RemoteEjipt) super._server)._getNamingContext(requestedId,
            environment);

        ((_UserTransaction) cc._transaction)._redirect(this);

        return cc;
    }

    /**
    * {@inheritDoc}
    */
    public final Object _getObject(Object session, Object message)
        throws RemoteException
    {
        return ((_RemoteEjipt) super._server)._getObject(session, message);
    }

    /**
    * Gets and logs the server memory.
    */
    private static void _getServerMemory()
    {
        // found stays false only when all ten attempts find server.lock taken.
        boolean found = false;

        try
        {
            // Up to ten tries one second apart, so a lock held for about ten seconds aborts the
            // operation with the aborted message.
            for (int i = 0; i < 10; i++) {
                if (_serverLock.createNewFile()) {
                    try {
                        // ejipt.id holds a serialized ActivationID; a missing file, as after _stop
                        // deletes it, is reported as the server not running.
                        ObjectInputStream serverId = new ObjectInputStream(new BufferedInputStream(new FileInputStream(Server._ejiptId)));
                        ActivationID id = (ActivationID) serverId.readObject();
                        serverId.close();
                        // activate(true) makes the activator contact the group for a fresh
                        // reference instead of returning a cached one.
                        _RemoteServer server = (_RemoteServer) id.activate(true);
                        long[] memory = server._getMemory();

                        // Both memory values are divided by 1000 before logging; for example
                        // 52428800 is logged as 52428.
                        _Runtime._logMessage(RB.getString(Server.class, "Server.memory", new Long(memory[0] / 1000),
                            new Long(memory[1] / 1000)));
                    }
                    catch (FileNotFoundException e) {
                        throw _Runtime._createException(_notRunning);
                    }
                    finally {
                        // Released in every case so a failed query does not block later commands.
                        _serverLock.delete();
                    }

                    found = true;

                    break;
                }
                else {
                    Thread.sleep(1000);
                }
            }
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }

        if (!found) {
            throw _Runtime._createException(_operationAborted);
        }
    }

    /**
    * {@inheritDoc}
    */
    public final int _getStatus(Xid xid)
        throws RemoteException
    {
        return ((_TM) super._server)._getStatus(xid);
    }

    /**
    * Processes the policy file location.
    *
    * @param properties An instance of <code>Properties</code>.
    *
    * @return A <code>String</code> representation of a file path.
    */
    private static String _processPolicy(Properties properties)
    {
        String policy = properties.getProperty("java.security.policy");

        if (policy != null)
        {
            // resolve an existing policy file to its absolute path

            File p = new File(policy);

            // Only a path naming an existing file is made absolute; anything else, such as a URL,
            // is returned as given. A relative path is resolved against this process's working
            // directory, so the group's virtual machine gets a path that does not depend on its
            // own.
            if (p.exists()) {
                policy = p.getAbsolutePath();
            }
        }

        return policy;
    }

    /**
    * Reloads the server.
    */
    private static void _reloadServer()
    {
        boolean found = false;

        try
        {
            // Same lock, read and activate sequence as _getServerMemory, asking the server to
            // reload instead of reporting memory.
            for (int i = 0; i < 10; i++) {
                if (_serverLock.createNewFile()) {
                    try {
                        ObjectInputStream serverId = new ObjectInputStream(new BufferedInputStream(new FileInputStream(Server._ejiptId)));
                        ActivationID id = (ActivationID) serverId.readObject();
                        serverId.close();
                        _RemoteServer server = (_RemoteServer) id.activate(true);

                        server._reload();
                    }
                    catch (FileNotFoundException e) {
                        throw _Runtime._createException(_notRunning);
                    }
                    finally {
                        _serverLock.delete();
                    }

                    found = true;

                    break;
                }
                else {
                    Thread.sleep(1000);
                }
            }
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }

        if (!found) {
            throw _Runtime._createException(_operationAborted);
        }
    }

    /**
    * {@inheritDoc}
    */
    public final void _rollback(Xid xid)
        throws RemoteException
    {
        ((_TM) super._server)._rollback(xid);
    }

    /**
    * Runs the garbage collector on the server.
    */
    private static void _runServerGC()
    {
        boolean found = false;

        try
        {
            for (int i = 0; i < 10; i++) {
                if (_serverLock.createNewFile()) {
                    try {
                        ObjectInputStream serverId = new ObjectInputStream(new BufferedInputStream(new FileInputStream(Server._ejiptId)));
                        ActivationID id = (ActivationID) serverId.readObject();
                        serverId.close();
                        _RemoteServer server = (_RemoteServer) id.activate(true);
                        // _runGC returns a single memory figure, logged divided by 1000 as in
                        // _getServerMemory.
                        long memory = server._runGC();

                        _Runtime._logMessage(RB.getString(Server.class, "Server.runningGC", new Long(memory / 1000)));
                    }
                    catch (FileNotFoundException e) {
                        throw _Runtime._createException(_notRunning);
                    }
                    finally {
                        _serverLock.delete();
                    }

                    found = true;

                    break;
                }
                else {
                    Thread.sleep(1000);
                }
            }
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }

        if (!found) {
            throw _Runtime._createException(_operationAborted);
        }
    }

    /**
    * {@inheritDoc}
    */
    public final void _setRollbackOnly(Xid xid)
        throws RemoteException
    {
        ((_TM) super._server)._setRollbackOnly(xid);
    }

    /**
    * {@inheritDoc}
    */
    public final void _start()
    {
        try
        {
            // Only the process that registered a new activatable server exports and starts this
            // object; if ejipt.id already existed or ejipt.lock was held, nothing happens.
            boolean ret = _activateServer();

            if (ret) {
                _export(0);
                super._start();
            }
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }
    }

    /**
    * Starts the server.
    *
    * @param properties An instance of <code>Properties</code>.
    */
    private void _startServer(Properties properties)
    {
        // Set first because _activateServer, reached through _start, builds the activation group
        // from these properties.
        _properties = properties;

        boolean found = false;

        try
        {
            for (int i = 0; i < 10; i++)
            {
                // start

                if (_serverLock.createNewFile())
                {
                    // found is set as soon as the lock is taken, so a run that finds server.id
                    // already present still counts as done and goes on to the joins below.
                    found = true;

                    try {
                        // If server.id already exists, nothing is started here.
                        if (_serverId.createNewFile()) {
                            // The inherited _time receives the creation time of server.id.
                            _time = _serverId.lastModified();

                            _start();
                        }
                    }
                    finally {
                        // The lock is dropped before joining so other commands can take it while
                        // this call blocks.
                        _serverLock.delete();
                    }

                    // Waits for both threads of the superclass to end, which keeps this process,
                    // and main, alive for the server's lifetime.
                    super._thread.join();
                    super._monitor.join();

                    break;
                }
                else {
                    Thread.sleep(1000);
                }
            }
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }

        if (!found) {
            throw _Runtime._createException(_operationAborted);
        }
    }

    /**
    * {@inheritDoc}
    */
    public final void _stop()
    {
        // After the superclass stops, ejipt.id is deleted under ejipt.lock, so a later start
        // registers a new activatable server instead of finding the old marker.
        super._stop();

        boolean found = false;

        try
        {
            for (int i = 0; i < 10; i++)
            {
                // stop

                if (_ejiptLock.createNewFile())
                {
                    found = true;

                    _ejiptId.delete();
                    _ejiptLock.delete();

                    break;
                }
                else {
                    Thread.sleep(1000);
                }
            }
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }

        if (!found) {
            throw _Runtime._createException(_operationAborted);
        }
    }

    /**
    * Stops the server.
    */
    private static void _stopServer()
    {
        boolean found = false;

        try
        {
            for (int i = 0; i < 10; i++)
            {
                // stop

                if (_serverLock.createNewFile())
                {
                    found = true;

                    // Only server.id is removed; no remote call is made to the running server.
                    _serverId.delete();
                    _serverLock.delete();

                    break;
                }
                else {
                    Thread.sleep(1000);
                }
            }
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }

        if (!found) {
            throw _Runtime._createException(_operationAborted);
        }
    }

    // main ---------------------------------------------------------------------------------------

    /**
    * Main method.
    *
    * @param args Command line arguments.
    */
    public static void main(String[] args)
    {
        // RMI will not load classes from a remote codebase without a security manager, so one is
        // installed before any remote call.
        System.setSecurityManager(new RMISecurityManager());

        final String START = "-start";
        final String RESTART = "-restart";
        final String RELOAD = "-reload";
        final String MEMORY = "-memory";
        final String GC = "-gc";
        final String STOP = "-stop";

        String usage = RB.getString(Server.class, "Server.usage",
            new Object[]{START, RESTART, RELOAD, MEMORY, GC, STOP});

        try
        {
            // Exactly one option is accepted.
            if (args.length != 1) {
                _Runtime._logErrorAndQuit(usage);
            }

            String option = args[0];

            if (!START.equals(option) && !RESTART.equals(option) && !RELOAD.equals(option) &&
                !MEMORY.equals(option) && !GC.equals(option) && !STOP.equals(option))
            {
                _Runtime._logErrorAndQuit(usage);
            }

            // Every option except -start needs runtime.properties to exist, so -restart requires
            // it too.
            if (!START.equals(option) && !_props.exists()) {
                _Runtime._logErrorAndQuit(RB.getString(Server.class,
                    "Server.startFirst"));
            }

            if (RELOAD.equals(option)) {
                Server._reloadServer();
            }
            else if (MEMORY.equals(option)) {
                Server._getServerMemory();
            }
            else if (GC.equals(option)) {
                Server._runServerGC();
            }
            else if (STOP.equals(option)) {
                Server._stopServer();
            }
            else
            {
                // -restart also reaches this branch, differing only in the false passed here.
                Ejipt.prepareEnvironment(START.equals(option));

                // The runtime properties are copied into a new object, so the changes below are
                // made on the copy.
                Properties properties = new Properties();
                Properties runtime = _Runtime._getProperties();

                for (Enumeration en = runtime.propertyNames(); en.hasMoreElements(); )
                {
                    String key = (String) en.nextElement();

                    properties.setProperty(key, runtime.getProperty(key));
                }

                // The policy path is rewritten only when the property is set.
                if (properties.getProperty("java.security.policy") != null)
                    properties.setProperty("java.security.policy", Server._processPolicy(properties));
                // new File(dir, "") names the directory itself, stored here as an absolute path.
                properties.setProperty("ejipt.home", new File(_Runtime._getHomeDir(), "").getAbsolutePath());
                properties.setProperty("ejipt.ejbDirectory", new File(_Runtime._getEjbDir(), "").getAbsolutePath());

                Ejipt.prepareProperties(properties);

                // The stub class is loaded through the metadata stub loader and must be a subclass
                // of Server, since it is cast to it.
                Server es = (Server) Class.forName("cydarex.ejipt._stubs._Server", true,
                    _MetaData._stubLoader).newInstance();

                // Blocks until the server threads end; exit status 0 follows only then.
                es._startServer(properties);
            }

            System.exit(0);
        }
        catch (Exception e) {
            // Any failure from any option is logged and the process exits with status 1.
            _Runtime._logException(e);

            System.exit(1);
        }
    }
}
