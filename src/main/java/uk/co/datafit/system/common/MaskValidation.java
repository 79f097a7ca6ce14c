package uk.co.datafit.system.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Checks text typed into a masked field against its mask. A mask is a row
 * of places, each taking one character:
 * <ul>
 * <li>N n: a digit
 * <li>D d: a digit or a decimal point
 * <li>A a: a letter
 * <li>X x: a letter or a digit
 * <li>M m: a letter, a digit or a space
 * <li>P p: a printable character (anything but a control character)
 * <li>C c: any character
 * <li>&amp;: any character but a space
 * <li>?: any character
 * <li>: and any other character: that character itself
 * </ul>
 * A place written in upper case turns a letter typed there to upper case;
 * in lower case it keeps the letter as typed. After a place:
 * <ul>
 * <li>a digit 1-9 makes it that many places in all: "N3" is "NNN";
 * <li>'&lt;' and a digit make it one up to that many: "N&lt;3" takes 1 to 3 digits;
 * <li>'*' lets it repeat any number of further times: "?*" is any text of one
 *     character or more ('*' at the start of a mask is any text at all).
 * </ul>
 * '+' marks the end of what must be typed: the places after it may be left
 * out. So "nnnn" is four digits, "A2N&lt;5" two letters then up to five digits,
 * and "N3+N2" three digits, optionally followed by two more.
 */
public class MaskValidation {

  /** The text cannot be the start of any text that fits the mask. */
  public static final int INVALID = 0;
  /** The text is the start of a text that fits the mask, but not yet all of one. */
  public static final int PARTIAL = 1;
  /** The text fits the mask. */
  public static final int COMPLETE = 2;

  /**
   * Checks the text against the mask. The text may be the start of what is
   * being typed, so "" always passes, and "12" passes "nnnn" as PARTIAL.
   * @param data the text (null counts as "")
   * @param fillInBuffer if not null, and the text passes, it is set to the
   *        text as the mask converts it (letters in upper-case places in
   *        upper case); same length as the text
   * @param mask the mask; null takes any text
   * @return INVALID (0), PARTIAL or COMPLETE
   */
  public static int checkMask(String data, StringBuffer fillInBuffer, String mask) {
    // So a null text passes like "".
    if (data == null)
      data = "";
    if (mask == null) {
      fill(fillInBuffer, data);
      return COMPLETE;
    }

    Vector places = new Vector();
    int optionalFrom = parse(mask, places);

    // The places reachable after each character: "place,count" to the text converted so far.
    // The first way to reach a state wins.
    Hashtable states = new Hashtable();
    Vector order = new Vector();
    // States are {place index, count taken in that place}; place == places.size() means past the
    // last place. Places with min 0, as from a leading '*', are passed here before any character.
    reach(places, 0, 0, "", states, order);
    // Stops early once no state is left; the text then can't fit.
    for (int i = 0; i < data.length() && !order.isEmpty(); i++) {
      char c = data.charAt(i);
      Hashtable nextStates = new Hashtable();
      Vector nextOrder = new Vector();
      for (Enumeration e = order.elements(); e.hasMoreElements();) {
        int[] state = (int[])e.nextElement();
        // Past the last place, no further character fits.
        if (state[0] == places.size())
          continue;
        Place place = (Place)places.elementAt(state[0]);
        if (state[1] < place.max && place.accepts(c)) {
          int count = state[1] + 1;
          // Example "?*": min 1, so a second character would give count 2, and is kept at 1.
          // Without this the states would grow with the text.
          if (place.max == Integer.MAX_VALUE && count > place.min)
            count = place.min; // further repeats lead to the same state
          // Each state carries its converted text, one character per character typed, so every
          // text is as long as data.
          String text = (String)states.get(state[0] + "," + state[1]) + place.convert(c);
          reach(places, state[0], count, text, nextStates, nextOrder);
        }
      }
      states = nextStates;
      order = nextOrder;
    }

    if (order.isEmpty())
      return INVALID;
    int[] first = (int[])order.elementAt(0);
    // Filled from the first state reached; at a shared key, reach keeps the first text.
    fill(fillInBuffer, (String)states.get(first[0] + "," + first[1]));
    for (Enumeration e = order.elements(); e.hasMoreElements();) {
      int[] state = (int[])e.nextElement();
      if (state[0] == places.size())
        return COMPLETE;
      // Example "N3+N2": "123" reaches place 1 with count 0, which is COMPLETE. "1234" has count 1
      // of min 2, which is PARTIAL. "12345" is past the end, which is COMPLETE.
      if (optionalFrom >= 0 && state[0] >= optionalFrom
          && (state[1] == 0 || state[1] >= ((Place)places.elementAt(state[0])).min))
        return COMPLETE;
    }
    return PARTIAL;
  }

