package uk.co.datafit.system.iface2;

/**
 * The settings of an instance, read from config/settings.properties.
 */
public interface IConfigManager {

  /** True when the setting is "true" (ignoring case); false when missing. */
  boolean getBoolean(String name);

  /**
   * A string setting whose value field follows the setting while the
   * instance runs; defaultValue when the setting is missing.
   */
  StringConfig getDynamicString(String name, String defaultValue);

  /**
   * A string setting; value is kept up to date by the config manager.
   */
  class StringConfig {
    /** The current value of the setting. */
    public volatile String value;

    /**
     * value is volatile, so the config manager's updates are seen by other threads without
     * locking.
     */
    public StringConfig(String value) {
      this.value = value;
    }

    /**
     * Reads value at each call, so concatenation shows the latest setting.
     */
    public String toString() {
      return value;
    }
  }
}
