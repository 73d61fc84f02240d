package cydarex.ejipt.tools;

import cydarex.ejipt._Constants;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._ejb._BeanJar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A convenience class for our own Ejipt Deploy tool.  It stores
 * information about jars and beans in properties files and provides
 * methods for reading/storing configuration info.
 */
public class DeployAdmin implements _Constants {
    /**
     * The properties found in the deploy.properties file
     */
    private Properties deployProperties = new Properties();
    
    /**
     * The ejipt.home directory
     */
    private File _ejbDir;
    
    /**
     * The deploy directory
     */
    private File _deployDir;

    /**
     * The complete set of default properties for this ejipt.home
     */
    private Properties _defaults;

    /**
     * The property names that are editable at the server level
     */
    private String[] editableServerProperties = {
	"ejipt.userHomeName",
	"ejipt.users",
	"ejipt.roleHomeName",
	"ejipt.roles",
	"ejipt.loginSessionHomeName",
	"ejipt.classServer.host",
	"ejipt.classServer.port",
        "ejipt.serverPort",
	"ejipt.logStackTrace",
	"ejipt.logTransactionTrace",
	"ejipt.logSQLRequests",
	"ejipt.classServer.threadCount",
	"ejipt.paramsByValue",
	"ejipt.isDataShared",
	"ejipt.connectionTimeout",
	"ejipt.getContextRetries",
	"ejipt.disableDeadlockDetection",
	"ejipt.defaultTransactionTimeout",
	"ejipt.defaultSessionTimeout",
	"ejipt.maxContexts",
	"ejipt.maxFreeContexts",
	"ejipt.minFreeContexts",
	"ejipt.storeName",
	"ejipt.disableStmtPool",
	"ejipt.isCompatible",
	  };
    
    /**
     * The property names that are editable for each bean
     */
    private String[] editableBeanProperties = {
	"ejb.beanHomeName",
	"ejb.sessionTimeout",
  "ejb.allowedIdentities",
        "ejipt.storeName",
	"ejipt.maxContexts",
	"ejipt.maxFreeContexts",
	"ejipt.minFreeContexts",
	"ejipt.isDataShared",
	};

    /**
     * A class representing the information necessary to display
     * bean-specific information in the Deploy tool.
     */
    public class Bean {
	/**
	 * Bean name
	 */
	public final String name;

	/**
	 * The property names
	 */
	public final String[] propertyNames;

	/**
	 * The bean properties
	 */
	public final Properties properties;


	/**
	 * Property names are the fixed editable bean list followed by each name in the comma-separated
	 * "ejipt.env_entries". Blank entries are skipped and duplicates are kept.
	 */
	public Bean (String name, Properties properties) {
	    this.name = name;
	    this.properties = properties;
	    ArrayList list = new ArrayList();
	    for (int i = 0; i < editableBeanProperties.length; i++)
		list.add (editableBeanProperties[i]);
	    String envProps = properties.getProperty ("ejipt.env_entries");
	    if (envProps != null) {   // List of env entry names
		StringTokenizer st = new StringTokenizer (envProps, ",");
		while (st.hasMoreTokens()) {
		    String propName = st.nextToken().trim();
		    if (propName.length() > 0)
			list.add (propName);
		}
	    }
	    propertyNames = new String[list.size()];
	    list.toArray (propertyNames);
	}


	/**
	 * Return the bean name
	 */
	public String getName() {
	    return name;
	}


	/**
	 * Return the property names that should enabled in a property
	 * editing window.
	 *
	 * @return property names in the order they would be displayed
	 */
	public String[] getPropertyNames() {
	    return propertyNames;
	}
	

	/**
	 * Return the value of the specified property.
	 */
	public String getValue (String name) {
	    return properties.getProperty (name);
	}


	/**
	 * Set a property value.  This also registers the property for storage
	 * before the deploy command is run.
	 */
	public void setValue (String name, String value) {
	    // An unchanged value is not recorded, so deploy.properties only collects real overrides.
	    String currentValue = getValue (name);
	    if (!DeployAdmin.this.same (value, currentValue)) {
		properties.setProperty (name, value);
		// The override is keyed by bean name, e.g. bean "Acct" and "ejb.sessionTimeout" give
		// "Acct.ejb.sessionTimeout". getBeans strips this prefix again on reload.
		deployProperties.setProperty (this.name + "." + name, value);
	    }
	}

