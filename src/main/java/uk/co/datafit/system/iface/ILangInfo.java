package uk.co.datafit.system.iface;

/**
 * A language in which texts are shown and printed.
 */
public interface ILangInfo {

  /** The language code, e.g. "en"; it picks the format files of the language. */
  String getLanguage();
}
