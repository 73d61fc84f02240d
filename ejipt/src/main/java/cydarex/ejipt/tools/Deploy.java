/*
 * Deploys enterprise beans from the jars in the deploy directory and rebuilds ejipt_objects.jar
 * and ejipt_exports.jar from them. redeployJars drives a fixed sequence: it picks the bean jars,
 * reads each jar's bean properties and keeps only home and remote interfaces whose class CRC
 * differs from the Interface-hash recorded in the previous objects jar. For those it generates and
 * compiles sources, then generates and compiles stubs and optional skeletons. It then merges the
 * results into both jars and writes runtime.properties. The _beans, _interfaces and _jarNames
 * lists fill as the steps run, and the temporary src and lib directories are removed whether or
 * not the run succeeds.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._Constants;
import cydarex.ejipt._InternalException;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._ejb._BeanJar;
import cydarex.ejipt._util.RB;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

public class Deploy implements _Constants
{
	/**
	 * Accepts every .jar except names starting with "ejipt", which covers the generated objects,
	 * exports and temporary jars, and except extra_exports.jar, which is only merged into the
	 * exports jar.
	 */
	static final FilenameFilter _jarFilter = new FilenameFilter() {
		public boolean accept(File file, String name) {
			return name.endsWith(".jar") && !name.startsWith("ejipt")
					&& !"extra_exports.jar".equals(name);
		}
	};

	private static final File _defaultObjects =
 new File(_Runtime._getHomeDir(), "lib/default_objects.jar");

	private static final File _defaultExports =
 new File(_Runtime._getHomeDir(), "lib/default_exports.jar");

	private static final File _deployDir =
 new File(_Runtime._getEjbDir(), "deploy");

	private static final File _objects =
 new File(_deployDir, "ejipt_objects.jar");

	private static final File _exports =
 new File(_deployDir, "ejipt_exports.jar");

	private static final File _extraExports =
 new File(_deployDir, "extra_exports.jar");
	private static final File _srcDir = new File(_deployDir, "src");
	private static final File _libDir = new File(_deployDir, "lib");

	private final Properties _properties;
	/**
	 * Construction-time timestamp handed to every generator; the Instance-hash written to the
	 * manifests is a separate timestamp taken in redeployJars.
	 */
	private final long _hash = System.currentTimeMillis();
	private final ArrayList _jarNames = new ArrayList();
	private final ArrayList _beans = new ArrayList();
	/**
	 * Interface class names already passed to _getCrc across all jars, so an interface shared by
	 * several beans is generated for the first bean only.
	 */
	private final HashSet _interfaces = new HashSet();
	/**
	 * One 8 KB copy buffer reused by every _appendBytes call.
	 */
	private final byte[] _buffer = new byte[8192];

	public Deploy()
	{
		_Runtime._initForDeploy();
		_properties = _Runtime._getProperties();

		// Only a warning: _updateJar falls back to an empty manifest and no base entries when
		// neither the target nor its default jar exists.
		if (!_defaultObjects.exists() || !_defaultExports.exists())
			_Runtime._logWarning(RB.getString(Deploy.class,
							"Deploy.defaultJarNotFound"));
	}

	/**
	 * Copies until read returns -1 and closes the input but not the jar stream, which stays open
	 * for the next entry.
	 */
	private void _appendBytes(JarOutputStream out, InputStream in)
			throws IOException
	{
		in = new BufferedInputStream(in);
		int count;

		while ((count = in.read(_buffer, 0, _buffer.length)) != -1)
			out.write(_buffer, 0, count);

		in.close();
	}

	private void _appendFile(JarOutputStream out, String name)
			throws IOException
	{
		// The entry name uses '/', so it is mapped to the platform separator under _libDir, where
		// javac's -d option placed the compiled classes.
		File file = new File(_libDir, name.replace('/', File.separatorChar));
		ZipEntry entry = new JarEntry(name);
		entry.setSize(file.length());
		out.putNextEntry(entry);
		_appendBytes(out, new FileInputStream(file));
	}

	/**
	 * Copies entries of an existing jar whose base class name is not yet in names, so freshly
	 * built classes replace old ones. For example, with "a/BObject" in names, the old
	 * "a/BObject_Stub.class" reduces to "a/BObject" and is skipped. New base names are added only
	 * after the loop, so an Object class and its stub and skeleton from the same jar are all
	 * copied, and only jars appended later are filtered against them.
	 */
	private void _appendJar(JarOutputStream out, JarFile file, Set names)
			throws IOException
	{
		Set innerNames = new HashSet();
		Enumeration entries = file.entries();

		while (entries.hasMoreElements()) {
			ZipEntry entry = (JarEntry)entries.nextElement();
			String entryName = entry.getName();
			String className = entryName;

			if (className.endsWith("_Stub.class")) {
				className = className.substring(0, className.length()
								- "_Stub.class".length());
			} else if (className.endsWith("_Skel.class")) {
				className = className.substring(0, className.length()
								- "_Skel.class".length());
			} else if (className.endsWith(".class")) {
				className = className.substring(0, className.length()
								- ".class".length());
			}

			// The manifest is skipped because JarOutputStream already wrote the merged manifest
			// when it was constructed.
			if (!entryName.startsWith("META-INF/MANIFEST.MF")
					&& !names.contains(className)) {
				out.putNextEntry(entry);
				_appendBytes(out, file.getInputStream(entry));
				innerNames.add(className);
			}
		}

		names.addAll(innerNames);
	}

	/**
	 * Keeps update true unless both jars open and carry equal Instance-hash values. A missing jar,
	 * a missing attribute (a null value throws on equals) or any read error is swallowed and leads
	 * to deleting both jars, so _getCrc then finds no old objects and every interface is rebuilt.
	 */
	private void _checkJars()
	{
		boolean update = true;

		try {
			JarFile objects = new JarFile(_objects);

			try {
				JarFile exports = new JarFile(_exports);

				try {
					update = !objects.getManifest().getMainAttributes()
							.getValue("Instance-hash").equals(
								exports.getManifest().getMainAttributes()
							.getValue("Instance-hash")
						);
				} finally {
					if (exports != null)
						exports.close();
				}
			} finally {
				if (objects != null)
					objects.close();
			}
		} catch (Exception ignore) {
		}

		if (update) {
			_objects.delete();
			_exports.delete();
		}
	}

	/**
	 * Generate the list of beans to be deployed.
	 */

	private void _collectBeans() throws IOException
	{
		// The previous objects jar lets _getCrc skip interfaces whose CRC has not changed; when it
		// was deleted, all interfaces count as changed.
		JarFile oldObjects = _objects.exists() ? new JarFile(_objects) : null;

		Iterator it = _jarNames.iterator();
		Map beanHomeNames = new HashMap();

		while (it.hasNext()) {
			_BeanJar jar = new _BeanJar(new File(_deployDir,
								(String)it.next()));
			Iterator jit = jar._getBeanProperties().iterator();

			while (jit.hasNext()) {
				Properties properties = (Properties)jit.next();
				String beanHomeName =
						properties.getProperty("ejb.beanHomeName");

				// A bean home name seen in an earlier jar wins; later beans with the same name are
				// ignored.
				if (beanHomeNames.containsKey(beanHomeName))
					continue;

				beanHomeNames.put(beanHomeName, beanHomeName);

				String homeName = properties.getProperty(
									"ejb.homeInterfaceClassName"
								);
				Long homeCrc = _getCrc(homeName, jar, oldObjects);

				String objectName = properties.getProperty(
										"ejb.remoteInterfaceClassName"
									);
				Long objectCrc = _getCrc(objectName, jar, oldObjects);

				// A bean is kept if at least one of its two interfaces is new or changed; the
				// other keeps a null CRC and is skipped by every later stage.
				if (homeCrc == null && objectCrc == null)
					continue;

				_beans.add(new _Bean(properties,
							homeName, homeCrc, objectName, objectCrc));
			}

			jar.close();
		}

		if (oldObjects != null)
			oldObjects.close();
	}

	/**
	 * Collect a list of jar files to be deployed.
	 */

	private void _collectJars()
	{
		// A comma-separated list such as "a.jar, b.jar"; each name is trimmed and must exist in
		// the deploy directory.
		String jarNames = _properties.getProperty("ejipt.ejbJars");

		if (jarNames != null) {
			StringTokenizer st = new StringTokenizer(jarNames, ",");

			while (st.hasMoreTokens()) {
				String jarName = st.nextToken().trim();

				if (!new File(_deployDir, jarName).exists())
					_Runtime._logErrorAndQuit(RB.getString(this,
									"Deploy.jarNotFound", jarName));

				_jarNames.add(jarName);
			}
		} else {
			// Without the property, every jar the filter accepts is used, and the joined list is
			// written back, e.g. "a.jar,b.jar", so runtime.properties records what was deployed.
			String[] names = _deployDir.list(_jarFilter);

			if (names != null && names.length > 0) {
				_jarNames.add(names[0]);
				jarNames = names[0];

				for (int i = 1; i < names.length; i++) {
					_jarNames.add(names[i]);
					jarNames += "," + names[i];
				}

				_properties.setProperty("ejipt.ejbJars", jarNames);
			}
		}

		if (_jarNames.isEmpty())
			_Runtime._logErrorAndQuit(RB.getString(this, "Deploy.jarsNotFound"));
	}

	private void _compileFiles(boolean source, String classpath)
			throws IOException
	{
		_Runtime._logMessage(RB.getString(this, "Deploy.compilingFiles"));

		File file = new File(_srcDir, "list");
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(
																file
																)));
		Iterator it = _beans.iterator();

		while (it.hasNext()) {
			_Bean bean = (_Bean)it.next();

			for (int i = 0; i < 2; i++) {
				if (bean._info[i]._crc == null)
					continue;

				if (source) {
					if (bean._info[i]._source != null)
						out.println("'" + bean._info[i]._source.
							getPath().replace('\\', '/') + "'");
				} else {
					if (bean._info[i]._stub != null)
						out.println("'" + bean._info[i]._stub.
							getPath().replace('\\', '/') + "'");

					if (bean._info[i]._skel != null)
						out.println("'" + bean._info[i]._skel.
							getPath().replace('\\', '/') + "'");
				}
			}
		}

		out.close();

		ArrayList commands = new ArrayList();
		commands.add(_properties.getProperty("ejipt.javac", "javac"));

		StringTokenizer st = new StringTokenizer(
					_properties.getProperty("ejipt.javac.options", ""));

		while (st.hasMoreTokens())
			commands.add(st.nextToken());

		commands.add(_properties.getProperty("ejipt.javac.classpath",
						"-classpath"));
		commands.add(classpath.replace('\\', '/'));
		commands.add(_properties.getProperty("ejipt.javac.dir",
						"-d"));
		commands.add(_libDir.getPath().replace('\\', '/'));
		commands.add(("@" + file.getPath()).replace('\\', '/'));

		String[] commandLine = (String[])commands.toArray(
								new String[commands.size()]);

		Process process = Runtime.getRuntime().exec(commandLine);

		// Created before waitFor so that its message is available as the error text if the compile
		// fails.
		_Monitor monitor = new _Monitor(process);

		try {
			process.waitFor();
		} catch (InterruptedException exception) {
			throw _Runtime._createException(exception);
		}

		monitor._close();

		if (process.exitValue() != 0)
			throw _Runtime._createException(monitor._getMessage());

		file.delete();
	}

	/**
	 * Generate skel classes (only when ejipt.isCompatible is set).
	 */

	private void _generateSkels(ClassLoader classLoader) throws IOException
	{
		String compatible = _properties.getProperty("ejipt.isCompatible");

		// Skeletons are produced only when ejipt.isCompatible equals "true", ignoring case;
		// otherwise every _skel stays null and nothing is compiled or packaged for it.
		if (!"true".equalsIgnoreCase(compatible))
			return;

		Iterator it = _beans.iterator();

		while (it.hasNext()) {
			_Bean bean = (_Bean)it.next();

			for (int i = 0; i < 2; i++) {
				if (bean._info[i]._crc == null)
					continue;

				String className = bean._info[i]._name;

				try {
					// An _InternalException here is swallowed, leaving _skel null so _compileFiles
					// and _updateJar leave out that skeleton without stopping the deploy.
					_SkelGenerator generator = new _SkelGenerator(
													Class.forName(className,
														true, classLoader
														), _hash);
					bean._info[i]._skel = generator._generate(_srcDir);
				} catch (ClassNotFoundException exception) {
					_Runtime._logErrorAndQuit(RB.getString(this,
									"Deploy.classObjectNotFound", className));
				} catch (_InternalException ignore) {
				}
			}
		}
	}

	/**
	 * Generate sources for the home and object interfaces.
	 */

	private void _generateSources(ClassLoader classLoader) throws IOException
	{
		Iterator it = _beans.iterator();

		while (it.hasNext()) {
			_Bean bean = (_Bean)it.next();
			Properties properties = bean._properties;

			if (bean._info[0]._crc != null) {
				String className = bean._info[0]._name;

				try {
					// Index 0 always holds the home interface and index 1 the remote interface, as
					// set up by the _Bean constructor.
					_Generator generator = new _HomeGenerator(Class.forName(
						className, true, classLoader), properties, _hash);
					bean._info[0]._source = generator._generate(_srcDir);
				} catch (ClassNotFoundException exception) {
					_Runtime._logErrorAndQuit(RB.getString(this,
										"Deploy.classNotFound", className));
				} catch (_InternalException exception) {
					// already logged; the deploy stops here, not later at a class that is missing
					throw exception;
				}
			}

			if (bean._info[1]._crc != null) {
				String className = bean._info[1]._name;

				try {
					_Generator generator = new _ObjectGenerator(
													Class.forName(className,
														true, classLoader
														), properties, _hash);
					bean._info[1]._source = generator._generate(_srcDir);
				} catch (ClassNotFoundException exception) {
					_Runtime._logErrorAndQuit(RB.getString(this,
									"Deploy.classNotFound", className));
				} catch (_InternalException exception) {
					// already logged; the deploy stops here, not later at a class that is missing
					throw exception;
				}
			}
		}
	}

	/**
	 * Generate stub classes.
	 */

	private void _generateStubs(ClassLoader classLoader) throws IOException
	{
		Iterator it = _beans.iterator();

		while (it.hasNext()) {
			_Bean bean = (_Bean)it.next();

			for (int i = 0; i < 2; i++) {
				if (bean._info[i]._crc == null)
					continue;

				String className = bean._info[i]._name;

				try {
					_StubGenerator generator = new _StubGenerator(
													Class.forName(className,
														true, classLoader
														), _hash);
					bean._info[i]._stub = generator._generate(_srcDir);
				} catch (ClassNotFoundException exception) {
					_Runtime._logErrorAndQuit(RB.getString(this,
									"Deploy.classNotFound", className));
				} catch (_InternalException exception) {
					// already logged; the deploy stops here, not later at a class that is missing
					throw exception;
				}
			}
		}
	}

	/**
	 * Loads the bean interfaces from the lib directory, which holds the compiled output, followed
	 * by each bean jar; the single-argument URLClassLoader uses the system class loader as its
	 * parent.
	 */
	private ClassLoader _getClassLoader()
	{
		ArrayList urls = new ArrayList();

		try {
			urls.add(_libDir.toURL());
		} catch (MalformedURLException exception) {
			_Runtime._logException(exception);
		}

		Iterator it = _jarNames.iterator();

		while (it.hasNext()) {
			try {
				urls.add(new File(_deployDir, (String)it.next()).toURL());
			} catch (MalformedURLException exception) {
				_Runtime._logException(exception);
			}
		}

		return new URLClassLoader((URL[])urls.toArray(
										new URL[urls.size()]));
	}

	private String _getClasspath()
	{
		// Order matters for javac: lib output first, then each bean jar, then lib/ejipt.jar
		// relative to the working directory, then java.class.path from the runtime properties and
		// finally the optional extra classpath.
		String classpath = _libDir.getPath().replace(File.separatorChar,
						'/') + File.pathSeparator;

		Iterator it = _jarNames.iterator();

		while (it.hasNext())
			classpath += new File(_deployDir, (String)it.next()).
				getPath().replace(File.separatorChar,
						'/') + File.pathSeparator;

		classpath += "lib/ejipt.jar" + File.pathSeparator;
		classpath += _properties.getProperty("java.class.path");

		String extraClasspath = _properties.getProperty(
										"ejipt.javac.extraClasspath");

		if (extraClasspath != null)
			classpath += File.pathSeparator + extraClasspath;

		return classpath;
	}

	/**
	 * Get the CRC of the class entry in the given bean JAR file, or null if the
	 * interface was already handled or is unchanged since the last deploy.
	 */

	private Long _getCrc(String className, JarFile jar, JarFile oldObjects)
	{
		// The first call for a name registers it, and every later call for the same name returns
		// null, even from another jar.
		if (_interfaces.contains(className))
			return null;

		_interfaces.add(className);

		// For example, "a.b.Home" looks up "a/b/Home.class" in the bean jar and
		// "a/b/HomeObject.class" in the old objects jar, whose manifest Interface-hash must equal
		// the new CRC for the interface to count as unchanged.
		String entryName = className.replace('.', '/');

		JarEntry entry = jar.getJarEntry(entryName + ".class");

		if (entry == null)
			_Runtime._logErrorAndQuit(RB.getString(this, "Deploy.noEntryFound",
				entryName, jar.getName()));

		long crc = entry.getCrc();

		if (oldObjects != null) {
			entry = oldObjects.getJarEntry(entryName + "Object.class");

			if (entry != null) {
				try {
					Attributes attributes = entry.getAttributes();

					if (attributes != null) {
						String value = attributes.getValue("Interface-hash");

						// A malformed or missing Interface-hash is swallowed, and the interface is
						// then treated as changed.
						if (value != null && crc == Long.parseLong(value))
							return null;
					}
				} catch (Exception ignore) {
				}
			}
		}

		return new Long(crc);
	}

	/**
	 * Update a jar file inserting new elements.
	 */

	private void _updateJar(File file, File defaultFile, long hash)
			throws IOException
	{
		// The base jar is the existing target if present, otherwise the default jar; its manifest
		// and entries carry over behind the new classes.
		JarFile jar = null;

		if (file.exists())
			jar = new JarFile(file);
		else if (defaultFile != null && defaultFile.exists())
			jar = new JarFile(defaultFile);

		Manifest manifest = (jar == null) ? new Manifest()
							: jar.getManifest();
		// Only the objects jar receives the per-interface Interface-hash sections that _getCrc
		// reads on the next run.
		_updateManifest(manifest, hash, file == _objects);

		// The new jar is written to a temporary file first because the target may itself be the
		// base jar still being read.
		File tmpFile = new File(_deployDir, "ejipt_tmp.jar");
		JarOutputStream out = new JarOutputStream(new BufferedOutputStream(
														new FileOutputStream(
														tmpFile)), manifest);
		Set names = new HashSet();
		Iterator it = _beans.iterator();

		while (it.hasNext()) {
			_Bean bean = (_Bean)it.next();
			boolean isLocal = "true".equalsIgnoreCase(
									bean._properties.getProperty("ejipt.isLocal"));

			for (int i = 0; i < 2; i++) {
				if (bean._info[i]._crc == null)
					continue;

				// For example, "a.b.Home" becomes "a/b/HomeObject", the base name for its .class,
				// _Stub.class and _Skel.class entries.
				String className = bean._info[i]._name.replace('.', '/') +
						"Object";

				// The objects jar gets the Object class, the stub only for local beans, and the
				// skeleton when one was generated; the exports jar gets only the stub, and only
				// for non-local beans.
				if (file == _objects) {
					_appendFile(out, className + ".class");

					if (isLocal)
						_appendFile(out, className + "_Stub.class");

					if (bean._info[i]._skel != null)
						_appendFile(out, className + "_Skel.class");
				} else if (!isLocal)
					_appendFile(out, className + "_Stub.class");

				// Recording the base name drops every old variant of this class from the base jar,
				// even variants not written here.
				names.add(className);
			}
		}

		if (jar != null) {
			_appendJar(out, jar, names);
			jar.close();
		}

		// Extra exports are appended last, so their classes lose to both new and base-jar classes
		// with the same base name.
		if (file == _exports && _extraExports.exists()) {
			jar = new JarFile(_extraExports);
			_appendJar(out, jar, names);
			jar.close();
		}

		out.close();

		file.delete();
		tmpFile.renameTo(file);
	}

	/**
	 * Update the manifest of a JAR file.
	 */

	private void _updateManifest(Manifest manifest, long hash,
									boolean details) throws IOException
	{
		// Manifest.read merges into the existing manifest, replacing main attributes such as
		// Instance-hash and adding or replacing the per-entry sections. The leading blank line
		// before "Name:" ends the main section, so each pair forms its own entry section.
		String manifestHeader = "Manifest-Version: 1.0\r\n";
		String hashEntry = "Instance-hash: " + hash + "\r\n";
		manifest.read(new ByteArrayInputStream(
						(manifestHeader + hashEntry).getBytes()));

		if (!details)
			return;

		Iterator it = _beans.iterator();

		while (it.hasNext()) {
			_Bean bean = (_Bean)it.next();

			for (int i = 0; i < 2; i++) {
				if (bean._info[i]._crc == null)
					continue;

				String objectEntry = "\r\nName: " + bean._info[i]._name.
					replace('.', '/') + "Object.class\r\n";
				String crcEntry = "Interface-hash: " + bean._info[i]._crc.
					longValue() + "\r\n";
				manifest.read(new ByteArrayInputStream(
								(objectEntry + crcEntry).getBytes()));
			}
		}
	}

	/**
	 * Save the generated properties in a properties file.
	 */

	private void _updateProperties() throws IOException
	{
		// Stores all runtime properties, including any ejipt.ejbJars list filled in by
		// _collectJars, as deploy/runtime.properties.
		OutputStream out = new BufferedOutputStream(new FileOutputStream(
																new File(
																	_deployDir,
																	"runtime.properties")));
		_properties.store(out, "Generated properties, do not modify");
		out.close();
	}

	public void deployJars() throws IOException
	{
		// Removing the objects jar makes _checkJars delete the exports jar too and makes _getCrc
		// treat every interface as changed, forcing a full rebuild.
		_objects.delete();

		if (!redeployJars())
			_Runtime._logWarning(RB.getString(this, "Deploy.noBeansFound"));
	}

        /**
         * With no arguments this runs a full deploy, and with "-redeploy" an incremental one; any
         * other arguments print usage. An exception exits with status 1.
         */
        public static
        void main(String args[]) {
            Deploy deploy = new Deploy();
            try {
                if (args.length == 0)
                    deploy.deployJars();
                else if (args.length == 1 && "-redeploy".equals(args[0]))
			deploy.redeployJars();
                else
			_Runtime._logErrorAndQuit(RB.getString(Deploy.class,
							"Deploy.usage"));

            } catch (Exception exception) {
            	_Runtime._logException(exception);
                System.exit(1);
            }
            System.exit(0);
        }
        /**
         * Returns false when no interface changed; the jars are still rewritten with a new shared
         * Instance-hash, and the properties are saved. Sources must be compiled before stubs and
         * skeletons are generated, and those need a second compile before packaging.
         */
        public boolean redeployJars() throws IOException
	{
		_checkJars();

		try {
			_collectJars();
			_collectBeans();

			if (_beans.isEmpty()) {
				// Both jars get the same hash, which is what _checkJars compares on the next run.
				long hash = System.currentTimeMillis();
				_updateJar(_objects, _defaultObjects, hash);
				_updateJar(_exports, _defaultExports, hash);
				_updateProperties();

				return false;
			}

			_srcDir.mkdir();
			_libDir.mkdir();

                    ClassLoader classLoader = _getClassLoader();
                    String classpath = _getClasspath();

                    _generateSources(classLoader);
                    _compileFiles(true, classpath);
                    _generateStubs(classLoader);
                    _generateSkels(classLoader);
                    _compileFiles(false, classpath);

                    long hash = System.currentTimeMillis();
                    _updateJar(_objects, _defaultObjects, hash);
                    _updateJar(_exports, _defaultExports, hash);
                    _updateProperties();

                    return true;
		} finally {
                    // Runs on success and failure alike, so generated sources and classes never
                    // persist between runs.
                    _Runtime._deleteRecursive(_libDir);
                    _Runtime._deleteRecursive(_srcDir);
		}
	}

	/**
	 * Groups one bean's properties with its two interfaces: index 0 is the home interface and
	 * index 1 the remote interface.
	 */
	private static final class _Bean
{
		final Properties _properties;
		final _Info[] _info = new _Info[2];

		_Bean(Properties properties,
						String homeName, Long homeCrc,
						String objectName, Long objectCrc)
		{
			_properties = properties;
			_info[0] = new _Info(homeName, homeCrc);
			_info[1] = new _Info(objectName, objectCrc);
		}
	}

	/**
	 * A null _crc marks an interface as unchanged or already handled; _source, _stub and _skel are
	 * filled in by the generator steps and may stay null when a step is skipped.
	 */
	private static final class _Info
{
		final String _name;
		final Long _crc;
		File _source;
		File _stub;
		File _skel;

		_Info(String name, Long crc)
		{
			_name = name;
			_crc = crc;
		}
	}
}
