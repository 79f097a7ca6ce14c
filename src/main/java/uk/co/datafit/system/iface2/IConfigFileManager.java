package uk.co.datafit.system.iface2;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;

/**
 * Reads the config files: the files in the classpath folder config/.
 */
public interface IConfigFileManager {

  /**
   * Opens config/name; the caller closes it.
   *
   * @throws FileNotFoundException when there is no such file
   */
  BufferedInputStream getBufferedInputStream(String name) throws FileNotFoundException;
}
