package uk.co.datafit.system.util;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

/**
 * Colours by name, as written in the settings files.
 */
public class ColorName {

  /**
   * The colour the text names: one of java.awt.Color's names in any case
   * ("red", "lightGray", "DARK_GRAY"), a hex value ("#FF8000" or "0xFF8000")
   * or three components 0-255 ("255,128,0"). Null if the text is none of
   * these.
   */
  public static Color getColor(String name) {
    if (name == null)
      return null;
    name = name.trim();
    try {
      // Only text starting with # or 0x is passed to Color.decode, so plain numbers such as "0123"
      // are not read by it.
      if (name.startsWith("#") || name.toLowerCase().startsWith("0x"))
        return Color.decode(name);
      if (name.indexOf(',') >= 0) {
        StringTokenizer tokens = new StringTokenizer(name, ",");
        // Exactly three parts are needed. The tokenizer skips empty parts, so "1,,2,3" counts as
        // three.
        if (tokens.countTokens() != 3)
          return null;
        // A component outside 0-255 makes Color throw IllegalArgumentException, which is caught
        // below and gives null.
        return new Color(Integer.parseInt(tokens.nextToken().trim()),
                         Integer.parseInt(tokens.nextToken().trim()),
                         Integer.parseInt(tokens.nextToken().trim()));
      }
    }
    catch (IllegalArgumentException e) {
      // NumberFormatException included: not a colour
      return null;
    }
    // Public static Color fields only. Both spellings, "red" and "RED", match text in any case.
    Field[] fields = Color.class.getFields();
    for (int i = 0; i < fields.length; i++) {
      if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getType() == Color.class
          && fields[i].getName().equalsIgnoreCase(name)) {
        try {
          return (Color)fields[i].get(null);
        }
        catch (IllegalAccessException e) {
          return null;
        }
      }
    }
    return null;
  }
}
