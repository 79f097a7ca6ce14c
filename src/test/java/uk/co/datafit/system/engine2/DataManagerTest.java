/*
 * Reads "systemData.localDate" from the data manager found for a null instance, and checks that it
 * is a LocalDate whose text matches a LocalDate made just now.
 */
package uk.co.datafit.system.engine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import uk.co.datafit.system.factory2.DataManagerFactory;
import uk.co.datafit.util.LocalDate;

public class DataManagerTest {

  @Test
  public void systemDataLocalDateIsToday() {
    Object value = DataManagerFactory.findDataManager(null).getDataValue("systemData.localDate");
    assertTrue(value instanceof LocalDate);
    assertEquals(new LocalDate().toString(), value.toString());
  }
}
