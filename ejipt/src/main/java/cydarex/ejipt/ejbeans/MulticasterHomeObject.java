package cydarex.ejipt.ejbeans;

import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

/**
 * Server-side home object for the multicaster entity. _createMethods lists its home methods in a
 * fixed order.
 */
public final class MulticasterHomeObject
extends _EntityHomeObject
implements Remote
{
    /**
     * Uses the same base as MessageQueueObject. Under that scheme, entry i corresponds to id _base
     * + i, e.g. ejbCreate at index 4 to 970611258944.
     */
    static public final long _base = 970611258940L;
    public MulticasterHomeObject(java.util.Properties p0)
    throws java.lang.Exception
    {
	super(p0);
    }

    public MulticasterHomeObject(java.util.Properties p0, java.lang.Object[] p1)
    throws java.lang.Exception
    {
	super(p0,p1);
    }

    public static _BeanMethod[] _createMethods(Properties p) {
	// Entries 4 and 5 name the bean methods ejbCreate and ejbFindByPrimaryKey. They pass a
	// different final argument to _getMethod than the other entries.
	_BeanMethod[] methods = new _BeanMethod[6];
	java.lang.String[] p112 = new java.lang.String[1];
	p112[0] = "javax.ejb.Handle";
	methods[0]=_getMethod(MulticasterHomeObject.class,"remove",p112, p,2);
	java.lang.String[] p113 = new java.lang.String[1];
	p113[0] = "java.lang.Object";
	methods[1]=_getMethod(MulticasterHomeObject.class,"remove",p113, p,2);
	java.lang.String[] p114 = new java.lang.String[0];
	methods[2]=_getMethod(MulticasterHomeObject.class,"getEJBMetaData",p114, p,2);
	java.lang.String[] p115 = new java.lang.String[0];
	methods[3]=_getMethod(MulticasterHomeObject.class,"getHomeHandle",p115, p,2);
	// ejbCreate is listed as a String followed by three ints. Since types are given only by name,
	// this list has to match the bean's ejbCreate signature exactly.
	java.lang.String[] p116 = new java.lang.String[4];
	p116[0] = "java.lang.String";
	p116[1] = "int";
	p116[2] = "int";
	p116[3] = "int";
	methods[4]=_getMethod(MulticasterHomeObject.class,"ejbCreate",p116, p,1);
	java.lang.String[] p117 = new java.lang.String[1];
	p117[0] = "java.lang.String";
	methods[5]=_getMethod(MulticasterHomeObject.class,"ejbFindByPrimaryKey",p117, p,0);
	return methods;
    }
}
