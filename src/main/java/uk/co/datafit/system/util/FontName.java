package uk.co.datafit.system.util;

import java.awt.Font;
import java.util.StringTokenizer;

/**
 * Fonts by name, as written in the settings files.
 */
public class FontName {

  /**
   * The font the text describes: "name,size,style", e.g. "Dialog,20,Plain".
   * The style is Plain, Bold, Italic or BoldItalic in any case; size and
   * style may be left out (12 and Plain). Null if the text is null or the
   * size is not a number.
   */
  public static Font getFont(String description) {
    if (description == null)
      return null;
    StringTokenizer tokens = new StringTokenizer(description, ",");
    // Empty text, or text of commas only, has no name.
    if (!tokens.hasMoreTokens())
      return null;
    String name = tokens.nextToken().trim();
    int size = 12;
    int style = Font.PLAIN;
    try {
      if (tokens.hasMoreTokens())
        size = Integer.parseInt(tokens.nextToken().trim());
    }
    catch (NumberFormatException e) {
      return null;
    }
    if (tokens.hasMoreTokens()) {
      String styleName = tokens.nextToken().trim().toLowerCase();
      // The words are matched as parts, so "BoldItalic" sets both bits. A style naming neither
      // bold nor italic stays Plain.
      if (styleName.indexOf("bold") >= 0)
        style |= Font.BOLD;
      if (styleName.indexOf("italic") >= 0)
        style |= Font.ITALIC;
    }
    return new Font(name, style, size);
  }
}