	public String toString() {
	    return name;
	}
    }


    /**
     * Create a new DeployAdmin instance. This instance will help coordinate
     * modification of the specified ejipt.home directory.
     *
     * @param path the path to the ejipt.home.  This directory must already
     *             exist.
     */
    public DeployAdmin (String path) 
    {
	_ejbDir = new File(path);
	// _getProperties is read only after _initForDeploy for this directory. save repeats the same
	// pair.
	_Runtime._initForDeploy(_ejbDir);
	_defaults = _Runtime._getProperties();
	_deployDir = new File (path, "deploy");

	File deployProps = new File (_deployDir, "deploy.properties");
	try {
	    InputStream in = new BufferedInputStream
		(new FileInputStream (deployProps));
	    deployProperties.load (in);
	    in.close ();
	}
	catch (IOException e) {}
    }


    /**
     * Add a jar to the ejipt.home deploy directory.
     *
     * @param pathname path of the bean jar be added
     */
    public boolean addJar (String pathname) 
	throws FileNotFoundException, IOException
    {
	// The source is opened before the separator check, so a nonexistent file throws even when it
	// would be rejected.
	InputStream in = new FileInputStream (pathname);
	try {
	    int index = pathname.lastIndexOf (File.separator);
	    // A bare file name with no separator is not copied and reports false.
	    if (index < 0)
		return false;

	    String filename = pathname.substring (index+1);
	    File dest = new File (_deployDir, filename);
	    // An existing jar of the same name in the deploy directory is overwritten.
	    OutputStream out = new FileOutputStream (dest);
	    try {
		byte[] bytes = new byte[1024];
		int n = 0;
		while ((n = in.read(bytes)) > 0)
		    out.write (bytes, 0, n);
	    }
	    finally {
		out.close();
	    }
	    return true;
	}
	finally {
	    in.close();
	}
    }
    

    /**
     * Run the Deploy command in a separate Java process.
     *
     * @exception Exception if the Deploy operation fails
     */
    public void deploy (String javacmd, String home)
	throws InterruptedException, IOException, Exception
    {
	// The child process reads deploy.properties from disk, so pending edits must be written first.
	save();
	if (javacmd == null)
	    javacmd = "java";
	if (home == null)
	    home = _defaults.getProperty ("ejipt.home");
	// exec(String) splits on whitespace, so javacmd and home must not contain spaces. With home
	// "/opt/ejipt" on Unix the classpath is
	// /opt/ejipt/lib/ejipt_tools.jar:/opt/ejipt/lib/ejipt.jar.
	String exec = javacmd + 
		      " -Djava.security.policy=" + home + File.separator +
		      "lib" + File.separator + "jrun.policy" +
		      " -D" + "ejipt.home" + "=" + home + " -classpath " +
		      home + File.separator + "lib" + File.separator + "ejipt_tools.jar" + File.pathSeparator +
		      home + File.separator + "lib" + File.separator + "ejipt.jar" +
		      " cydarex.ejipt.tools.Deploy";
    
	
	Process p = Runtime.getRuntime().exec (exec);
	
	_Monitor m = new _Monitor (p);
	p.waitFor();
	// The monitor is closed only after the process ends; its message is the exception text on a
	// nonzero exit.
	m._close();
	int exitval = p.exitValue();
	
	if (exitval != 0)
	    throw new Exception (m._getMessage());
    }


