/*
 * Home of an entity bean that keeps one exported object per primary key, in a map guarded by its
 * own lock. `_dispatch` runs creates and finders on a pooled instance. The bean method returns a
 * key, or a Collection or Enumeration of keys, and `_getObject` turns each key into its object,
 * making it on first use. A create also runs `ejbPostCreate` and stores the new state, and keeps
 * the creating instance out of the pool. `remove(Object)` works through the key's object.
 */
package cydarex.ejipt;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.ejb.RemoveException;

/**
 * Base class of the homes of entity beans: one object a primary key; finders and creates run on
 * pooled instances.
 */
public abstract class _EntityHomeObject
    extends _AbstractHomeObject
{
    /**
    * The objects by primary key.
    */
    private final Map _objects = new HashMap();

    protected _EntityHomeObject(Properties env)
        throws Exception
    {
        super(env);
    }

    protected _EntityHomeObject(Properties env, Object[] factories)
        throws Exception
    {
        super(env, factories);
    }

    /**
    * A serializable enumeration of objects.
    */
    public static final class _Objects
        implements Enumeration, Serializable
    {
        /**
         * Held, not copied; `_index` only moves forward, so the enumeration can be read once.
         */
        private final ArrayList _list;

        private int _index;

        public _Objects(ArrayList list)
        {
            _list = list;
        }

        public boolean hasMoreElements()
        {
            return _index < _list.size();
        }

        public Object nextElement()
        {
            return _list.get(_index++);
        }
    }

    /**
    * Gets the object of a primary key, made when there is none.
    */
    final _EntityObject _getObject(Object key)
        throws Exception
    {
        // The lookup and the insert happen under one lock, so two calls for the same new key get
        // one object rather than two exported ones.
        synchronized (_objects) {
            _EntityObject object = (_EntityObject) _objects.get(key);

            if (object == null) {
                // The object class is built with the home and key, plus the socket factories when
                // the home has them; its constructor exports the new object.
                object = (_EntityObject) (_factories == null ?
                    _objectClass.getConstructor(_EntityHomeObject.class, Object.class).newInstance(this, key) :
                    _objectClass.getConstructor(_EntityHomeObject.class, Object.class, Object[].class).
                        newInstance(this, key, _factories));
                _objects.put(key, object);
            }

            return object;
        }
    }

    /**
    * Forgets the object of a removed primary key.
    */
    final void _forget(Object key)
    {
        synchronized (_objects) {
            _objects.remove(key);
        }
    }

    final Object _dispatch(_BeanMethod method, Object[] params)
        throws Exception
    {
        if (!method._onBean) {
            // A method of the home class itself runs on this home, with no pooled instance.
            return method._method.invoke(this, params);
        }

        _Context context = _pooled();
        boolean bound = false;

        try {
            Object key = _run(context, method._method, params);

            // Code 1 is a create; here the bean's result is the new primary key.
            if (method._code == 1) {
                synchronized (_objects) {
                    // When the key already has an object, it is returned without `ejbPostCreate`
                    // or a store, and the instance goes back to the pool.
                    if (_objects.containsKey(key)) {
                        return _objects.get(key);
                    }
                }

                // the instance that created the key keeps its state: it is not pooled again, and
                // the key's first call binds an instance of its own
                bound = true;
                context._key = key;
                context._object = _getObject(key);
                context._dirty = true;
                _run(context, method._postCreate, params);
                _store(context);

                return context._object;
            }
            else if (method._code == 3 || method._code == 4) {
                // Codes 3 and 4 map each returned key, in order, to its object; a Collection
                // finder returns the ArrayList itself, an Enumeration finder a serializable
                // `_Objects` over it.
                ArrayList objects = new ArrayList();
                Iterator keys = method._code == 3 ? ((Collection) key).iterator() :
                    java.util.Collections.list((Enumeration) key).iterator();

                while (keys.hasNext()) {
                    objects.add(_getObject(keys.next()));
                }

                return method._code == 3 ? (Object) objects : new _Objects(objects);
            }
            else {
                // Any other code takes the result as one key and returns that key's object.
                return _getObject(key);
            }
        }
        finally {
            // Runs also when the bean method throws, so the instance returns to the pool in every
            // case except a create that kept it.
            if (!bound) {
                _release(context);
            }
        }
    }

    /**
    * Runs <code>ejbStore</code>, then stores the instance's state when it is dirty.
    */
    final void _store(_Context context)
        throws Exception
    {
        _callback(context, "ejbStore");

        // Only dirty state is written; clearing the flag afterwards makes the next store skip the
        // write until something marks it dirty again.
        if (context._dirty) {
            _getStore().storeInstance(context._key, context._bean);
            context._dirty = false;
        }
    }

    public void remove(Object primaryKey)
        throws RemoteException, RemoveException
    {
        try {
            // If the key has no object yet, one is made first, so `ejbRemove` runs on an instance
            // bound to that key.
            _getObject(primaryKey).remove();
        }
        catch (RemoteException e) {
            // RemoteException and RemoveException pass through unchanged; any other exception is
            // wrapped in a RemoteException.
            throw e;
        }
        catch (RemoveException e) {
            throw e;
        }
        catch (Exception e) {
            throw new RemoteException(e.toString(), e);
        }
    }
}
