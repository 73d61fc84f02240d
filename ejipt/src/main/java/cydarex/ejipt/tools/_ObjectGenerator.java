package cydarex.ejipt.tools;

import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.PrintWriter;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Generates the object class for a bean's remote interface. That interface must be public and
 * extend EJBObject.
 */
final class _ObjectGenerator
extends _Generator
{
    _ObjectGenerator(final Class clazz, final Properties properties, final long hash)
    {
        super(clazz, properties, hash);
    }
    
    void _checkClass()
    {
        if (!_clazz.isInterface() || !Modifier.isPublic(_clazz.getModifiers()))
        {
            throw _Runtime._createException(RB.getString(this, "_ObjectGenerator.notPublicInterface", _clazz.getName()));
        }
        
        if (!(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject"))).isAssignableFrom(_clazz))
        {
            throw _Runtime._createException(RB.getString( this, "_ObjectGenerator.notSubclass", _clazz.getName()));
        }
    }
    
    void _generateConstructor(final PrintWriter out)
    {
        // Entity objects are built from their home and a key, session objects from their home
        // alone. Each also gets a second form taking factories. Every form forwards to the
        // superclass picked in _generateExtends, so that class must declare matching constructors.
        if (_isEntity)
        {
            final String homeObjectName = (entityHomeObjectClass != null ? entityHomeObjectClass : (entityHomeObjectClass = classForName("cydarex.ejipt._EntityHomeObject"))).getName();
        
            // With _name "Account" this emits "public AccountObject(final
            // cydarex.ejipt._EntityHomeObject home, final Object key)".
            out.println(new StringBuffer("    public ").append(_name).append("Object(final ").append(homeObjectName).append(" home, final Object key)").toString());
            out.println("        throws java.rmi.RemoteException");
            out.println("    {");
            out.println("        super(home, key);");
            out.println("    }");
            out.println();
            out.println();
            out.println(new StringBuffer("    public ").append(_name).append("Object(final ").append(homeObjectName).append(" home, final Object key, final Object[] factories)").toString());
            out.println("        throws java.rmi.RemoteException");
            out.println("    {");
            out.println("        super(home, key, factories);");
            out.println("    }");
        }
        else    
        {
            final String homeObjectName = (sessionHomeObjectClass != null ? sessionHomeObjectClass : (sessionHomeObjectClass = classForName("cydarex.ejipt._SessionHomeObject"))).getName();
        
            out.println(new StringBuffer("    public ").append(_name).append("Object(final ").append(homeObjectName).append(" home)").toString());
            out.println("        throws java.rmi.RemoteException");
            out.println("    {");
            out.println("        super(home);");
            out.println("    }");
            out.println();
            out.println();
            out.println(new StringBuffer("    public ").append(_name).append("Object(final ").append(homeObjectName).append(" home, final Object[] factories)").toString());
            out.println("        throws java.rmi.RemoteException");
            out.println("    {");
            out.println("        super(home, factories);");
            out.println("    }");
        }
    }
    
    void _generateExtends(final PrintWriter out)
    {
        if (_isEntity)
        {
            out.println(new StringBuffer("extends ").append((entityObjectClass != null ? entityObjectClass : (entityObjectClass = classForName("cydarex.ejipt._EntityObject"))).getName()).toString());
        }
        else
        {
            out.println(new StringBuffer("extends ").append((sessionObjectClass != null ? sessionObjectClass : (sessionObjectClass = classForName("cydarex.ejipt._SessionObject"))).getName()).toString());
        }
    }
    
    /**
     * Every remote method gets code 2. This is the same code _HomeGenerator gives methods that are
     * neither "create" nor entity finders.
     */
    int _getCode(final String methodName, final Class remoteClass)
    {
        return 2;
    }
    
    private static Class ejbObjectClass;
    private static Class entityObjectClass;
    private static Class sessionObjectClass;
    private static Class entityHomeObjectClass;
    private static Class sessionHomeObjectClass;
    /**
     * A missing platform class surfaces as NoClassDefFoundError.
     */
    private static Class classForName(final String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }    
}
