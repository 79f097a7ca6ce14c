package uk.co.datafit.system.common;

import java.util.Properties;

/**
 * The "ServerPropertiesSupport" service: the server's settings, among them
 * the beanstore.Corporate.* database settings (driver, protocol, dbname,
 * user, password).
 */
public interface IServerPropertiesSupport {

  /** The server properties (config/server.properties). */
  Properties getServerProperties();
}
