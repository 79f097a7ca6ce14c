/*
 * Shows a message box inside a viewer placed in a frame and answers it from a Swing timer that
 * polls for the box's dialog. The timer is started before showMessage is called, and it acts only
 * once the dialog is showing. The test checks the result code and the message shown for a Yes/No
 * box. It then checks an input box, whose typed text comes back from getInputValue.
 */
package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;

import com.cytelin.ui.MessageBoxAnswers;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.function.Consumer;

import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.viewer.browser.ViewerApplet;

/**
 * VMessageBoxNoTitle in the viewer, as the viewer holds it (no inactivity timer named): its box
 * is drawn in the viewer and answered with the keys of its buttons.
 */
public class VMessageBoxNoTitleTest {
  /**
   * Disposed after each test, which also takes down the viewer and any dialog inside it.
   */
  private final Frame frame = new Frame();
  private final ViewerApplet viewer = new ViewerApplet();

  @After
  public void tearDown() {
    frame.dispose();
  }

  @Test(timeout = 20000)
  public void theBoxShowsInTheViewerAndAKeyGivesTheResultOfItsButton() throws Exception {
    // The viewer sits in a visible frame, so the dialog added to it can become visible, which the
    // timer in answer waits for.
    frame.add(viewer);
    frame.setSize(600, 400);
    frame.setVisible(true);
    VMessageBoxNoTitle messageBox = new VMessageBoxNoTitle();
    messageBox.setName("MessageBox");
    viewer.add(messageBox);
    messageBox.setBounds(100, 100, 400, 200);
    messageBox.init();

    String[] shown = new String[1];
    // Set up before showMessage, since the answer can only be given once the box is up;
    // showMessage returns the result code of the key pressed.
    answer(dialog -> {
      shown[0] = dialog.getCurrentMessage();
      press(dialog, KeyEvent.VK_ESCAPE); // No
    });
    assertEquals(16, messageBox.showMessage("SurePost", 0, viewer));
    assertEquals("Save this record?", shown[0]);

    answer(dialog -> {
      MessageBoxAnswers.find(dialog, JTextField.class).setText("r12");
      press(dialog, KeyEvent.VK_ENTER); // OK
    });
    // Type 5 brings up a text field: its text is set, and Enter then gives 8 and makes that text
    // the input value.
    assertEquals(8, messageBox.showMessage("EnterSearchString", 5, viewer));
    assertEquals("r12", messageBox.getInputValue());
  }

  /** Answers the box once it shows in the viewer. */
  private void answer(Consumer<VMessageBoxNoTitleDialog> answer) {
    new Timer(50, e -> {
      // Only the viewer's first component is checked, so the test relies on the dialog being
      // placed at index 0, ahead of the message box.
      Component top = viewer.getComponent(0);
      if (top instanceof VMessageBoxNoTitleDialog && top.isVisible()) {
        ((Timer)e.getSource()).stop();
        answer.accept((VMessageBoxNoTitleDialog)top);
      }
    }).start();
  }

  private static void press(Component dialog, int key) {
    // A KEY_RELEASED event with no modifiers and no key char is dispatched straight to the dialog,
    // so the test relies on the dialog acting on the release of a key.
    dialog.dispatchEvent(new KeyEvent(dialog, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
  }
}
