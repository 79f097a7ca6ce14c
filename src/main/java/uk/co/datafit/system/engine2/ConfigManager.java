package uk.co.datafit.system.engine2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.IConfigManager;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * The settings of an instance: config/settings.properties, read when the
 * manager is initialized. setString changes a setting for the instance and
 * the dynamic strings that follow it.
 */
public class ConfigManager extends BasicManager implements IConfigManager {
  /** The settings file in the config folder. */
  public static final String SETTINGS_FILE = "settings.properties";

  private Properties settings = new Properties();
  private Vector dynamicStrings = new Vector();

  public void initialize() {
    // FileNotFoundException is a subclass of IOException, so its catch has to come first.
    try {
      InputStream in = ConfigFileManagerFactory.findConfigFileManager(this).getBufferedInputStream(SETTINGS_FILE);
      try {
        settings.load(in);
      }
      finally {
        // Properties.load leaves the stream open, so it is closed here.
        in.close();
      }
    }
    catch (FileNotFoundException e) {
      // no settings: every setting has its default
    }
    catch (IOException e) {
      IDebug.debug.debug(ILogHandler.LOG_ERROR, getClass().getName(), "Cannot read " + SETTINGS_FILE + ": " + e);
    }
  }

  public boolean getBoolean(String name) {
    String value = settings.getProperty(name);
    // For example, " TRUE " gives true, while "yes" or a missing setting gives false.
    return value != null && value.trim().equalsIgnoreCase("true");
  }

  /** The same StringConfig is returned for the same name and default. */
  public StringConfig getDynamicString(String name, String defaultValue) {
    synchronized (dynamicStrings) {
      for (Enumeration e = dynamicStrings.elements(); e.hasMoreElements();) {
        DynamicString dynamic = (DynamicString)e.nextElement();
        // Matching uses the default as well, so one name with two defaults gives two objects;
        // Objects.equals lets the default be null.
        if (dynamic.name.equals(name) && Objects.equals(dynamic.defaultValue, defaultValue))
          return dynamic;
      }
      DynamicString dynamic = new DynamicString(name, defaultValue);
      // The value is set to the current setting at once; a setting that is present replaces the
      // default given to the constructor.
      dynamic.value = getString(name, defaultValue);
      dynamicStrings.addElement(dynamic);
      return dynamic;
    }
  }

  /**
   * Sets a setting of this instance (null removes it); the dynamic strings
   * of that name take the new value.
   */
  public void setString(String name, String value) {
    // This takes the lock used by getDynamicString, so a dynamic string made at the same time
    // cannot miss this change.
    synchronized (dynamicStrings) {
      if (value == null)
        settings.remove(name);
      else
        settings.setProperty(name, value);
      for (Enumeration e = dynamicStrings.elements(); e.hasMoreElements();) {
        DynamicString dynamic = (DynamicString)e.nextElement();
        // After a removal, each dynamic string goes back to its own default.
        if (dynamic.name.equals(name))
          dynamic.value = getString(name, dynamic.defaultValue);
      }
    }
  }

  private String getString(String name, String defaultValue) {
    String value = settings.getProperty(name);
    // Set values are trimmed, but a default is returned exactly as given.
    return (value == null) ? defaultValue : value.trim();
  }

  /** A dynamic string with the name and default it follows. */
  static class DynamicString extends StringConfig {
    final String name;
    final String defaultValue;

    DynamicString(String name, String defaultValue) {
      super(defaultValue);
      this.name = name;
      this.defaultValue = defaultValue;
    }
  }
}
