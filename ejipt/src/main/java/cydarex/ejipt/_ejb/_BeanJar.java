package cydarex.ejipt._ejb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * A bean jar: its manifest names the descriptors of its beans, each in a section
 * <code>Name: &lt;entry&gt;</code> with <code>Enterprise-Bean: True</code>, each a properties entry.
 */
public class _BeanJar
    extends JarFile
{
    /**
    * The properties under each bean's properties, or null.
    */
    private final Properties _defaults;

    public _BeanJar(File file)
        throws IOException
    {
        this(file, null);
    }

    public _BeanJar(File file, Properties defaults)
        throws IOException
    {
        super(file);
        _defaults = defaults;
    }

    /**
    * Gets the properties of each bean, in the order of their entry names.
    */
    public Collection _getBeanProperties()
        throws IOException
    {
        Collection beans = new ArrayList();
        Manifest manifest = getManifest();

        if (manifest != null) {
            for (Iterator i = new TreeMap(manifest.getEntries()).entrySet().iterator(); i.hasNext(); ) {
                Map.Entry entry = (Map.Entry) i.next();

                if ("True".equalsIgnoreCase(((Attributes) entry.getValue()).getValue("Enterprise-Bean"))) {
                    Properties properties = new Properties(_defaults);
                    InputStream in = getInputStream(getEntry((String) entry.getKey()));

                    try {
                        properties.load(in);
                    }
                    finally {
                        in.close();
                    }

                    beans.add(properties);
                }
            }
        }

        return beans;
    }
}
