package cydarex.ejipt.tools;

import cydarex.ejipt._Constants;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Properties;

/**
*
* Base class for an object instance generator.
*
*/
abstract class _Generator
    implements _Constants
{
    // attributes ---------------------------------------------------------------------------------

    /**
    * An instance of <code>Class</code> to generate.
    */
    final Class _clazz;

    /**
    * An instance of <code>Properties</code>.
    */
    final Properties _properties;

    /**
    * Is the bean an entity bean?
    */
    final boolean _isEntity;

    /**
    * A <code>long</code> hash value.
    */
    final long _hash;

    /**
    * A <code>String</code> representation of the bean name.
    */
    String _name;

    /**
    * A <code>String</code> representation of the bean package.
    */
    String _package;

    /**
    * An array of <code>Method</code> instances for the bean.
    */
    Method _methods[];

    // constructors -------------------------------------------------------------------------------

    /**
    * Creates a new <code>_Generator</code> instance with the specified parameters.
    *
    * @param clazz An instance of <code>Class</code>.
    * @param properties An instance of <code>Properties</code>.
    * @param hash A <code>long</code> hash value.
    */
    _Generator(Class clazz, Properties properties, long hash)
    {
        _clazz = clazz;
        _properties = properties;

        if (_properties != null) {
            // A bean counts as an entity when no state management type is set. With no properties
            // at all, it does not.
            _isEntity = _properties.getProperty("ejb.stateManagementType") == null;
        }
        else {
            _isEntity = false;
        }

        _hash = hash;

        // These calls run inside the constructor, before any subclass fields are initialized.
        // Overrides of _checkClass, _adjustName and _getCode must not rely on them.
        _checkClass();

        String name = _clazz.getName();
        int index = name.lastIndexOf('.');

        // A class in the default package leaves _package null. No package line is written, and the
        // file goes directly into the given location.
        if (index >= 0)
        {
            this._name = name.substring(index + 1);
            this._package = name.substring(0, index);
        }
        else {
            this._name = name;
        }

        _loadMethods();
    }

    // methods ------------------------------------------------------------------------------------

    /**
    * Adjusts the method name.
    *
    * @param name A <code>String</code> representing a method name.
    *
    * @return A <code>String</code> representing the adjusted method name.
    */
    String _adjustName(String name)
    {
        return name;
    }

    /**
    * Tests two arrays for equality.
    *
    * @param array1 An instance of <code>Object[]</code>.
    * @param array2 An instance of <code>Object[]</code>.
    *
    * @return true if they are the same, false otherwise.
    */
    private static boolean _arrayEquals(Object[] array1, Object[] array2)
    {
        boolean ret = false;

        // Arrays of different runtime types never compare equal, even with equal elements. A null
        // element in array1 would throw, but parameter type arrays never hold null.
        if (array1.getClass().equals(array2.getClass()))
        {
            if (array1.length == array2.length)
            {
                ret = true;

                for (int i = 0; i < array1.length; i++)
                {
                    if (!array1[i].equals(array2[i]))
                    {
                        ret = false;

                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
    * Starts the object implementation.
    *
    * @param out An instance of <code>PrintWriter</code>.
    */
    private void _begin(PrintWriter out)
    {
        out.println("/*");
        out.println("**   " + RB.getString(this, "_Generator.doNotModify"));
        out.println("**   " + RB.getString(this, "_Generator.subjectToChange"));
        out.println("*/");
        out.println();

        if (_package != null) {
            out.println("package " + _package + ";");
        }

        out.println();
        out.println();
        out.println("public final");
        out.println("class " + _name + "Object");

        _generateExtends(out);

        out.println("implements java.rmi.Remote");
        out.println("{");

        // The L suffix lets hash values outside the int range compile.
        out.println("    public static final long _base = " + _hash + "L;");
        out.println();
        out.println();

        _generateConstructor(out);
    }

    /**
    * Performs various class checks prior to generation.
    */
    void _checkClass()
    {
    }

    /**
    * Ends the object implementation.
    *
    * @param out An instance of <code>PrintWriter</code>.
    */
    private void _end(PrintWriter out)
    {
        out.println("}");
    }

    /**
    * Generates the object implementation class.
    *
    * @param location The base of the implementation tree.
    *
    * @return The implementation file.
    */
    File _generate(File location)
        throws IOException
    {
        _Runtime._logMessage(RB.getString(this, "_Generator.generating", _name));

        File directory = location;

        if (_package != null)
        {
            String path = _package.replace('.', '/');

            directory = new File(location, path);
        }

        // The result of mkdirs is ignored. If the directory cannot be made, FileWriter throws.
        directory.mkdirs();

        File file = new File(directory, _name + "Object.java");
        PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));

        try {
            _begin(out);
            // Verification runs after the header is written. The writer is still closed if it
            // throws.
            _verifyMethods();
            _generateCreator(out);
            _end(out);
        }
        finally {
            out.close();
        }

        // PrintWriter keeps its write errors to itself until checkError is asked.
        if (out.checkError()) {
            throw new IOException(file.getPath());
        }

        return file;
    }

    /**
    * Generates any class constructor.
    *
    * @param out An instance of <code>PrintWriter</code>.
    */
    void _generateConstructor(PrintWriter out)
    {
    }

    /**
    * Generates the implementation method.
    *
    * @param out An instance of <code>PrintWriter</code>.
    */
    private void _generateCreator(PrintWriter out)
    {
        out.println();
        out.println();

        out.println("    public static cydarex.ejipt._BeanMethod[] _createMethods(final java.util.Properties properties)");
        out.println("    {");
        // Index i in the generated array matches position i in _methods.
        out.println("        final cydarex.ejipt._BeanMethod[] methods = new cydarex.ejipt._BeanMethod[" + _methods.length + "];");
        out.println();

        for (int i = 0; i < _methods.length; i++)
        {
            Method method = _methods[i];
            String name = method.getName();

            out.print("        final String[] signature" + i + " = {");

            Class paramClass[] = method.getParameterTypes();

            // Two parameters print { "int", "java.lang.String" }, and none prints {}.
            for (int j = 0; j < paramClass.length;)
            {
                out.print(" \"" + paramClass[j].getName() + "\"");

                if (++j < paramClass.length) {
                    out.print(",");
                }
                else {
                    out.print(" ");
                }
            }

            out.println("};");
            out.println("        methods[" + i + "] = _getMethod(" +
                _name + "Object.class, \"" + _adjustName(name) + "\", " + "signature" + i + ", properties, " +
                _getCode(name, method.getReturnType()) + ");");
            out.println();
        }

        out.println("        return methods;");
        out.println("    }");
    }

    /**
    * Generates any extended class.
    *
    * @param out An instance of <code>PrintWriter</code>.
    */
    void _generateExtends(PrintWriter out)
    {
    }

    /**
    * Gets the method code.
    *
    * @param methodName A <code>String</code> representing a method name.
    * @param methodReturn An instance of <code>Class</code>.
    *
    * @return An <code>int</code> code.
    */
    int _getCode(String methodName, Class methodReturn)
    {
        // Every concrete generator must override this, because _generateCreator calls it for each
        // method.
        throw new IllegalStateException();
    }

    /**
    * Loads the methods.
    */
    final void _loadMethods()
    {
        ArrayList<Method> methods = new ArrayList<Method>();
        Method classMethods[] = _clazz.getMethods();
        // Public methods of Object are excluded so they never become bean methods.
        Method objectMethods[] = Object.class.getMethods();

        for (int i = 0; i < classMethods.length; i++)
        {
            Method method = classMethods[i];
            boolean found = false;

            for (int j = 0; j < objectMethods.length; j++)
            {
                // Method.equals also compares the declaring class, so only methods declared by
                // Object itself are skipped, not overrides of them.
                if (method.equals(objectMethods[j]))
                {
                    found = true;

                    break;
                }
            }

            if (!found)
            {
                for (int j = 0, length = methods.size(); j < length; j++)
                {
                    Method m = methods.get(j);

                    // Methods with the same name and parameter types from different declarers are
                    // merged into one entry.
                    if (m.getName().equals(method.getName()) &&
                        _arrayEquals(m.getParameterTypes(), method.getParameterTypes()))
                    {
                        // The entry is replaced only by a method from a subtype of its declaring
                        // class. It keeps its position, and otherwise the first one seen stays.
                        if (m.getDeclaringClass().isAssignableFrom(method.getDeclaringClass())) {
                            methods.set(j, method);
                        }

                        found = true;
                        break;
                    }
                }

                if (!found) {
                    methods.add(method);
                }
            }
        }

        // The order follows getMethods, which the platform leaves unspecified, so the generated
        // indices depend on it.
        _methods = methods.toArray(new Method[methods.size()]);
    }

    /**
    * Performs any method verifications.
    */
    void _verifyMethods()
    {
    }
}
