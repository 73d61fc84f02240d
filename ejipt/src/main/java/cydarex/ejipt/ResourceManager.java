package cydarex.ejipt;

import java.rmi.server.RemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.ejb.EJBHome;

/**
 * The resources of this server that beans use: the homes, the log and the data sources.
 */
public final class ResourceManager
    implements _Constants
{
    private static final Logger _logger = new Logger();

    private ResourceManager()
    {
    }

    /**
    * The server's log.
    */
    public static final class Logger
    {
        public void logMessage(String message)
        {
            _Runtime._logMessage(message);
        }

        public void logWarning(String message)
        {
            _Runtime._logWarning(message);
        }

        public void logException(Exception exception)
        {
            _Runtime._logException(exception);
        }
    }

    /**
    * Gets the stub of a home of this server, or null.
    */
    public static EJBHome getLocalEJBHome(String name)
    {
        Object home = Ejipt._homes.get(name);

        try {
            return home == null ? null : (EJBHome) RemoteObject.toStub((_AbstractHomeObject) home);
        }
        catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public static Logger getLogger()
    {
        return _logger;
    }

    /**
    * Gets a connection to a data source: the settings <code>ejipt.dataSource.&lt;name&gt;.url</code>,
    * <code>.user</code> and <code>.password</code>.
    */
    public static Connection getConnection(String dataSource)
        throws SQLException
    {
        Properties properties = _Runtime._getProperties();
        String prefix = "ejipt.dataSource." + dataSource;
        String url = properties.getProperty(prefix + ".url");

        if (url == null) {
            throw new SQLException("Unknown data source: " + dataSource);
        }

        return DriverManager.getConnection(url, properties.getProperty(prefix + ".user"),
            properties.getProperty(prefix + ".password"));
    }
}
