package uk.co.datafit.system.iface2;

import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.ILangInfo;
import uk.co.datafit.system.iface.IOutputJob;

/**
 * Makes output jobs: the text of a key in the format file of a device or
 * format name (config/format/<name>.properties), in a language.
 */
public interface IFormatManager {

  /** The job for the key, without data. */
  IOutputJob getOutputJob(String formatName, String key, ILangInfo langInfo);

  /** The job for the key, with the {field} placeholders filled from data. */
  IOutputJob getOutputJob(String formatName, String key, IData data, ILangInfo langInfo);
}
