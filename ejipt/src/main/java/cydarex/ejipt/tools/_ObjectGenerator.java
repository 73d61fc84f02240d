/*
 * Supplies the remote-interface parts of code generation for a bean's "<name>Object" class. It
 * checks that the class is a public interface extending EJBObject. It writes the superclass line,
 * an entity or session object chosen by _isEntity, and two constructors that hand the home to that
 * superclass, along with the key for an entity and optionally a factories array. Every method gets
 * code 2 from _getCode.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._SessionHomeObject;
import cydarex.ejipt._SessionObject;
import cydarex.ejipt._util.RB;

import java.io.PrintWriter;
import java.lang.reflect.Modifier;
import java.util.Properties;

import javax.ejb.EJBObject;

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
        
        if (!EJBObject.class.isAssignableFrom(_clazz))
        {
            throw _Runtime._createException(RB.getString( this, "_ObjectGenerator.notSubclass", _clazz.getName()));
        }
    }
    
    /**
     * The entity and session branches differ only in the home type and the key argument. Each
     * emitted parameter list must match a superclass constructor, since the body calls super with
     * the same arguments. These constructors declare java.rmi.RemoteException, where the home
     * object's constructors declare Exception.
     */
    void _generateConstructor(final PrintWriter out)
    {
        if (_isEntity)
        {
            final String homeObjectName = _EntityHomeObject.class.getName();
        
            // With _name "Account" this emits "public AccountObject(final
            // cydarex.ejipt._EntityHomeObject home, final Object key)".
            out.println("    public " + _name + "Object(final " + homeObjectName + " home, final Object key)");
            out.println("        throws java.rmi.RemoteException");
            out.println("    {");
            out.println("        super(home, key);");
            out.println("    }");
            out.println();
            out.println();
            out.println("    public " + _name + "Object(final " + homeObjectName + " home, final Object key, final Object[] factories)");
            out.println("        throws java.rmi.RemoteException");
            out.println("    {");
            out.println("        super(home, key, factories);");
            out.println("    }");
        }
        else    
        {
            final String homeObjectName = _SessionHomeObject.class.getName();
        
            out.println("    public " + _name + "Object(final " + homeObjectName + " home)");
            out.println("        throws java.rmi.RemoteException");
            out.println("    {");
            out.println("        super(home);");
            out.println("    }");
            out.println();
            out.println();
            out.println("    public " + _name + "Object(final " + homeObjectName + " home, final Object[] factories)");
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
            out.println("extends " + _EntityObject.class.getName());
        }
        else
        {
            out.println("extends " + _SessionObject.class.getName());
        }
    }
    
    /**
     * Unlike the home generator, no method is singled out by name or return type here.
     */
    int _getCode(final String methodName, final Class remoteClass)
    {
        return 2;
    }
}
