package uk.co.datafit.system.util;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import uk.co.datafit.system.iface.IOutputDevice;

/**
 * An output device that collects the lines of a job, and the font, colour
 * and icon it sets.
 */
public class StringArrayFormatter implements IOutputDevice {
  private Vector lines = new Vector();
  private StringBuffer line = new StringBuffer();
  private Font font;
  private Color color;
  private String icon;

  /**
   * Length, alignment and truncation are ignored; the text is kept as given.
   */
  public void drawString(String str, int length, int align, boolean truncate) {
    line.append(str);
  }

  /** Fields of a line are separated by a space. */
  public void tab(int pos) {
    line.append(' ');
  }

  public void endOfLine() {
    // An empty line is kept as an empty string.
    lines.addElement(line.toString());
    line = new StringBuffer();
  }

  public void setOutputFont(Font font) {
    // A null font does not clear the one already set.
    if (font != null)
      this.font = font;
  }

  public void setOutputColor(Color color) {
    if (color != null)
      this.color = color;
  }

  public void setUnderlined(boolean underlined) {
  }

  /** Keeps the file name as the icon. */
  public void bitmap(String filename, int width, int height, int align) {
    icon = filename;
  }

  public void barcode(String str, int width, int height, int align, String symbology) {
  }

  public void command(String command) {
  }

  /** Keeps the last line unless it is empty after other lines. */
  public void endOfJob() {
    // A job with no output still gives one empty line. A trailing empty line after other lines is
    // dropped.
    if (line.length() > 0 || lines.isEmpty())
      lines.addElement(line.toString());
    // Output after endOfJob starts a new line.
    line = new StringBuffer();
  }

  /** The lines collected. */
  public String[] getArray() {
    String[] array = new String[lines.size()];
    lines.copyInto(array);
    return array;
  }

  /** The last font set, or null. */
  public Font getFont() {
    return font;
  }

  /** The last colour set, or null. */
  public Color getColor() {
    return color;
  }

  /** The file name of the last image, or null. */
  public String getIcon() {
    return icon;
  }
}
