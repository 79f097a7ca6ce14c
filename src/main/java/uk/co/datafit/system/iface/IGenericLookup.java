package uk.co.datafit.system.iface;

import java.util.Vector;

import uk.co.datafit.system.error.PosException;
import uk.co.datafit.system.query.QQuery;

/**
 * A source of lookup data that answers a query.
 */
public interface IGenericLookup {

  /**
   * The records the query selects, from its offset on and at most its
   * maximum number of records (0: all).
   */
  Vector rawFetchQuery(QQuery query) throws PosException;
}
