package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.TestForm;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

/**
 * The screen lock popup over a form: its dialog stays until a password is entered, and gives it.
 */
public class VScreenLockPopupTest {
  private TestForm form;

  @After
  public void tearDown() {
    form.close();
  }

  @Test(timeout = 20000)
  public void theLockStaysUntilAPasswordIsEnteredAndGivesIt() throws Exception {
    VTextField field = new VTextField();
    form = new TestForm("Till", field);
    // The viewer's part: the popup's bounds, those of its dialog.
    VScreenLockPopup lock = new VScreenLockPopup();
    // These bounds become the dialog's bounds.
    lock.setBounds(0, 0, 1024, 768);
    lock.init();
    lock.createDialog(form.frame, form, field);

    boolean[] stayed = new boolean[1];
    // The timer still fires while the dialog waits, because a modal dialog keeps dispatching
    // events.
    new Timer(50, e -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof VScreenLockDialog && window.isShowing()) {
          ((Timer)e.getSource()).stop();
          VPasswordTextField password = (VPasswordTextField)((VScreenLockDialog)window).getInitialFocusComponent();
          // With an empty password, the dialog must stay.
          password.postActionEvent(); // Enter with nothing typed
          stayed[0] = window.isShowing();
          password.setText("secret");
          password.postActionEvent();
        }
      }
    }).start();
    // From the event thread: there it waits for the password, which could come before a dialog
    // shown from another thread waits.
    SwingUtilities.invokeAndWait(lock::showDialog);
    assertTrue(stayed[0]);
    assertEquals("secret", lock.getInput());
  }
}
