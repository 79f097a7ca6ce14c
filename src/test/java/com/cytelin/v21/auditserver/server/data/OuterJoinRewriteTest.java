package com.cytelin.v21.auditserver.server.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import stubs.oracle.OracleStubDriver;

/**
 * The Oracle stand-in's rewrite of (+) outer joins into LEFT JOINs
 */
public class OuterJoinRewriteTest {

  @Test
  public void conditionsOnOneAliasMakeOneJoin() {
    assertEquals("SELECT h.A FROM TXN_HEADER h LEFT JOIN TXN_DETAIL d"
        + " ON d.ORGU_CODE=h.ORGU_CODE AND d.TXHD_TXN_NR=h.TXHD_TXN_NR WHERE h.ORGU_CODE=?",
        OracleStubDriver.rewrite("SELECT h.A FROM TXN_HEADER h,TXN_DETAIL d WHERE h.ORGU_CODE=?"
        + " AND d.ORGU_CODE(+)=h.ORGU_CODE AND d.TXHD_TXN_NR(+)=h.TXHD_TXN_NR"));
  }

  @Test
  public void twoAliasesAndOtherJoinsKept() {
    assertEquals("SELECT h.A FROM TXN_HEADER h CROSS JOIN PRODUCT p"
        + " LEFT JOIN TRANSACTION_TYPE t ON t.TTYP_TRANS_TYPE=h.TXHD_TXN_TYPE"
        + " LEFT JOIN TXN_DETAIL d ON d.TXHD_TXN_NR=h.TXHD_TXN_NR"
        + " WHERE h.TXHD_FINISH_DATE BETWEEN ? AND ? AND p.PROD_SKU=d.TXDE_SKU_CODE GROUP BY h.A",
        OracleStubDriver.rewrite("SELECT h.A FROM TXN_HEADER h,TRANSACTION_TYPE t,TXN_DETAIL d,PRODUCT p"
        + " WHERE h.TXHD_FINISH_DATE BETWEEN ? AND ? AND t.TTYP_TRANS_TYPE(+)=h.TXHD_TXN_TYPE"
        + " AND d.TXHD_TXN_NR(+)=h.TXHD_TXN_NR AND p.PROD_SKU=d.TXDE_SKU_CODE GROUP BY h.A"));
  }

  @Test
  public void queryWithoutMarkerUnchanged() {
    String sql = "SELECT d.A FROM TXN_DETAIL d, PRODUCT p WHERE d.B = p.B AND d.C=? ORDER BY d.A";
    assertEquals(sql, OracleStubDriver.rewrite(sql));
  }
}
