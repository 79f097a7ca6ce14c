// Stand-in for the engine's painting switch: there is nothing here for it to switch (see the class comment).
package uk.co.datafit.system.util;

/**
 * STAND-IN for the application's painting switch. The engine turns painting
 * off while a state builds its screen, so that half-built screens are not
 * shown; dialogs turn it on while they are up. The engine stand-in builds
 * no screens, so the switch does nothing.
 */
public class Painting {

  /** Turns painting off (true) or on (false). */
  public static void setPaintingOff(boolean off) {
  }
}
