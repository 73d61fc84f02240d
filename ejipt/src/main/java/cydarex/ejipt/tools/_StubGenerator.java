/*
 * Generates the client stub source "<name>Object_Stub.java" for a home or remote interface: a
 * public final class that implements the interface. Each interface method gets a static Long id,
 * equal to _hash plus its index in _methods. Its body boxes the arguments into an Object array,
 * passes the id and the array to the inherited _call, and unboxes or casts the result. It turns
 * failures into the method's declared exceptions, java.rmi.UnexpectedException or EJBException.
 * _generate runs _begin, _generateMethods and _end in that order on one writer.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._ReferenceableStub;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;

final class _StubGenerator
extends _Generator
{
    _StubGenerator(final Class clazz, final long hash)
    {
        super(clazz, null, hash);
    }
    
    /**
     * Writes everything before the methods: the warning comment, the package line when there is
     * one, the class declaration, the id fields and the two constructors.
     */
    private void _begin(final PrintWriter out)
    {
        out.println("/*");
        out.println("**   " + RB.getString(this, "_StubGenerator.doNotModify"));
        out.println("**   " + RB.getString(this, "_StubGenerator.subjectToChange"));
        out.println("*/");
        out.println();

        if ( _package != null )
        {
            out.println("package " + _package + ";");
        }
        
        out.println();
        out.println();
        out.println("public final");
        out.println("class " + _name + "Object_Stub");
        _generateExtends(out);
        out.println("implements " + _name);
        out.println("{");
        
        // Ids follow the order of _methods: with _hash 1000 and three methods, _id0, _id1 and _id2
        // hold 1000, 1001 and 1002. _generateMethods picks each id by the same index, so both
        // loops must walk _methods in the same order.
        for (int ii = 0; ii < _methods.length; ++ii)
        {
            out.println("    private static final Long _id" + ii + " = new Long(" + (_hash + ii) + "L);");
        }
            
        out.println();
        out.println();
        out.println("    public " + _name + "Object_Stub()");
        out.println("    {}");
        out.println();
        out.println();
        out.println("    public " + _name + "Object_Stub(final java.rmi.server.RemoteRef ref)");
        out.println("    {");
        out.println("        super(ref);");
        out.println("    }");
    }

    private void _end(final PrintWriter out)
    {
        out.println("}");
    }
    
    /**
     * Method bodies must come after _begin, which opens the class and declares the _idN fields
     * they use, and before _end, which closes it. An existing file is overwritten.
     */
    File _generate(final File root)
    throws IOException
    {
        _Runtime._logMessage(RB.getString(this, "_StubGenerator.generating", _name));
        
        final File directory = (_package == null ? root : new File(root, _package.replace('.', '/')));
        
        directory.mkdirs();

        final File file = new File(directory, _name + "Object_Stub.java");
        final PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
        
        try
        {
            _begin(writer);
            _generateMethods(writer);
            _end(writer);
        }
        finally
        {
            writer.close();
        }
        
        // PrintWriter keeps its write errors to itself until checkError is asked.
        if (writer.checkError())
        {
            throw new IOException(file.getPath());
        }
        
        return file;
    }
    
    void _generateExtends(final PrintWriter out)
    {
        // A home interface, recognised by extending EJBHome, gets _ReferenceableStub as its base;
        // any other interface gets _CallableStub.
        if (EJBHome.class.isAssignableFrom(_clazz))
        {
            out.println("extends " + _ReferenceableStub.class.getName());
        }
        else
        {
            out.println("extends " + _CallableStub.class.getName());
        }
    }
    
    /**
     * Each body is built in stages. First comes the signature copied from the interface, with
     * parameters renamed param0, param1 and so on. Then come the boxed argument array, the _call
     * with result unboxing, and a catch chain that maps a failure to an exception the signature
     * allows.
     */
    private void _generateMethods(final PrintWriter out)
    {
        for (int ii = 0; ii < _methods.length; ++ii)
        {
            final Method method              = _methods[ii];
            final String methodName          = method.getName();
            final Class returnType            = method.getReturnType();
            final Class[] parameterTypes     = method.getParameterTypes();
            final Class[] exceptionTypes     = method.getExceptionTypes();
            boolean throwsRemoteException   = false;
        
            out.println();
            out.println();
            // For "int add(int a, long b) throws RemoteException" this writes "public int
            // add(final int param0, final long param1)" followed by a "throws
            // java.rmi.RemoteException" line.
            out.print("    public " + _getTypeName(returnType) + " " + methodName + "(");
        
            // jj is advanced inside the test, so a comma goes between items but not after the
            // last; the throws loop below works the same way.
            for (int jj = 0; jj < parameterTypes.length; )
            {
                out.print("final " + _getTypeName(parameterTypes[jj]) + " param" + jj);
            
                if (++jj < parameterTypes.length)
                {
                    out.print(", ");
                }
            }
        
            out.println(")");

            if (exceptionTypes.length > 0)
            {
                out.print("        throws ");
        
                for (int jj = 0; jj < exceptionTypes.length; )
                {
                    out.print(_getTypeName(exceptionTypes[jj]));
            
                    if (++jj < exceptionTypes.length)
                    {
                        out.print(", ");
                    }
                }
            }
        
            out.println();
            out.println("    {");
            out.println("        try");
            out.println("        {");
        
            // A method without parameters gets no array, and the call passes _noParams instead, a
            // name the generated class must get from its base.
            if (parameterTypes.length > 0)
            {
                out.println("            final Object[] params = new Object[" + parameterTypes.length + "];");
                out.println();
            
                for (int jj = 0; jj < parameterTypes.length; ++jj)
                {
                    out.println("            params[" + jj + "] = " + _getParameter(parameterTypes[jj], "param" + jj) + ";");
                }

                out.println();
            }
            
            out.print("            ");
        
            if (returnType != Void.TYPE)
            {
                out.print("return (" + _getTypeName(returnType) + ")");
            }
        
            // For the add example this writes "return (int)((Integer)_call(_id0,
            // params)).intValue();". A String return gives "return (java.lang.String)_call(_idN,
            // params);", and a void method without parameters gives "_call(_idN, _noParams);".
            // Prefix and postfix must come from the same type, or the parentheses would not
            // balance.
            out.print(_getCallPrefix(methodName, returnType) + "_id" + ii + ", " + (parameterTypes.length > 0 ? "params" : "_noParams") + ")");
            out.print(_getCallPostfix(methodName, returnType));
            out.println(";");
            out.println("        }");
            // The cause of an InvocationTargetException from _call is rethrown as the first
            // declared exception type it is an instance of, tested in declaration order.
            out.println("        catch (final java.lang.reflect.InvocationTargetException invocation)");
            out.println("        {");
            out.println("            final Throwable throwable = invocation.getTargetException();");
        
            if (exceptionTypes.length > 0)
            {
                boolean first = true;
            
                for (int jj = 0; jj < exceptionTypes.length; ++jj)
                {
                    final Class exceptionType = exceptionTypes[jj];
                
                    // throwsRemoteException is set while this chain is written and read only
                    // afterwards, to choose the fallback and the trailing catch clauses, so this
                    // loop must run first. It stays false when the method declares no exceptions.
                    if (RemoteException.class.isAssignableFrom(exceptionType))
                    {
                        throwsRemoteException = true;
                    }
                
                    if (first)
                    {
                        out.println();
                        out.println("            if (throwable instanceof " + _getTypeName(exceptionType) + ")");
                        first = false;
                    }
                    else
                    {
                        out.println("            else if (throwable instanceof " + _getTypeName(exceptionType) + ")");
                    }
                
                    out.println("            {");
                    out.println("                throw (" + _getTypeName(exceptionType) + ")throwable;");
                    out.println("            }");
                }
            }
        
            out.println();
            // An Error is thrown as it is, since only an Exception can be wrapped.
            out.println("            if (throwable instanceof Error)");
            out.println("            {");
            out.println("                throw (Error)throwable;");
            out.println("            }");
        
            // A cause that is neither declared nor an Error is wrapped. It goes into
            // java.rmi.UnexpectedException when the method can throw a RemoteException, and
            // otherwise into javax.ejb.EJBException, an unchecked exception that needs no
            // declaration.
            if (throwsRemoteException)
            {
                out.println("            throw new java.rmi.UnexpectedException(\"Undeclared checked exception\", (Exception)throwable);");
            }
            else
            {
                // The warning is logged once for each such method, while the stub is generated
                // rather than when it runs.
                _Runtime._logWarning(RB.getString(this, "_StubGenerator.doesNotThrowRemoteException", methodName));
            
                out.println("            throw new javax.ejb.EJBException((Exception)throwable);");
            }

            out.println("        }");
            // Unchecked exceptions from the call are rethrown unwrapped. Java also demands that
            // this narrower catch come before the general Exception clause.
            out.println("        catch (final RuntimeException runtime)");
            out.println("        {");
            out.println("            throw runtime;");
            out.println("        }");
        
            // With a RemoteException in the signature, a RemoteException from _call propagates as
            // it is and any other checked exception becomes UnexpectedException. Without one,
            // every other exception becomes EJBException.
            if (throwsRemoteException)
            {
                out.println("        catch (final java.rmi.RemoteException remote)");
                out.println("        {");
                out.println("            throw remote;");
                out.println("        }");
                out.println("        catch (final Exception exception)");
                out.println("        {");
                out.println("            throw new java.rmi.UnexpectedException(\"Unexpected exception\", exception);");
            }
            else
            {
                out.println("        catch (final Exception exception)");
                out.println("        {");
                out.println("            throw new javax.ejb.EJBException(exception);");
            }
        
            out.println("        }");
            out.println("    }");
        }
    }
    
    /**
     * Completes the unboxing begun by _getCallPrefix: for a primitive return it closes the cast's
     * parenthesis and calls the matching value method. Void is primitive but matches no branch, so
     * it and reference types get an empty string.
     */
    private String _getCallPostfix(final String methodName, final Class returnType)
    {
        if (returnType.isPrimitive())
        {
            if (returnType == Boolean.TYPE)
            {
                return ").booleanValue()";
            }
            else if (returnType == Byte.TYPE)
            {
                return ").byteValue()";
            }
            else if (returnType == Character.TYPE)
            {
                return ").charValue()";
            }
            else if (returnType == Double.TYPE)
            {
                return ").doubleValue()";
            }
            else if (returnType == Float.TYPE)
            {
                return ").floatValue()";
            }
            else if (returnType == Integer.TYPE)
            {
                return ").intValue()";
            }
            else if (returnType == Long.TYPE)
            {
                return ").longValue()";
            }
            else if (returnType == Short.TYPE)
            {
                return ").shortValue()";
            }
        }
        
        return "";
    }
    
    /**
     * A primitive return casts the Object from _call to its wrapper inside an extra parenthesis,
     * which _getCallPostfix closes. Any other type, void included, starts a bare "_call(".
     */
    private String _getCallPrefix(final String methodName, final Class returnType)
    {
        if (returnType.isPrimitive())
        {
            if (returnType == Boolean.TYPE)
            {
                return "((Boolean)_call(";
            }
            else if (returnType == Byte.TYPE)
            {
                return "((Byte)_call(";
            }
            else if (returnType == Character.TYPE)
            {
                return "((Character)_call(";
            }
            else if (returnType == Double.TYPE)
            {
                return "((Double)_call(";
            }
            else if (returnType == Float.TYPE)
            {
                return "((Float)_call(";
            }
            else if (returnType == Integer.TYPE)
            {
                return "((Integer)_call(";
            }
            else if (returnType == Long.TYPE)
            {
                return "((Long)_call(";
            }
            else if (returnType == Short.TYPE)
            {
                return "((Short)_call(";
            }
        }
        
        return "_call(";
    }
    
    /**
     * Boxes a primitive argument in its wrapper so it fits the Object array, as in "new
     * Long(param1)". References and arrays go in unchanged by name.
     */
    private String _getParameter(final Class parameterType, final String parameterName)
    {
        if (parameterType.isPrimitive())
        {
            if (parameterType == Boolean.TYPE)
            {
                return "new Boolean(" + parameterName + ")";
            }
            else if (parameterType == Byte.TYPE)
            {
                return "new Byte(" + parameterName + ")";
            }
            else if (parameterType == Character.TYPE)
            {
                return "new Character(" + parameterName + ")";
            }
            else if (parameterType == Double.TYPE)
            {
                return "new Double(" + parameterName + ")";
            }
            else if (parameterType == Float.TYPE)
            {
                return "new Float(" + parameterName + ")";
            }
            else if (parameterType == Integer.TYPE)
            {
                return "new Integer(" + parameterName + ")";
            }
            else if (parameterType == Long.TYPE)
            {
                return "new Long(" + parameterName + ")";
            }
            else if (parameterType == Short.TYPE)
            {
                return "new Short(" + parameterName + ")";
            }
        }
        
        return parameterName;
    }
    
    /**
     * Class.getName gives "[[I" for int[][] and "a.B$C" for a nested class. Arrays are therefore
     * spelled out recursively from their component type, giving "int[][]", and a class by its
     * canonical name, giving "a.B.C".
     */
    private String _getTypeName(final Class clazz)
    {
        final String name = clazz.getCanonicalName();
        
        if (clazz.isArray())
        {
            return _getTypeName(clazz.getComponentType()) + "[]";
        }
        else
        {
            return name;
        }
    }
}
