package uk.co.datafit.system.iface;

/**
 * Data that names the format it is shown with (e.g. as a row of a list).
 */
public interface IFormatName {

  /**
   * The format name of this data.
   *
   * @param secondary false for the main format
   */
  String formatName(boolean secondary);
}
