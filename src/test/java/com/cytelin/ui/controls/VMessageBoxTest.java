package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;

import com.cytelin.ui.MessageBoxAnswers;
import com.cytelin.ui.TestForm;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.IntSupplier;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.factory2.ServiceManagerFactory;

/**
 * The "MessageBox" service on a form: a message type's buttons and their results, and a set of
 * buttons given by their codes.
 */
public class VMessageBoxTest {
  private MessageBoxAnswers answers;
  private TestForm form;

  @After
  public void tearDown() {
    answers.stop();
    form.close();
  }

  @Test(timeout = 20000)
  public void eachButtonGivesItsResult() throws Exception {
    // The answers are set up only after the form has loaded.
    CountDownLatch loaded = new CountDownLatch(1);
    form = new TestForm("Till") {
      public void onLoadedPosted() {
        loaded.countDown();
      }
    };
    loaded.await();
    answers = new MessageBoxAnswers(form.frame);
    VMessageBox messageBox = (VMessageBox)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("MessageBox");
    // One answer per box, in order: button 1 (No), then 0 (OK), then 1 (Cancel).
    answers.answer(1).answer(0).answer(1);
    // Type 0: Yes (8) and No (16).
    assertEquals(16, shown(() -> messageBox.showMessage("SurePost", 0, form)));
    // Codes 32 (OK) + 64 (Cancel), with no component: the box of the service itself.
    assertEquals(32, shown(() -> messageBox.showMessage("SureCancel", null, "Cancel", 96)));
    // The same box again. Button 1 gives Cancel (64).
    assertEquals(64, shown(() -> messageBox.showMessage("SureCancel", null, "Cancel", 96)));
    // Messages are recorded in brackets. Only the first two are compared, because the third
    // repeats the second.
    assertEquals(Arrays.asList("[Save this record?]", "[Abandon the changes to this record?]"), answers.messages.subList(0, 2));
  }

  /**
   * The result of a box shown from the event thread (as a form shows its own): there it waits
   * for its answer, which could come before a box shown from another thread waits.
   */
  private static int shown(IntSupplier box) throws Exception {
    // An array, so that the lambda run on the event thread can set the result.
    int[] result = new int[1];
    SwingUtilities.invokeAndWait(() -> result[0] = box.getAsInt());
    return result[0];
  }
}
