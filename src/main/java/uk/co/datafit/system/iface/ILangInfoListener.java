package uk.co.datafit.system.iface;

import uk.co.datafit.system.event.LanguageEvent;

/**
 * Told when the current language changes.
 */
public interface ILangInfoListener {

  /** The current language has changed. */
  void langNotification(LanguageEvent e);
}
