/*
 * Server-side home object for the multicaster entity that adds to _EntityHomeObject only
 * constructors and a static table of six home methods, each resolved by name and parameter type
 * names. The table order is remove by Handle, remove by Object, metadata, home handle, create,
 * then find. This is the same order as the consecutive ids in MessageQueueHomeObject_Stub, which
 * start at the same _base.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

public final class MulticasterHomeObject
extends _EntityHomeObject
implements Remote
{
    static public final long _base = 970611258940L;
    public MulticasterHomeObject(java.util.Properties env)
    throws java.lang.Exception
    {
	super(env);
    }

    public MulticasterHomeObject(java.util.Properties env, java.lang.Object[] factories)
    throws java.lang.Exception
    {
	super(env,factories);
    }

    public static _BeanMethod[] _createMethods(Properties env) {
	_BeanMethod[] methods = new _BeanMethod[6];
	java.lang.String[] p0 = new java.lang.String[1];
	p0[0] = "javax.ejb.Handle";
	methods[0]=_getMethod(MulticasterHomeObject.class,"remove",p0, env,2);
	java.lang.String[] p1 = new java.lang.String[1];
	p1[0] = "java.lang.Object";
	methods[1]=_getMethod(MulticasterHomeObject.class,"remove",p1, env,2);
	java.lang.String[] p2 = new java.lang.String[0];
	methods[2]=_getMethod(MulticasterHomeObject.class,"getEJBMetaData",p2, env,2);
	java.lang.String[] p3 = new java.lang.String[0];
	methods[3]=_getMethod(MulticasterHomeObject.class,"getHomeHandle",p3, env,2);
	// ejbCreate is looked up by a String and three ints. Its final _getMethod argument is 1 and
	// the finder's is 0, while every other entry uses 2, so keep each value with its own method
	// when reordering.
	java.lang.String[] p4 = new java.lang.String[4];
	p4[0] = "java.lang.String";
	p4[1] = "int";
	p4[2] = "int";
	p4[3] = "int";
	methods[4]=_getMethod(MulticasterHomeObject.class,"ejbCreate",p4, env,1);
	java.lang.String[] p5 = new java.lang.String[1];
	p5[0] = "java.lang.String";
	methods[5]=_getMethod(MulticasterHomeObject.class,"ejbFindByPrimaryKey",p5, env,0);
	return methods;
    }
}
