/*
 * Writes "<name>Object_Skel.java" into a directory that mirrors the package. The file holds a
 * warning header, the package line and a public final class extending _CallableSkel with no
 * members, so the skeleton's behaviour comes wholly from that superclass. No properties are passed
 * to the base constructor.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._CallableSkel;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

final class _SkelGenerator
extends _Generator
{    
    _SkelGenerator(final Class clazz, final long hash)
    {
        super(clazz, null, hash);
    }
    
    private void _begin(final PrintWriter out)
    {
        out.println("/*");
        out.println("**   " + RB.getString(this, "_SkelGenerator.doNotModify"));
        out.println("**   " + RB.getString(this, "_SkelGenerator.subjectToChange"));
        out.println("*/");
        out.println();

        if ( _package != null )
        {
            out.println("package " + _package + ";");
        }
        
        out.println();
        out.println();
        out.println("public final");
        out.println("class " + _name + "Object_Skel");
        _generateExtends(out);
        out.println("{");
    }

    private void _end(final PrintWriter out)
    {
        out.println("}");
    }
    
    File _generate(final File root)
    throws IOException
    {
        _Runtime._logMessage(RB.getString(this, "_SkelGenerator.generating", _name));
        
        // With package "a.b" and root "gen" the file lands in gen/a/b, and a class in the default
        // package goes straight into root. The result of mkdirs is not checked; if the directory
        // is still missing, opening the FileWriter throws an IOException.
        final File directory = (_package == null ? root : new File(root, _package.replace('.', '/')));
        
        directory.mkdirs();

        final File file = new File(directory, _name + "Object_Skel.java");
        final PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
        
        try
        {
            _begin(writer);
            _end(writer);
        }
        finally
        {
            // Closing in finally releases the file even when writing throws, and it also flushes
            // the buffer before checkError is asked.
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
        out.println("extends " + _CallableSkel.class.getName());
    }
}
