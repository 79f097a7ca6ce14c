package uk.co.datafit.system.iface;

import java.awt.Color;
import java.awt.Font;

/**
 * Where an output job (IOutputJob.execute) writes: a label, a button, a
 * formatter collecting lines, a printer.
 */
public interface IOutputDevice {

  /**
   * Writes text.
   *
   * @param str the text
   * @param length the field width (0: the text's own width)
   * @param align 2 = centre, 3 = right, otherwise left
   * @param truncate true to cut the text to the field width
   */
  void drawString(String str, int length, int align, boolean truncate);

  /** Ends the current field and moves to the next one. */
  void tab(int pos);

  /** Ends the current line. */
  void endOfLine();

  /** Sets the font of what follows (null: unchanged). */
  void setOutputFont(Font font);

  /** Sets the colour of what follows (null: unchanged). */
  void setOutputColor(Color color);

  /** Sets underlining of what follows. */
  void setUnderlined(boolean underlined);

  /** Shows the image of a config file. */
  void bitmap(String filename, int width, int height, int align);

  /** Shows a barcode of the given symbology. */
  void barcode(String str, int width, int height, int align, String symbology);

  /** A device command, e.g. an alignment. */
  void command(String command);

  /** The job has ended. */
  void endOfJob();
}
