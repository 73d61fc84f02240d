/*
 * Supplies the home-interface parts of code generation. It checks that the class is a public
 * interface extending EJBHome and, for an entity bean, that the primary key class named by the
 * "ejb.primaryKeyClassName" property loads and is serializable. It requires findByPrimaryKey on an
 * entity home and a valid set of create methods on a session home. It also renames create and
 * finder methods, sorts each method into a numeric code, and writes the superclass line and
 * constructors of the generated "<name>Object" class, choosing entity or session home bases from
 * _isEntity.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._SessionHomeObject;
import cydarex.ejipt._util.RB;

import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Properties;

import javax.ejb.EJBHome;

final class _HomeGenerator
extends _Generator
{    
    _HomeGenerator(final Class clazz, final Properties properties, final long hash)
    {
        super(clazz, properties, hash);
    }
    
    /**
     * Only the exact name "create" becomes "ejbCreate", so "createWithName" passes through
     * unchanged. For an entity, any name starting with "find" gets an "ejbF" prefix in place of
     * its first letter, so "findByPrimaryKey" becomes "ejbFindByPrimaryKey". Finders on a session
     * home keep their names.
     */
    String _adjustName(final String name)
    {
        if (name.equals("create"))
        {
            return "ejbC" + name.substring(1);
        }
        else if (_isEntity && name.startsWith("find"))
        {
            return "ejbF" + name.substring(1);
        }
        else
        {
            return name;
        }
    }
    
    void _checkClass()
    {
        if (!_clazz.isInterface() || !Modifier.isPublic(_clazz.getModifiers()))
        {
            throw _Runtime._createException(RB.getString(this, "_HomeGenerator.notPublicInterface", _clazz.getName()));
        }
        
        if (!EJBHome.class.isAssignableFrom(_clazz))
        {
            throw _Runtime._createException(RB.getString( this, "_HomeGenerator.notSubclass", _clazz.getName()));
        }
        
        if (_isEntity)
        {
            final String primaryKeyName = _properties.getProperty("ejb.primaryKeyClassName");
            
            try
            {
                // The key class is loaded and initialised through the home interface's own class
                // loader, so it resolves where the bean's classes live.
                final Class primaryKeyClass = Class.forName(primaryKeyName, true, _clazz.getClassLoader());
                
                if (!Serializable.class.isAssignableFrom(primaryKeyClass))
                {
                    throw _Runtime._createException(RB.getString( this, "_HomeGenerator.mustBeSerializable", primaryKeyName));
                }
                
                // A public no-argument constructor is demanded only when container-managed fields
                // are configured. getConstructor finds public constructors only, so a key class
                // without one lands in the NoSuchMethodException handler below with the same
                // message.
                if (_properties.getProperty("ejb.containerManagedFields") != null)
                {
                    if (!Modifier.isPublic(primaryKeyClass.getConstructor().getModifiers()))
                    {
                        throw _Runtime._createException(RB.getString(this, "_HomeGenerator.mustHavePublicDefaultConstructor", primaryKeyName));
                    }
                }
            }
            catch (ClassNotFoundException ex)
            {
                 throw _Runtime._createException(RB.getString( this, "_HomeGenerator.primaryKeyNotFound", primaryKeyName));
            }
            catch (NoSuchMethodException ex)
            {
                throw _Runtime._createException(RB.getString( this, "_HomeGenerator.mustHavePublicDefaultConstructor", primaryKeyName));
            }
        }
    }
    
    /**
     * Both emitted constructors pass their arguments straight to the superclass written by
     * _generateExtends, so that superclass must offer matching constructors.
     */
    void _generateConstructor(final PrintWriter out)
    {
        out.println("    public " + _name + "Object(final java.util.Properties properties)");
        out.println("        throws Exception");
        out.println("    {");
        out.println("        super(properties);");
        out.println("    }");
        out.println();
        out.println();
        out.println("    public " + _name + "Object(final java.util.Properties properties, final Object[] factories)");
        out.println("        throws Exception");
        out.println("    {");
        out.println("        super(properties, factories);");
        out.println("    }");
    }
    
    void _generateExtends(final PrintWriter out)
    {
        if (_isEntity)
        {
            out.println("extends " + _EntityHomeObject.class.getName());
        }
        else
        {
            out.println("extends " + _SessionHomeObject.class.getName());
        }
    }
    
    /**
     * Returns 1 for exactly "create". For an entity finder it returns 3 for a Collection return, 4
     * for an Enumeration return and 0 otherwise. Everything else gets 2, finders on a session home
     * included. Return types are compared by identity, so a finder returning List gets 0, not 3.
     */
    int _getCode(final String methodName, final Class remoteClass)
    {
        if (methodName.equals("create"))
        {
            return 1;
        }
        else if (_isEntity && methodName.startsWith("find"))
        {
            if (remoteClass == Collection.class)
            {
                return 3;
            }
            else if (remoteClass == Enumeration.class)
            {
                return 4;
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 2;
        }
    }
    
    /**
     * An entity home passes as soon as any method is named findByPrimaryKey, whatever its
     * parameters. A session home needs at least one create method. Unless the state-management
     * property reads stateful_session, ignoring case, a session bean counts as stateless, and its
     * first create with arguments fails at once.
     */
    void _verifyMethods()
    {
        if (_isEntity)
        {
            for (int ii = 0; ii < _methods.length; ++ii)
            {
                if (_methods[ii].getName().equals("findByPrimaryKey"))
                {
                    return;
                }
            }
        
            throw _Runtime._createException(RB.getString(this, "_HomeGenerator.methodRequired"));
        }
        else
        {
            final boolean isStateful = (_properties != null) && "stateful_session".equalsIgnoreCase(_properties.getProperty("ejb.stateManagementType"));
            int count = 0;
            
            for (int ii = 0; ii < _methods.length; ++ii)
            {
                final Method method = _methods[ii];
                
                if (method.getName().equals("create"))
                {
                    if (isStateful || method.getParameterTypes().length == 0)
                    {
                        ++count;
                    }
                    else
                    {
                        throw _Runtime._createException(RB.getString(this, "_HomeGenerator.cannotHaveArguments"));
                    }
                }
            }
                
            if (count  == 0)
            {
                throw _Runtime._createException(RB.getString(this, "_HomeGenerator.mustHaveOneCreateMethod"));
            }
        }
    }
}