  /**
   * Reads the mask into places; returns the index of the first place after
   * '+', or -1 if there is none.
   */
  private static int parse(String mask, Vector places) {
    int optionalFrom = -1;
    boolean upTo = false;
    for (int i = 0; i < mask.length(); i++) {
      char c = mask.charAt(i);
      Place last = places.isEmpty() ? null : (Place)places.lastElement();
      // Sets the count of the last place. A digit at the start of the mask, and any '0', becomes a
      // literal place.
      if (c >= '1' && c <= '9' && last != null) {
        last.max = c - '0';
        // "N<3" gives min 1, max 3; "N3" gives min 3, max 3.
        last.min = upTo ? 1 : last.max;
        upTo = false;
      }
      else if (c == '<' && i + 1 < mask.length() && Character.isDigit(mask.charAt(i + 1)))
        upTo = true;
      else if (c == '*') {
        // A leading '*' is a '?' place of min 0: any text, "" included.
        if (last == null)
          places.addElement(new Place('?', 0, Integer.MAX_VALUE));
        else
          last.max = Integer.MAX_VALUE;
      }
      else if (c == '+') {
        // Only the first '+' counts; a later one is dropped, not taken as a literal.
        if (optionalFrom < 0)
          optionalFrom = places.size();
      }
      else
        places.addElement(new Place(c, 1, 1));
    }
    return optionalFrom;
  }

  /**
   * Adds the state, and the states after it where its place has had enough
   * characters and may be passed.
   */
  private static void reach(Vector places, int place, int count, String text, Hashtable states, Vector order) {
    while (true) {
      String key = place + "," + count;
      if (states.containsKey(key))
        return;
      states.put(key, text);
      order.addElement(new int[] {place, count});
      // Goes on to the next place only while this place's min is met, so a run of satisfied places
      // is passed in one call.
      if (place == places.size() || count < ((Place)places.elementAt(place)).min)
        return;
      place++;
      count = 0;
    }
  }

  private static void fill(StringBuffer buffer, String text) {
    if (buffer != null) {
      buffer.setLength(0);
      buffer.append(text);
    }
  }

  /** A place of the mask, taken min to max times. */
  private static class Place {
    char kind;
    int min;
    int max;

    Place(char kind, int min, int max) {
      this.kind = kind;
      this.min = min;
      this.max = max;
    }

    boolean accepts(char c) {
      // Upper- and lower-case kinds accept the same characters; only convert tells them apart.
      switch (Character.toUpperCase(kind)) {
      case 'N':
        return Character.isDigit(c);
      case 'D':
        return Character.isDigit(c) || c == '.';
      case 'A':
        return Character.isLetter(c);
      case 'X':
        return Character.isLetterOrDigit(c);
      case 'M':
        return Character.isLetterOrDigit(c) || c == ' ';
      case 'P':
        return !Character.isISOControl(c);
      case 'C':
        return true;
      }
      if (kind == '&')
        return c != ' ';
      if (kind == '?')
        return true;
      return c == kind;
    }

    String convert(char c) {
      // Only upper-case kinds convert; '&', '?' and literals keep the character as typed.
      if ("CNAMPXD".indexOf(kind) >= 0)
        return String.valueOf(Character.toUpperCase(c));
      return String.valueOf(c);
    }
  }
}
