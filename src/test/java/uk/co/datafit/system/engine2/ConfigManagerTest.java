/*
 * Sends System.err to a buffer, changes "debug.level" through the ConfigManager of an instance,
 * and checks what that instance's DebugManager prints and enables.
 */
package uk.co.datafit.system.engine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * The debug level that the settings set.
 */
public class ConfigManagerTest {
  private IInstanceComponent instance = new IInstanceComponent() {
    public IInstanceComponent getInstanceOwner() {
      return null;
    }
  };
  private ConfigManager config = (ConfigManager)ConfigManagerFactory.findConfigManager(instance);

  @Test
  public void debugMessagesAreWrittenWithinTheDebugLevel() {
    IDebug debug = DebugManagerFactory.findDebugManager(instance);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream err = System.err;
    // Autoflush is on, so each debug line reaches the buffer at once; System.err is restored in
    // the finally block even if an assertion fails.
    System.setErr(new PrintStream(out, true));
    try {
      config.setString("debug.level", "2");
      debug.debug(4, "who", "hidden");
      debug.debug(2, "who", "shown");
      assertFalse(debug.getLogHandler("log").isLogValuesEnabled());
      // Raising the level to 8 must turn on trace logging for the "log" handler, whose value
      // logging was off at level 2.
      config.setString("debug.level", "8");
      assertTrue(debug.getLogHandler("log").isLogTraceEnabled());
    }
    finally {
      System.setErr(err);
    }
    assertEquals("[2] who: shown", out.toString().trim());
  }
}
