package com.cytelin.v21.iface;

import uk.co.datafit.system.error.VException;

/**
 * Commit capability
 */
public interface ICommit {
   /**
    * commit changes made by run
    */
   public void commit() throws VException;

   /**
    * rollback changes made by run
    */
   public void rollback();
}
