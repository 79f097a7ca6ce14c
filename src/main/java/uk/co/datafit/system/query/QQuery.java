package uk.co.datafit.system.query;

/**
 * A query for records: which part of the results to return (from an
 * offset, at most a number of records).
 */
public class QQuery {
  /**
   * 0 and 0: from the first result with no limit, so a new query returns all records.
   */
  private int offset = 0;
  private int maxRecords = 0;

  /** A query for all records. */
  public QQuery() {
  }

  /** The index of the first result to return, from 0. */
  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  /** The most results to return; 0 means no limit. */
  public int getMaxRecords() {
    return maxRecords;
  }

  public void setMaxRecords(int maxRecords) {
    this.maxRecords = maxRecords;
  }
}
