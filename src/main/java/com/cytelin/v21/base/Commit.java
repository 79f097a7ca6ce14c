package com.cytelin.v21.base;

import com.cytelin.v21.iface.ICommit;

import uk.co.datafit.system.base.BeansApplet;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.TransactionManagerFactory;
import uk.co.datafit.system.iface.ISupport;
import uk.co.datafit.system.iface2.ITransactionManager;

/**
 ******************************************************************************
 * Commit behaviour
 ******************************************************************************
 */
public class Commit extends BeansApplet implements ISupport,ICommit
{
  private ITransactionManager transactionManager;

  /**
   * Called by the context manager after the object is instantiated
   */
  @Override
  public void init()
  {
    super.init();
    // The manager is bound once, from the instance current on the thread that runs init; if none
    // is found, commit and rollback do nothing.
    transactionManager = TransactionManagerFactory.findTransactionManager( InstanceThread.currentInstance() );
  }

  /**
   * Function for performing saving business logic on a TransactionManager.
   * If there is no TransactionManager, no business logic will be processed.
   *
   * @throws VException for all errors.
   */
  public void commit() throws VException
  {
    if (transactionManager != null)
    {
      transactionManager.commit();
    }
  }

  /**
   * Function to rollback changes if the transaction is not completed.
   */
  public void rollback()
  {
    if (transactionManager != null)
    {
      transactionManager.rollback();
    }
  }
}
