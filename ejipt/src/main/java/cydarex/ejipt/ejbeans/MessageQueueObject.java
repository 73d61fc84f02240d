package cydarex.ejipt.ejbeans;

import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

import java.rmi.Remote;
import java.util.Properties;

/**
 * Server-side entity object for the message queue. _createMethods builds the table of callable
 * methods whose positions the stub ids follow.
 */
public final class MessageQueueObject
extends _EntityObject
implements Remote
{
    /**
     * Base for method ids. The stub's id for a method is _base plus its index in _createMethods,
     * e.g. _get at methods[7] goes out as 970611258947.
     */
    static public final long _base = 970611258940L;
    public MessageQueueObject(_EntityHomeObject p0, java.lang.Object p1)
    throws java.rmi.RemoteException
    {
	super(p0,p1);
    }

    public MessageQueueObject(_EntityHomeObject p0, java.lang.Object p1, java.lang.Object[] p2)
    throws java.rmi.RemoteException
    {
	super(p0,p1,p2);
    }

    /**
     * Each entry names a method and its parameter types as class-name strings. Array position is
     * significant, so add methods at the end or renumber the stub ids to match.
     */
    public static _BeanMethod[] _createMethods(Properties p) {
	_BeanMethod[] methods = new _BeanMethod[11];
	java.lang.String[] p117 = new java.lang.String[0];
	methods[0]=_getMethod(MessageQueueObject.class,"remove",p117, p,2);
	java.lang.String[] p118 = new java.lang.String[0];
	methods[1]=_getMethod(MessageQueueObject.class,"getEJBHome",p118, p,2);
	java.lang.String[] p119 = new java.lang.String[0];
	methods[2]=_getMethod(MessageQueueObject.class,"getHandle",p119, p,2);
	java.lang.String[] p120 = new java.lang.String[0];
	methods[3]=_getMethod(MessageQueueObject.class,"getPrimaryKey",p120, p,2);
	java.lang.String[] p121 = new java.lang.String[1];
	p121[0] = "javax.ejb.EJBObject";
	methods[4]=_getMethod(MessageQueueObject.class,"isIdentical",p121, p,2);
	java.lang.String[] p122 = new java.lang.String[2];
	p122[0] = "javax.jms.Message";
	// "[I" is the Class.getName form of int[], so this entry is _add(Message, int[]), distinct
	// from the one-argument _add at index 6.
	p122[1] = "[I";
	methods[5]=_getMethod(MessageQueueObject.class,"_add",p122, p,2);
	java.lang.String[] p123 = new java.lang.String[1];
	p123[0] = "javax.jms.Message";
	methods[6]=_getMethod(MessageQueueObject.class,"_add",p123, p,2);
	java.lang.String[] p124 = new java.lang.String[3];
	p124[0] = "cydarex.ejipt._jms._Filter";
	p124[1] = "[I";
	p124[2] = "[I";
	methods[7]=_getMethod(MessageQueueObject.class,"_get",p124, p,2);
	java.lang.String[] p125 = new java.lang.String[2];
	p125[0] = "cydarex.ejipt._jms._Filter";
	p125[1] = "[I";
	methods[8]=_getMethod(MessageQueueObject.class,"_remove",p125, p,2);
	java.lang.String[] p126 = new java.lang.String[1];
	p126[0] = "[I";
	methods[9]=_getMethod(MessageQueueObject.class,"_remove",p126, p,2);
	java.lang.String[] p127 = new java.lang.String[1];
	// Primitive parameters are named by their keyword, unlike array types.
	p127[0] = "boolean";
	methods[10]=_getMethod(MessageQueueObject.class,"_getMulticaster",p127, p,2);
	return methods;
    }
}
