/*
 * Maps a colour name, compared case-insensitively, to an AWT Color, with some names sharing one
 * colour (aqua and cyan, silver and lightGray, fuchsia and magenta, lime and green). Any other
 * text is read as a hex RGB number with an optional leading '#', and null comes back when that
 * fails.
 */
package com.cytelin.ui.util;

import java.awt.Color;

/**
 * Get the colour object based upon the colour attribute value.
 */
public class ColorName {

	/**
	 * The name must not be null, since the first comparison calls a method on it.
	 */
	public static Color getColor(String colorName) {

		Color returned = null;

		if (colorName.equalsIgnoreCase("aqua"))
			returned = Color.cyan;
		else if (colorName.equalsIgnoreCase("cyan"))
			returned = Color.cyan;
		else if (colorName.equalsIgnoreCase("blue"))
			returned = Color.blue;
		else if (colorName.equalsIgnoreCase("gray"))
			returned = Color.gray;
		else if (colorName.equalsIgnoreCase("lime"))
			returned = Color.green;
		else if (colorName.equalsIgnoreCase("navy"))
			returned = new Color(0, 0, 128);
		else if (colorName.equalsIgnoreCase("purple"))
			returned = new Color(128, 0, 128);
		else if (colorName.equalsIgnoreCase("silver"))
			returned = Color.lightGray;
		else if (colorName.equalsIgnoreCase("lightGray"))
			returned = Color.lightGray;
		else if (colorName.equalsIgnoreCase("white"))
			returned = Color.white;
		else if (colorName.equalsIgnoreCase("black"))
			returned = Color.black;
		else if (colorName.equalsIgnoreCase("fuchsia"))
			returned = Color.magenta;
		else if (colorName.equalsIgnoreCase("magenta"))
			returned = Color.magenta;
		else if (colorName.equalsIgnoreCase("green"))
			returned = Color.green;
		else if (colorName.equalsIgnoreCase("maroon"))
			returned = new Color(128, 0, 0);
		else if (colorName.equalsIgnoreCase("olive"))
			returned = new Color(128, 128, 0);
		else if (colorName.equalsIgnoreCase("red"))
			returned = Color.red;
		else if (colorName.equalsIgnoreCase("teal"))
			returned = new Color(0, 128, 128);
		else if (colorName.equalsIgnoreCase("yellow"))
			returned = Color.yellow;
		else if (colorName.equalsIgnoreCase("darkGray"))
			returned = Color.darkGray;
		else if (colorName.equalsIgnoreCase("orange"))
			returned = Color.orange;
		else if (colorName.equalsIgnoreCase("pink"))
			returned = Color.pink;
		else {
			if (colorName.startsWith("#"))
				colorName = colorName.substring(1);
			try {
				// Example: "#FF8000" becomes "FF8000" and parses to red 255, green 128, blue 0;
				// short text such as "ff" gives 0x0000FF, pure blue, because missing high digits
				// count as zero.
				returned = new Color(Integer.parseInt(colorName, 16));
			} catch (NumberFormatException e) {
				// Text that is not a hex number within int range gives null here rather than an
				// exception.
				return null;
			}
		}
		return returned;
	}
}
