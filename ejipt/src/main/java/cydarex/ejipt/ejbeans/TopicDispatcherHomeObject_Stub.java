/*
 * Client-side stub for the topic dispatcher home interface: each method packs its arguments into
 * an Object array, hands that array with a fixed Long id to the inherited _call, and casts the
 * result to the declared return type. The ids are seven consecutive values starting at
 * 970611258940, each equal to the home object's _base plus the slot number of the matching entry
 * in its method table. Every method maps failures the same way. An InvocationTargetException is
 * unwrapped and its cause rethrown when it is a checked type the method declares, runtime and
 * remote exceptions pass through unchanged, and anything else becomes
 * java.rmi.UnexpectedException.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

public final class TopicDispatcherHomeObject_Stub extends cydarex.ejipt._ReferenceableStub implements cydarex.ejipt.ejbeans.TopicDispatcherHome {
  /**
   * The ids are created once and reused by every call; keep them in step with the slot order of
   * the home table, where, for example, removeHandleId is _base + 0 for remove(Handle) and
   * removeObjectId is _base + 1 for remove(Object).
   */
  private static final java.lang.Long removeHandleId = new java.lang.Long(970611258940L);
  private static final java.lang.Long removeObjectId = new java.lang.Long(970611258941L);
  private static final java.lang.Long getEJBMetaDataId = new java.lang.Long(970611258942L);
  private static final java.lang.Long getHomeHandleId = new java.lang.Long(970611258943L);
  private static final java.lang.Long createId = new java.lang.Long(970611258944L);
  private static final java.lang.Long findByPrimaryKeyId = new java.lang.Long(970611258945L);
  private static final java.lang.Long findSuperTopicsId = new java.lang.Long(970611258946L);
  /**
   * Builds the stub without a RemoteRef; the next constructor supplies one to _ReferenceableStub.
   */
  public TopicDispatcherHomeObject_Stub() {
  };
  public TopicDispatcherHomeObject_Stub(java.rmi.server.RemoteRef ref) {
    super(ref);
  };
  public cydarex.ejipt.ejbeans.TopicDispatcher create( java.lang.String name) throws java.rmi.RemoteException {
    try {
      java.lang.Object[] params = new java.lang.Object[1];
      java.lang.Object result;
      params[0] = name;
      // The name is sent as the single parameter under createId, the id that lines up with the
      // home table's ejbCreate(String) slot; a null name is passed along as is.
      result = this._call(createId, params);
      // A result of another type fails this cast with ClassCastException, which the
      // RuntimeException clause rethrows unwrapped; a null result is returned as null.
      return (cydarex.ejipt.ejbeans.TopicDispatcher)result;
    }
    catch (java.lang.reflect.InvocationTargetException target) {
      // The remote side's exception arrives wrapped, and getTargetException recovers it so that
      // declared types reach the caller with their own class.
      java.lang.Throwable cause = target.getTargetException();
      if (cause instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)cause;
      } else {
        // Any cause that is not the declared RemoteException is wrapped with this marker text, so
        // the method still throws only what its signature lists.
        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)cause);
      }
    }
    catch (java.lang.RuntimeException ex) {
      // This clause sits ahead of the Exception clause, as Java requires for a subclass, so
      // runtime exceptions from _call or from the cast escape unwrapped.
      throw ex;
    }
    catch (java.rmi.RemoteException ex) {
      throw ex;
    }
    catch (java.lang.Exception ex) {
      // Catches the remaining checked exceptions from _call and wraps them, so only the declared
      // types leave the method.
      throw new java.rmi.UnexpectedException("Unexpected exception", ex);
    }
  };
  public cydarex.ejipt.ejbeans.TopicDispatcher findByPrimaryKey( cydarex.ejipt.ejbeans.TopicKey key) throws javax.ejb.FinderException, java.rmi.RemoteException {
    try {
      java.lang.Object[] params = new java.lang.Object[1];
      java.lang.Object result;
      params[0] = key;
      result = this._call(findByPrimaryKeyId, params);
      return (cydarex.ejipt.ejbeans.TopicDispatcher)result;
    }
    catch (java.lang.reflect.InvocationTargetException target) {
      java.lang.Throwable cause = target.getTargetException();
      // A FinderException raised remotely reaches the caller unchanged instead of being turned
      // into UnexpectedException.
      if (cause instanceof javax.ejb.FinderException) {
        throw (javax.ejb.FinderException)cause;
      } else if (cause instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)cause;
      } else {
        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)cause);
      }
    }
    catch (java.lang.RuntimeException ex) {
      throw ex;
    }
    catch (java.rmi.RemoteException ex) {
      throw ex;
    }
    catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("Unexpected exception", ex);
    }
  };
  /**
   * findSuperTopics declares no FinderException, so a remote FinderException here falls into the
   * wrapping branch and surfaces as UnexpectedException.
   */
  public java.util.Collection findSuperTopics( cydarex.ejipt.ejbeans.TopicKey key) throws java.rmi.RemoteException {
    try {
      java.lang.Object[] params = new java.lang.Object[1];
      java.lang.Object result;
      params[0] = key;
      result = this._call(findSuperTopicsId, params);
      // The whole result is cast to Collection, and the types of its elements are not checked
      // here.
      return (java.util.Collection)result;
    }
    catch (java.lang.reflect.InvocationTargetException target) {
      java.lang.Throwable cause = target.getTargetException();
      if (cause instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)cause;
      } else {
        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)cause);
      }
    }
    catch (java.lang.RuntimeException ex) {
      throw ex;
    }
    catch (java.rmi.RemoteException ex) {
      throw ex;
    }
    catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("Unexpected exception", ex);
    }
  };
  public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
    try {
      // No-argument calls pass the shared _CallableStub._noParams array instead of allocating a
      // new one each time.
      java.lang.Object[] params = _CallableStub._noParams;
      java.lang.Object result;
      result = this._call(getEJBMetaDataId, params);
      return (javax.ejb.EJBMetaData)result;
    }
    catch (java.lang.reflect.InvocationTargetException target) {
      java.lang.Throwable cause = target.getTargetException();
      if (cause instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)cause;
      } else {
        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)cause);
      }
    }
    catch (java.lang.RuntimeException ex) {
      throw ex;
    }
    catch (java.rmi.RemoteException ex) {
      throw ex;
    }
    catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("Unexpected exception", ex);
    }
  };
  public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
    try {
      java.lang.Object[] params = _CallableStub._noParams;
      java.lang.Object result;
      result = this._call(getHomeHandleId, params);
      return (javax.ejb.HomeHandle)result;
    }
    catch (java.lang.reflect.InvocationTargetException target) {
      java.lang.Throwable cause = target.getTargetException();
      if (cause instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)cause;
      } else {
        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)cause);
      }
    }
    catch (java.lang.RuntimeException ex) {
      throw ex;
    }
    catch (java.rmi.RemoteException ex) {
      throw ex;
    }
    catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("Unexpected exception", ex);
    }
  };
  /**
   * Removal by primary key uses removeObjectId, paired with the home table's
   * remove(java.lang.Object) slot, while the overload below uses removeHandleId for
   * remove(javax.ejb.Handle).
   */
  public void remove( java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    try {
      java.lang.Object[] params = new java.lang.Object[1];
      params[0] = primaryKey;
      // The method is void, so the value returned by _call is ignored and only exceptions report
      // an outcome.
      this._call(removeObjectId, params);
    }
    catch (java.lang.reflect.InvocationTargetException target) {
      java.lang.Throwable cause = target.getTargetException();
      if (cause instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)cause;
      } else if (cause instanceof javax.ejb.RemoveException) {
        // RemoveException is checked after RemoteException; the two types are unrelated, so either
        // order gives the same mapping.
        throw (javax.ejb.RemoveException)cause;
      } else {
        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)cause);
      }
    }
    catch (java.lang.RuntimeException ex) {
      throw ex;
    }
    catch (java.rmi.RemoteException ex) {
      throw ex;
    }
    catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("Unexpected exception", ex);
    };
  };
  public void remove( javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    try {
      java.lang.Object[] params = new java.lang.Object[1];
      params[0] = handle;
      this._call(removeHandleId, params);
    }
    catch (java.lang.reflect.InvocationTargetException target) {
      java.lang.Throwable cause = target.getTargetException();
      if (cause instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)cause;
      } else if (cause instanceof javax.ejb.RemoveException) {
        throw (javax.ejb.RemoveException)cause;
      } else {
        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)cause);
      }
    }
    catch (java.lang.RuntimeException ex) {
      throw ex;
    }
    catch (java.rmi.RemoteException ex) {
      throw ex;
    }
    catch (java.lang.Exception ex) {
      throw new java.rmi.UnexpectedException("Unexpected exception", ex);
    };
  };
}
