package uk.co.datafit.system.engine2;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import uk.co.datafit.system.iface2.IConfigFileManager;

/**
 * Reads the config files from the classpath folder config/
 * (src/main/resources/config).
 */
public class ConfigFileManager extends BasicManager implements IConfigFileManager {
  /** The classpath folder of the config files. */
  public static final String CONFIG_FOLDER = "/config/";

  public BufferedInputStream getBufferedInputStream(String name) throws FileNotFoundException {
    // The leading slash resolves the name from the classpath root, not from this class's package.
    InputStream in = ConfigFileManager.class.getResourceAsStream(CONFIG_FOLDER + name);
    // A missing resource comes back as null; it is reported as FileNotFoundException so that
    // callers can treat it as "no file".
    if (in == null)
      throw new FileNotFoundException("config/" + name);
    return new BufferedInputStream(in);
  }
}
