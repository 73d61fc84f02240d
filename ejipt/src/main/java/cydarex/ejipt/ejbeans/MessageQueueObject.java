/*
 * Server-side entity object for a message queue that adds to _EntityObject only constructors and a
 * static table describing eleven remote methods. _createMethods resolves each method through
 * _getMethod by name and parameter type names and stores it at a fixed index. That index plus
 * _base equals the id MessageQueueObject_Stub sends for the same method, from 970611258940 for
 * remove up to 970611258950 for _getMulticaster.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

import java.rmi.Remote;
import java.util.Properties;

public final class MessageQueueObject
extends _EntityObject
implements Remote
{
    static public final long _base = 970611258940L;
    public MessageQueueObject(_EntityHomeObject home, java.lang.Object key)
    throws java.rmi.RemoteException
    {
	super(home,key);
    }

    public MessageQueueObject(_EntityHomeObject home, java.lang.Object key, java.lang.Object[] factories)
    throws java.rmi.RemoteException
    {
	super(home,key,factories);
    }

    public static _BeanMethod[] _createMethods(Properties env) {
	_BeanMethod[] methods = new _BeanMethod[11];
	java.lang.String[] p0 = new java.lang.String[0];
	// Order matters: index 0 pairs with stub id 970611258940, so inserting an entry shifts every
	// later pairing by one.
	methods[0]=_getMethod(MessageQueueObject.class,"remove",p0, env,2);
	java.lang.String[] p1 = new java.lang.String[0];
	methods[1]=_getMethod(MessageQueueObject.class,"getEJBHome",p1, env,2);
	java.lang.String[] p2 = new java.lang.String[0];
	methods[2]=_getMethod(MessageQueueObject.class,"getHandle",p2, env,2);
	java.lang.String[] p3 = new java.lang.String[0];
	methods[3]=_getMethod(MessageQueueObject.class,"getPrimaryKey",p3, env,2);
	// "[I" is the Class.getName form of int[], so this entry selects the _add overload taking a
	// Message and an int array, not the one-argument _add at index 6.
	java.lang.String[] p4 = new java.lang.String[1];
	p4[0] = "javax.ejb.EJBObject";
	methods[4]=_getMethod(MessageQueueObject.class,"isIdentical",p4, env,2);
	java.lang.String[] p5 = new java.lang.String[2];
	p5[0] = "javax.jms.Message";
	p5[1] = "[I";
	methods[5]=_getMethod(MessageQueueObject.class,"_add",p5, env,2);
	java.lang.String[] p6 = new java.lang.String[1];
	p6[0] = "javax.jms.Message";
	methods[6]=_getMethod(MessageQueueObject.class,"_add",p6, env,2);
	java.lang.String[] p7 = new java.lang.String[3];
	p7[0] = "cydarex.ejipt._jms._Filter";
	p7[1] = "[I";
	p7[2] = "[I";
	methods[7]=_getMethod(MessageQueueObject.class,"_get",p7, env,2);
	java.lang.String[] p8 = new java.lang.String[2];
	p8[0] = "cydarex.ejipt._jms._Filter";
	p8[1] = "[I";
	methods[8]=_getMethod(MessageQueueObject.class,"_remove",p8, env,2);
	java.lang.String[] p9 = new java.lang.String[1];
	p9[0] = "[I";
	methods[9]=_getMethod(MessageQueueObject.class,"_remove",p9, env,2);
	java.lang.String[] p10 = new java.lang.String[1];
	// "boolean" names the primitive type, matching _getMulticaster(boolean) and not a Boolean
	// parameter.
	p10[0] = "boolean";
	methods[10]=_getMethod(MessageQueueObject.class,"_getMulticaster",p10, env,2);
	return methods;
    }
}
