package uk.co.datafit.system.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The "ServerPropertiesSupport" service: reads config/server.properties from
 * the classpath. A system property of the same name overrides a setting
 * (e.g. -Dbeanstore.Corporate.dbname=/path/to/db).
 */
public class ServerPropertiesSupport implements IServerPropertiesSupport {
  private static final String FILE = "/config/server.properties";

  /** A fresh copy of the server properties; empty when the file is missing. */
  public Properties getServerProperties() {
    Properties props = new Properties();
    try {
      // The leading slash looks the file up from the classpath root, not from this class's
      // package.
      InputStream in = getClass().getResourceAsStream(FILE);
      try {
        if (in != null)
          props.load(in);
      }
      finally {
        if (in != null)
          in.close();
      }
    }
    catch (IOException e) {
      // A read error is only printed, and whatever was loaded, possibly nothing, is still
      // returned.
      e.printStackTrace();
    }
    // Only names in the file can be overridden; a system property with a new name is not added.
    for (Enumeration names = props.propertyNames(); names.hasMoreElements();) {
      String name = (String)names.nextElement();
      props.setProperty(name, System.getProperty(name, props.getProperty(name)));
    }
    return props;
  }
}
