package cydarex.ejipt._ejb;

import cydarex.ejipt._Runtime;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

/**
 * The metadata of a bean; and the class loader of the deployed classes.
 */
public final class _MetaData
    implements EJBMetaData, Serializable
{
    /**
    * The loader of the deployed classes: the runtime copies of the objects and exports jars (else
    * the default ones) and the bean jars of <code>ejipt.ejbJars</code>.
    */
    public static ClassLoader _stubLoader = _createLoader();

    private final EJBHome _home;

    private final Class _homeInterface;

    private final Class _remoteInterface;

    /**
    * The primary key class of an entity; null for a session.
    */
    private final Class _primaryKeyClass;

    private final boolean _stateless;

    public _MetaData(EJBHome home, Class homeInterface, Class remoteInterface, Class primaryKeyClass,
        boolean stateless)
    {
        _home = home;
        _homeInterface = homeInterface;
        _remoteInterface = remoteInterface;
        _primaryKeyClass = primaryKeyClass;
        _stateless = stateless;
    }

    /**
    * Makes the loader of the deployed classes, as they are now.
    */
    public static ClassLoader _createLoader()
    {
        File runtime = new File(_Runtime._getEjbDir(), "runtime");
        File lib = new File(_Runtime._getHomeDir(), "lib");
        ArrayList urls = new ArrayList();

        try {
            urls.add(_jar(new File(runtime, "ejipt_objects.jar"), new File(lib, "default_objects.jar")));
            urls.add(_jar(new File(runtime, "ejipt_exports.jar"), new File(lib, "default_exports.jar")));

            String jars = _Runtime._getProperties().getProperty("ejipt.ejbJars");

            for (StringTokenizer st = new StringTokenizer(jars == null ? "" : jars, ","); st.hasMoreTokens(); ) {
                urls.add(new File(runtime, st.nextToken().trim()).toURI().toURL());
            }
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }

        return new URLClassLoader((URL[]) urls.toArray(new URL[urls.size()]), _MetaData.class.getClassLoader());
    }

    private static URL _jar(File file, File defaultFile)
        throws Exception
    {
        return (file.exists() ? file : defaultFile).toURI().toURL();
    }

    public EJBHome getEJBHome()
    {
        return _home;
    }

    public Class getHomeInterfaceClass()
    {
        return _homeInterface;
    }

    public Class getRemoteInterfaceClass()
    {
        return _remoteInterface;
    }

    public Class getPrimaryKeyClass()
    {
        return _primaryKeyClass;
    }

    public boolean isSession()
    {
        return _primaryKeyClass == null;
    }

    public boolean isStatelessSession()
    {
        return _stateless;
    }
}
