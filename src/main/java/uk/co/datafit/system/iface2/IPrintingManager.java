package uk.co.datafit.system.iface2;

import uk.co.datafit.system.iface.IData;

/**
 * Prints format jobs on the printers of an instance.
 */
public interface IPrintingManager extends IInstanceComponent {

  /**
   * Prints the format of the printer, with the fields of data (may be null)
   * filled in. async asks for the print to run in the background.
   */
  void printSelectedDevices(String formatName, IData data, boolean async, String printerName);
}
