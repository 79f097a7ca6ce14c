package uk.co.datafit.system.iface2;

import java.sql.Connection;

import uk.co.datafit.system.error.VException;

/**
 * The transaction of an instance in the Corporate beanstore. Business objects
 * enlist in it, read and write through its connection, and commit or
 * rollback ends it.
 */
public interface ITransactionManager extends IInstanceComponent {

  /** The instance's connection to the beanstore (autocommit off), opened on first use. */
  Connection getConnection() throws VException;

  /** Enlists the business object in the current transaction. */
  void enlist(IBusinessObject bo) throws VException;

  /** Makes the work of the current transaction permanent. */
  void commit() throws VException;

  /** Undoes the work of the current transaction. */
  void rollback();
}
