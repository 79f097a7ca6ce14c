package uk.co.datafit.system.engine2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.datafit.system.event.LanguageEvent;
import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.iface.ILangInfo;
import uk.co.datafit.system.iface.ILangInfoListener;
import uk.co.datafit.system.iface2.IConfigManager;
import uk.co.datafit.system.iface2.ILanguageManager;

/**
 * The languages of an instance. The current language starts as the setting
 * "language" (default "en"); a device's language is the setting
 * "language.<device>" or else the current one.
 */
public class LanguageManager extends BasicManager implements ILanguageManager {
  /** The language used when the setting is missing. */
  public static final String DEFAULT_LANGUAGE = "en";

  private Hashtable langInfos = new Hashtable();
  private Vector listeners = new Vector();
  private ILangInfo current;

  /**
   * The setting is read once here; after that only setLanguage changes the current language.
   */
  public void initialize() {
    current = findLangInfo(getConfig().getDynamicString("language", DEFAULT_LANGUAGE).value);
  }

  public ILangInfo getLangInfo(String deviceName) {
    if (deviceName == null)
      return current;
    // Read on every call, so a device with no setting of its own follows each setLanguage.
    String language = getConfig().getDynamicString("language." + deviceName, null).value;
    return (language == null) ? current : findLangInfo(language);
  }

  public void setLanguage(String language) {
    ILangInfo langInfo = findLangInfo(language);
    // LangInfos are equal by code, so setting the current code again sends no event.
    if (langInfo.equals(current))
      return;
    current = langInfo;
    LanguageEvent event = new LanguageEvent(this, langInfo);
    // Listeners are told from a copy, so a listener may add or remove listeners while it is being
    // told.
    Vector copy = (Vector)listeners.clone();
    for (Enumeration e = copy.elements(); e.hasMoreElements();)
      ((ILangInfoListener)e.nextElement()).langNotification(event);
  }

  public void addLangInfoListener(ILangInfoListener listener) {
    // A listener added twice is told only once.
    if (!listeners.contains(listener))
      listeners.addElement(listener);
  }

  public void removeLangInfoListener(ILangInfoListener listener) {
    listeners.removeElement(listener);
  }

  private IConfigManager getConfig() {
    return ConfigManagerFactory.findConfigManager(this);
  }

  /** The one ILangInfo of this manager for the code. */
  private synchronized ILangInfo findLangInfo(String language) {
    // The get and the put run under one lock, so each code maps to a single LangInfo even when two
    // threads ask for it at once.
    ILangInfo langInfo = (ILangInfo)langInfos.get(language);
    if (langInfo == null) {
      langInfo = new LangInfo(language);
      langInfos.put(language, langInfo);
    }
    return langInfo;
  }

  /** A language, equal to the others of the same code. */
  static class LangInfo implements ILangInfo {
    private String language;

    LangInfo(String language) {
      this.language = language;
    }

    public String getLanguage() {
      return language;
    }

    public boolean equals(Object other) {
      return (other instanceof ILangInfo) && language.equals(((ILangInfo)other).getLanguage());
    }

    public int hashCode() {
      return language.hashCode();
    }

    public String toString() {
      return language;
    }
  }
}
