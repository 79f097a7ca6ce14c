// Stand-in for the printer device (see the class comment).
package uk.co.datafit.system.engine2;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IPrintingManager;

/**
 * Stand-in for the printer device: it formats each job through the format
 * manager, as for a printer, and writes the lines to System.out. A print
 * always runs at once, whatever async says.
 */
public class PrintingManager extends BasicManager implements IPrintingManager {

  /**
   * The job is always formatted in the current language (getLangInfo(null)), whatever language is
   * set for printerName.
   */
  public void printSelectedDevices(String formatName, IData data, boolean async, String printerName) {
    String text = FormatManagerFactory.findFormatManager(this).getOutputJob(printerName, formatName, data,
        LanguageManagerFactory.findLanguageManager(this).getLangInfo(null)).toString();
    System.out.println(text);
  }
}
