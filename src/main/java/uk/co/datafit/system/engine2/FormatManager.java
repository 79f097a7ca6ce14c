package uk.co.datafit.system.engine2;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import uk.co.datafit.system.engine.output.NewLineInstruction;
import uk.co.datafit.system.error.PrinterException;
import uk.co.datafit.system.event.LanguageEvent;
import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.ILangInfo;
import uk.co.datafit.system.iface.ILangInfoListener;
import uk.co.datafit.system.iface.IOutputDevice;
import uk.co.datafit.system.iface.IOutputInstruction;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.util.ColorName;
import uk.co.datafit.system.util.FontName;

/**
 * Makes output jobs from the format files config/format/<name>.properties
 * (key=text) and, for a language, config/format/<language>/<name>.properties,
 * whose entries come first. A text may hold several lines ('\n') and fields
 * ('\t'); {field} is replaced by the value of that field of the job's data.
 * The entries <key>.font, <key>.colour and <key>.icon set the font, colour
 * and icon of the job, and <key>.shortcut the character of its shortcut key.
 * A key with no entry is its own text.
 */
public class FormatManager extends BasicManager implements IFormatManager {
  /** The folder of the format files in the config folder. */
  public static final String FORMAT_FOLDER = "format/";

  /** language/name to its Properties */
  private Hashtable formats = new Hashtable();

  public IOutputJob getOutputJob(String formatName, String key, ILangInfo langInfo) {
    return getOutputJob(formatName, key, null, langInfo);
  }

  public IOutputJob getOutputJob(String formatName, String key, IData data, ILangInfo langInfo) {
    OutputJob job = new OutputJob(langInfo);
    // A null key gives a job with no instructions.
    if (key == null)
      return job;
    Properties format = getFormat(formatName, langInfo == null ? null : langInfo.getLanguage());
    // The style instructions are added before the text, so the device has the font, colour and
    // icon set before it draws.
    String font = format.getProperty(key + ".font");
    if (font != null)
      job.add(new StyleInstruction(StyleInstruction.FONT, font.trim()));
    String colour = format.getProperty(key + ".colour");
    if (colour != null)
      job.add(new StyleInstruction(StyleInstruction.COLOUR, colour.trim()));
    String icon = format.getProperty(key + ".icon");
    if (icon != null)
      job.add(new StyleInstruction(StyleInstruction.ICON, icon.trim()));
    // The shortcut is kept untrimmed; shortcutKey trims it and uses its first character.
    job.shortcut = format.getProperty(key + ".shortcut");
    // A key with no entry is written as its own text.
    job.addText(fill(format.getProperty(key, key), data));
    return job;
  }

  /**
   * The entries of the format name in the language (null: the plain file),
   * read once.
   */
  private synchronized Properties getFormat(String formatName, String language) {
    // For example, "fr/menu" for French, and "null/menu" for the plain file.
    String cacheKey = language + "/" + formatName;
    Properties format = (Properties)formats.get(cacheKey);
    if (format == null) {
      if (language == null) {
        format = new Properties();
        load(format, FORMAT_FOLDER + formatName + ".properties");
      }
      else {
        // The plain entries are the defaults, so a key missing from the language file falls back
        // to the plain file.
        format = new Properties(getFormat(formatName, null));
        load(format, FORMAT_FOLDER + language + "/" + formatName + ".properties");
      }
      // A file that is missing is cached as empty too, so it is not looked for again.
      formats.put(cacheKey, format);
    }
    return format;
  }

  private void load(Properties format, String fileName) {
    try {
      InputStream in = ConfigFileManagerFactory.findConfigFileManager(this).getBufferedInputStream(fileName);
      try {
        format.load(in);
      }
      finally {
        in.close();
      }
    }
    catch (FileNotFoundException e) {
      // no entries: every key is its own text
    }
    catch (IOException e) {
      IDebug.debug.debug(ILogHandler.LOG_ERROR, getClass().getName(), "Cannot read " + fileName + ": " + e);
    }
  }

  /** The text with each {field} replaced by the field's value in data. */
  private static String fill(String text, IData data) {
    if (data == null)
      return text;
    StringBuffer filled = new StringBuffer();
    int from = 0;
    int open;
    while ((open = text.indexOf('{', from)) >= 0) {
      int close = text.indexOf('}', open);
      // An unclosed "{" ends the replacing, and the rest of the text is kept as it is.
      if (close < 0)
        break;
      filled.append(text, from, open);
      Object value = data.getValue(text.substring(open + 1, close));
      // A field with a null value is dropped from the text; with no data at all, the braces stay.
      if (value != null)
        filled.append(value);
      from = close + 1;
    }
    // For example, "Hello {name}!" with name "Ann" gives "Hello Ann!".
    filled.append(text.substring(from));
    return filled.toString();
  }

