package uk.co.datafit.system.iface2;

import uk.co.datafit.system.iface.ILangInfo;
import uk.co.datafit.system.iface.ILangInfoListener;

/**
 * The languages of an instance: the current language (setting "language")
 * and the language of each device (setting "language.<device>", else the
 * current one).
 */
public interface ILanguageManager {

  /** The language of the named device; the current language for null. */
  ILangInfo getLangInfo(String deviceName);

  /** Makes the language of the code current and tells the listeners. */
  void setLanguage(String language);

  /** Adds a listener told when the current language changes. */
  void addLangInfoListener(ILangInfoListener listener);

  /** Removes a listener. */
  void removeLangInfoListener(ILangInfoListener listener);
}
