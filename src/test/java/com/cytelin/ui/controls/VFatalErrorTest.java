/*
 * Runs the FatalError service against a TestForm while MessageBoxAnswers answers its dialogs in
 * order. System.out is redirected to capture the printing, and a SecurityManager turns System.exit
 * into a SecurityException so the exit status can be checked. tearDown restores the security
 * manager and System.out, stops the answering timer and closes the form.
 */
package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytelin.ui.MessageBoxAnswers;
import com.cytelin.ui.TestForm;
import com.cytelin.ui.util.VFatalErrorPassword;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.factory2.ServiceManagerFactory;

/**
 * The "FatalError" service on a form: its message boxes, printing, and the unlock password.
 */
public class VFatalErrorTest {
  private MessageBoxAnswers answers;
  /**
   * Saved at construction so that tearDown can restore the stream the test replaces.
   */
  private final PrintStream out = System.out;
  private TestForm form;

  @After
  public void tearDown() {
    System.setSecurityManager(null);
    System.setOut(out);
    answers.stop();
    form.close();
  }

  @Test(timeout = 20000)
  public void detailsPrintAndThePasswordFromTheShownPasscodeWork() throws Exception {
    form = new TestForm("Till");
    answers = new MessageBoxAnswers(form.frame);
    VFatalError fatalError = (VFatalError)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("FatalError");
    // Its own texts and printer (keys with no format entries show as they are).
    fatalError.setContactString("Contact");
    fatalError.setDetailsString("Details {first}");
    fatalError.setInputString("Input {first}");
    fatalError.setPrinterName("TestPrinter");
    answers.answer(1).answer(1).answer(0) // Details, Print, then OK on the details
        .answer(message -> new VFatalErrorPassword().password(message.replaceAll("\\D", "")), 0);
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    System.setSecurityManager(new SecurityManager() {
      // Allowing every permission also lets tearDown remove this manager afterwards.
      public void checkPermission(Permission permission) {
      }

      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      fatalError.showFatalError("Till", "sale", new Exception("disk full"), form);
      // Reached only if showFatalError returns instead of exiting.
      fail("the fatal error did not exit");
    }
    catch (SecurityException e) {
      assertEquals("exit -1", e.getMessage());
    }
    // Messages are wrapped in brackets by Arrays.toString, and "{first}" is shown as the form's
    // name; the details box appears a second time after Print.
    assertEquals(Arrays.asList("[Contact]", "[Details Till]", "[Details Till]"), answers.messages.subList(0, 3));
    assertTrue(printed.toString().contains("printErrorFirstLine"));
  }
}
