package uk.co.datafit.system.engine;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Scripted replies for test runs. A script is a text file named by the
 * system property "testInput.script": one reply a line, "applet retcode"
 * (more words may follow), lines starting with '#' skipped. While it is open,
 * each message box takes its reply from the next line instead of waiting for
 * the user. With no script open, which is the default, readRetcode says that
 * there is no scripted reply.
 *
 * The replies the user gives are recorded, in the same form, to the file
 * named by the system property "testInput.record", if set, each after a
 * comment line naming the message; a recording can be replayed as a script.
 */
public class TestInput {
  private static BufferedReader script;
  private static PrintWriter record;
  /**
   * This is set before the files are opened, so a failed open is never tried again.
   */
  private static boolean started = false;

  /** Whether a script of replies is open. */
  public static synchronized boolean isFileOpen() {
    start();
    return script != null;
  }

  /** Notes the message being shown (in the recording, if one is made). */
  public static synchronized void setMessage(String formatDirectory, String message) {
    start();
    if (record != null) {
      // Each line is flushed at once, so the recording holds every line written so far even if the
      // run stops.
      record.println("# " + formatDirectory + " " + message);
      record.flush();
    }
  }

  /**
   * The scripted reply for the applet, from the next line of the script.
   *
   * @throws IOException when there is no scripted reply: no script open,
   *   the script ended (it is then closed), or its line is for another
   *   applet or has no number
   */
  public static synchronized int readRetcode(String appletName, boolean wait) throws IOException {
    start();
    if (script == null)
      throw new IOException("No test input script open");
    String line = script.readLine();
    // Blank lines and comment lines are skipped, so the line reached has at least one token and
    // nextToken cannot fail.
    while (line != null && (line.trim().length() == 0 || line.trim().startsWith("#")))
      line = script.readLine();
    // At the end of the script it is closed and set to null, so every later call reports that no
    // script is open.
    if (line == null) {
      script.close();
      script = null;
      throw new IOException("Test input script ended");
    }
    StringTokenizer tokens = new StringTokenizer(line);
    String applet = tokens.nextToken();
    // A line that does not match has still been read and is lost; the next call reads the line
    // after it.
    if (!applet.equals(appletName) || !tokens.hasMoreTokens())
      throw new IOException("Test input script: expected a reply for " + appletName + ", found: " + line);
    try {
      // For example, "Confirm 2 YesNo" read for "Confirm" gives 2; the words after the number are
      // ignored.
      return Integer.parseInt(tokens.nextToken());
    }
    catch (NumberFormatException e) {
      throw new IOException("Test input script: no reply code in: " + line);
    }
  }

  /** Records the reply the user gave to the applet's message. */
  public static synchronized void writeRetcode(String appletName, int retcode, String formatName) {
    start();
    if (record != null) {
      record.println(appletName + " " + retcode + " " + formatName);
      record.flush();
    }
  }

  /** Opens the script and the recording named by the system properties. */
  private static void start() {
    if (started)
      return;
    started = true;
    try {
      String scriptName = System.getProperty("testInput.script");
      if (scriptName != null)
        script = new BufferedReader(new FileReader(scriptName));
      String recordName = System.getProperty("testInput.record");
      // The recording is opened for appending, so the replies of several runs build up in one
      // file.
      if (recordName != null)
        record = new PrintWriter(new FileWriter(recordName, true));
    }
    catch (IOException e) {
      throw new IllegalStateException("Cannot open the test input files", e);
    }
  }
}
