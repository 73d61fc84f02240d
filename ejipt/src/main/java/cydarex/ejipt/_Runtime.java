package cydarex.ejipt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The EJIPT runtime: its folders, its properties and its log.
 */
public final class _Runtime
    implements _Constants
{
    /**
    * The number of callers a licence allows; -1 when there is no licence.
    */
    public static int _maxCallers = -1;

    /**
    * The current properties, or null until they are first read.
    */
    static Properties _properties;

    private _Runtime()
    {
    }

    /**
    * Gets the EJIPT home folder (system property <code>ejipt.home</code>, default the working folder).
    */
    public static File _getHomeDir()
    {
        return new File(System.getProperty("ejipt.home", "."));
    }

    /**
    * Gets the EJB folder (system property <code>ejipt.ejbDirectory</code>, default the home folder).
    */
    public static File _getEjbDir()
    {
        String dir = System.getProperty("ejipt.ejbDirectory");

        return dir == null ? _getHomeDir() : new File(dir);
    }

    /**
    * Reads the deploy properties of the EJB folder.
    */
    public static void _initForDeploy()
    {
        _initForDeploy(_getEjbDir());
    }

    /**
    * Reads the deploy properties of the given EJB folder: <code>deploy/deploy.properties</code>
    * over the runtime defaults, over the system properties.
    */
    public static void _initForDeploy(File ejbDir)
    {
        _properties = _load(new File(ejbDir, "deploy" + File.separator + "deploy.properties"));
    }

    /**
    * Gets the properties: the deploy ones after <code>_initForDeploy</code>, else those of
    * <code>runtime/runtime.properties</code>. Their defaults end in the system properties.
    */
    public static synchronized Properties _getProperties()
    {
        if (_properties == null) {
            _properties = _load(new File(_getEjbDir(), "runtime" + File.separator + "runtime.properties"));
        }

        return _properties;
    }

    /**
    * Loads a properties file, if it exists, over the runtime defaults.
    */
    private static Properties _load(File file)
    {
        Properties defaults = new Properties(System.getProperties());
        Properties properties = new Properties(defaults);

        try {
            InputStream in = _Runtime.class.getResourceAsStream("defaults.properties");

            try {
                defaults.load(in);
            }
            finally {
                in.close();
            }

            if (file.exists()) {
                in = new FileInputStream(file);

                try {
                    properties.load(in);
                }
                finally {
                    in.close();
                }
            }
        }
        catch (IOException e) {
            throw _createException(e);
        }

        return properties;
    }

    /**
    * Logs a message to the standard output.
    */
    public static void _logMessage(String message)
    {
        System.out.println(message);
    }

    /**
    * Logs a warning to the standard error.
    */
    public static void _logWarning(String message)
    {
        System.err.println(message);
    }

    /**
    * Logs an error to the standard error.
    */
    public static void _logError(String message)
    {
        System.err.println(message);
    }

    /**
    * Logs an error and ends the process with status 1.
    */
    public static void _logErrorAndQuit(String message)
    {
        _logError(message);
        System.exit(1);
    }

    /**
    * Logs an exception, with its stack trace when <code>ejipt.logStackTrace</code> is true. The
    * message of an <code>_InternalException</code> was logged when it was made.
    */
    public static void _logException(Throwable e)
    {
        if (!(e instanceof _InternalException)) {
            _logError(e.getMessage() != null ? e.getMessage() : e.toString());
        }

        Properties properties = _properties != null ? _properties : System.getProperties();

        if ("true".equalsIgnoreCase(properties.getProperty("ejipt.logStackTrace"))) {
            e.printStackTrace();
        }
    }

    /**
    * Logs the message and returns an exception that carries it.
    */
    public static _InternalException _createException(String message)
    {
        _logError(message);

        return new _InternalException(message, null);
    }

    /**
    * Logs the exception and returns an <code>_InternalException</code> for it; an
    * <code>_InternalException</code> is returned as it is.
    */
    public static _InternalException _createException(Exception e)
    {
        if (e instanceof _InternalException) {
            return (_InternalException) e;
        }

        _logException(e);

        return new _InternalException(e.getMessage() != null ? e.getMessage() : e.toString(), e);
    }

    /**
    * Deletes a file, or a folder with all it holds.
    */
    public static void _deleteRecursive(File file)
    {
        File[] files = file.listFiles();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                _deleteRecursive(files[i]);
            }
        }

        file.delete();
    }
}