  /**
   * A job: its instructions, and the listener told when the current
   * language changes away from the job's language.
   */
  class OutputJob implements IOutputJob, ILangInfoListener {
    private Vector instructions = new Vector();
    private ILangInfo langInfo;
    private PropertyChangeListener listener;
    String shortcut;

    OutputJob(ILangInfo langInfo) {
      this.langInfo = langInfo;
    }

    void add(IOutputInstruction instruction) {
      instructions.addElement(instruction);
    }

    /** Adds the lines and fields of the text. */
    void addText(String text) {
      // A limit of -1 keeps trailing empty pieces, so "a\n" still gives a NewLineInstruction after
      // "a".
      String[] lines = text.split("\n", -1);
      for (int l = 0; l < lines.length; l++) {
        if (l > 0)
          add(new NewLineInstruction());
        // For example, "a\tb" gives Text a, Tab 1, Text b; an empty field adds its tab but no
        // text.
        String[] fields = lines[l].split("\t", -1);
        for (int f = 0; f < fields.length; f++) {
          if (f > 0)
            add(new TabInstruction(f));
          if (fields[f].length() > 0)
            add(new TextInstruction(fields[f]));
        }
      }
    }

    public void execute(IOutputDevice device) throws PrinterException {
      for (Enumeration e = instructions.elements(); e.hasMoreElements();)
        ((IOutputInstruction)e.nextElement()).execute(device);
      // endOfJob is called only after every instruction has run, and is skipped if one of them
      // throws.
      device.endOfJob();
    }

    public Enumeration instructions() {
      return instructions.elements();
    }

    public synchronized void setListener(PropertyChangeListener listener) {
      ILanguageManager languageManager = LanguageManagerFactory.findLanguageManager(FormatManager.this);
      if (listener == null)
        languageManager.removeLangInfoListener(this);
      else
        languageManager.addLangInfoListener(this);
      // A null listener also takes the job off the language manager's listeners.
      this.listener = listener;
    }

    public boolean shortcutKey(KeyEvent event) {
      if (shortcut == null || shortcut.trim().length() == 0)
        return false;
      return event.getKeyCode() == KeyEvent.getExtendedKeyCodeForChar(shortcut.trim().charAt(0));
    }

    public void langNotification(LanguageEvent e) {
      // The listener is read once, so a concurrent setListener cannot change it between the check
      // and the call.
      PropertyChangeListener current = listener;
      // The listener is told only when the new language differs from the job's own.
      if (current != null && !e.getLangInfo().equals(langInfo))
        current.propertyChange(new PropertyChangeEvent(this, "langInfo", langInfo, e.getLangInfo()));
    }

    /** The text of the job. */
    public String toString() {
      StringBuffer text = new StringBuffer();
      for (Enumeration e = instructions.elements(); e.hasMoreElements();)
        text.append(e.nextElement());
      return text.toString();
    }
  }

  /** Writes a text. */
  static class TextInstruction implements IOutputInstruction {
    private String text;

    TextInstruction(String text) {
      this.text = text;
    }

    public void execute(IOutputDevice device) {
      device.drawString(text, 0, 0, false);
    }

    public String toString() {
      return text;
    }
  }

  /** Ends a field. */
  static class TabInstruction implements IOutputInstruction {
    private int pos;

    TabInstruction(int pos) {
      this.pos = pos;
    }

    public void execute(IOutputDevice device) {
      device.tab(pos);
    }

    public String toString() {
      return "\t";
    }
  }

  /** Sets the font, colour or icon; writes no text. */
  static class StyleInstruction implements IOutputInstruction {
    static final int FONT = 0;
    static final int COLOUR = 1;
    static final int ICON = 2;

    private int kind;
    private String value;

    StyleInstruction(int kind, String value) {
      this.kind = kind;
      this.value = value;
    }

    public void execute(IOutputDevice device) {
      // Any kind other than FONT or COLOUR is run as an icon.
      if (kind == FONT)
        device.setOutputFont(FontName.getFont(value));
      else if (kind == COLOUR)
        device.setOutputColor(ColorName.getColor(value));
      else
        device.bitmap(value, 0, 0, 0);
    }

    public String toString() {
      // Styles print nothing, so a job's toString holds only its text, tabs and line breaks.
      return "";
    }
  }
}