    /**
     * Return the beans described in the specified jar.
     */
    public Bean[] getBeans (String name) 
	throws IOException
    {
	ArrayList beans = new ArrayList();

	_BeanJar jar = new _BeanJar (new File (_deployDir, name), _defaults);
	for (Object o : jar._getBeanProperties()) {
	    Properties p = (Properties) o;
	    String home = p.getProperty ("ejb.homeInterfaceClassName");
	    String remote = p.getProperty ("ejb.remoteInterfaceClassName");
	    String beanName = p.getProperty ("ejb.beanHomeName");
	    // Keys prefixed with the bean name (as Bean names it, below) are copied to their plain
	    // names, so stored per-bean overrides replace the jar's values.
	    String prefix = (beanName != null ? beanName : home != null ? home : remote) + ".";
	    Enumeration keys = p.propertyNames();
	    while (keys.hasMoreElements()) {
		String key = (String) keys.nextElement();
		if (key.startsWith (prefix))
		    p.setProperty (key.substring (prefix.length()), p.getProperty (key));
	    }

	    // The display name falls back from home name to home interface to remote interface. A bean
	    // with none of them is left out.
	    if (beanName != null)
		beans.add (new Bean (beanName, p));
	    else if (home != null)
		beans.add (new Bean (home, p));
	    else if (remote != null)
		beans.add (new Bean (remote, p));
	}

	// Close the jar otherwise it hangs around until the GC gets it
	jar.close();

	Bean[] b = new Bean[beans.size()];
	beans.toArray (b);
	return b;
    }


    /**
     * Return Properties object for the deploy.properties file
     */
    public Properties getDeployProperties() 
    {
	return deployProperties;
    }

    
    /**
     * Return an array containing the names of all of the jar files to be deployed
     */
    public String[] getJars() {
	String jars = deployProperties.getProperty ("ejipt.ejbJars");
	if (jars != null) {
	    ArrayList arrayList = new ArrayList();
	    StringTokenizer st = new StringTokenizer (jars, ",");
	    while (st.hasMoreTokens())
		arrayList.add (st.nextToken().trim());
	    String[] results = new String[arrayList.size()];
	    arrayList.toArray (results);
	    return results;
	}
	else {
	    // Without an explicit "ejipt.ejbJars" list, every jar in the deploy directory is used.
	    // File.list returns null if that directory does not exist.
	    return _deployDir.list (Deploy._jarFilter);
	}
    }
    


    /**
     * Return the names of the properties of the Ejipt server that 
     * can be edited.
     *
     * @return property names in the order they would be displayed
     */
    public String[] getPropertyNames() 
    {
	// The internal array is returned, so changes by a caller change the editable list.
	return editableServerProperties;
    }
    


    /**
     * Return the default property value for the specified name.
     * @param name the property name
     *
     * @return the value associated with the property
     */
    public String getValue (String name)
    {
	return _defaults.getProperty (name);
    }



    /**
     * Delete a jar from the deploy directory
     */
    public boolean removeJar (String name)
	throws SecurityException
    {
	File f = new File (_deployDir, name);
	// Returns false when the file is absent or could not be deleted.
	return f.delete();
    }


    /**
     * Check to see if two property values are the same allowing for
     * nulls
     */
    private boolean same (String s1, String s2) {
	if (s1 == null && s2 == null)
	    return true;
	else if (s1 == null && s2 != null)
	    return false;
	else if (s1 != null && s2 == null)
	    return false;
	else
	    return s1.equals (s2);
    }


    /**
     * Save the deploy.properties file and re-initialize the deploy
     * state.
     */
    public void save() 
	 throws IOException
    {
	File dest = new File (_deployDir, "deploy.properties");
	OutputStream out = new FileOutputStream (dest);
	try {
	    // The whole property set is rewritten, not merged with the file on disk.
	    deployProperties.store (out, "");
	}
	finally {
	    out.close();
	}

	// _defaults is replaced by a fresh read, so earlier in-memory changes survive only through
	// what was just stored.
	_Runtime._initForDeploy (_ejbDir);
	_defaults = _Runtime._getProperties();
    }


    /**
     * Set the deploy.properties.
     */
    public void setDeployProperties (Properties properties) 
    {
	// Later Bean.setValue calls write into this new object, since they read the outer field at
	// call time.
	this.deployProperties = properties;
    }
    

    /**
     * Store a property value for a server property.
     * @param name the property name
     * @param value the value to be set
     */
    public void setValue (String name, String value)
    {
	// Server-level keys are stored unprefixed, unlike bean keys.
	if (!same (value, getValue(name))) {
	    _defaults.setProperty (name, value);
	    deployProperties.setProperty (name, value);
	}
    }
}
