package uk.co.datafit.system.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;

import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;

/**
 * A file in the config folder, read through the config file manager of the
 * current instance.
 */
public class ConfigFile {
  private String name;

  /** The file config/name. */
  public ConfigFile(String name) {
    this.name = name;
  }

  /**
   * The file as an image made by the toolkit, or null when the file is
   * missing or cannot be read.
   */
  public Image getImage(Toolkit toolkit) {
    try {
      InputStream in = ConfigFileManagerFactory.findConfigFileManager(InstanceThread.currentInstance()).getBufferedInputStream(name);
      // The stream is closed in finally, also when the image cannot be made.
      try {
        // All bytes are read before the stream is closed, so the image does not use the stream
        // afterwards.
        return toolkit.createImage(in.readAllBytes());
      }
      finally {
        in.close();
      }
    }
    catch (IOException e) {
      // A read error gives null, as for a missing file.
      return null;
    }
  }
}
