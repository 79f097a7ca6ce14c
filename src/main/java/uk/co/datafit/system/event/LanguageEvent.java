package uk.co.datafit.system.event;

import java.util.EventObject;

import uk.co.datafit.system.iface.ILangInfo;

/**
 * The current language has changed.
 */
public class LanguageEvent extends EventObject {
  private ILangInfo langInfo;

  /** The language manager source has made langInfo the current language. */
  public LanguageEvent(Object source, ILangInfo langInfo) {
    // LanguageManager passes itself as the source, so a listener can tell which manager changed
    // language.
    super(source);
    this.langInfo = langInfo;
  }

  /** The new current language. */
  public ILangInfo getLangInfo() {
    return langInfo;
  }
}
