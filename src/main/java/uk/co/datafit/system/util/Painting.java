package uk.co.datafit.system.util;

/**
 * The application's painting switch. The engine turns painting off while
 * a state builds its screen, so that half-built screens are not shown;
 * dialogs turn it on while they are up.
 */
public class Painting {
  private static volatile boolean paintingOff = false;

  /** Turns painting off (true) or on (false). */
  public static void setPaintingOff(boolean off) {
    paintingOff = off;
  }
}
