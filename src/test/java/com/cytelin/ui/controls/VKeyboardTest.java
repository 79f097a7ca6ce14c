/*
 * Starts the viewer with VFormWrapper hosting Form and the popup keyboard on, focuses the form's
 * text field, then finds the keyboard dialog in the viewer's component tree and clicks its buttons
 * by index. A second test builds a VKeyboard whose image is missing inside a bare ViewerApplet and
 * counts the buttons of its dialog. find walks a container depth first.
 */
package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.base.VFormPanel;
import com.cytelin.ui.wrappers.VFormWrapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.viewer.browser.ViewerApplet;

/**
 * The "Keyboard" service on a form that uses the popup keyboard, hosted in the viewer: the
 * keyboard shows for the text field with the focus and types into it.
 */
public class VKeyboardTest {
  private Frame viewer;

  /** The form: one text field. */
  public static class Form extends VFormPanel {
    /**
     * Static so the test can reach the form the viewer makes from its class name; volatile because
     * it is set once the form is loaded and read by the polling test thread.
     */
    static volatile Form opened;
    final VTextField text = new VTextField();

    public void init() {
      super.init();
      text.setName("text");
      text.setColumns(10);
      JPanel centre = new JPanel();
      centre.add(text);
      getContentPane().add(centre, "Center");
    }

    public void onLoadedPosted() {
      opened = this;
    }
  }

  @After
  public void tearDown() {
    viewer.dispose();
  }

  @Test(timeout = 30000)
  public void theKeyboardShowsForTheFieldWithTheFocusAndTypesInIt() throws Exception {
    ViewerApplet.main(new String[] {VFormWrapper.class.getName(), "formPath=" + Form.class.getName(), "usePopKeyboard=true"});
    // Picks the showing frame titled "Viewer"; if several match, the last one wins.
    for (Frame frame : Frame.getFrames())
      if (frame.isShowing() && "Viewer".equals(frame.getTitle()))
        viewer = frame;
    for (int i = 0; i < 100 && Form.opened == null; i++)
      Thread.sleep(50);
    VTextField text = Form.opened.text;
    for (int i = 0; i < 100 && !text.hasFocus(); i++) {
      SwingUtilities.invokeAndWait(text::requestFocusInWindow);
      Thread.sleep(50);
    }
    VKeyboardDialog keyboard = (VKeyboardDialog)find(viewer, VKeyboardDialog.class).get(0);
    for (int i = 0; i < 100 && !keyboard.isVisible(); i++)
      Thread.sleep(50);
    assertTrue(keyboard.isVisible());
    // The keyboard's top edge lies right on the field's bottom edge on screen.
    assertEquals(text.getLocationOnScreen().y + text.getHeight(), keyboard.getLocationOnScreen().y);

    // The keys from the top left, row by row (config/keyboardPopup.properties): 1, 2, Back;
    // Shift (first of the fourth row), q (first of the second).
    List<Component> keys = find(keyboard, JButton.class);
    // In order these give "1", "12", "1" after Back, then Shift makes the q a capital, so the
    // field ends as "1Q".
    for (int key : new int[] {0, 1, 10, 33, 11})
      SwingUtilities.invokeAndWait(((JButton)keys.get(key))::doClick);
    for (int i = 0; i < 100 && !"1Q".equals(text.getText()); i++)
      Thread.sleep(50);
    assertEquals("1Q", text.getText());
  }

  @Test(timeout = 30000)
  public void aKeyboardWhoseImageCannotBeLoadedIsStillMade() throws Exception {
    viewer = new Frame();
    ViewerApplet applet = new ViewerApplet();
    viewer.add(applet);
    viewer.setVisible(true);
    VKeyboard keyboard = new VKeyboard();
    keyboard.setImageName("missing.gif");
    applet.add(keyboard);
    SwingUtilities.invokeAndWait(keyboard::init);
    // The dialog is still built, with 42 buttons, when the image cannot be loaded.
    assertEquals(42, find(keyboard.dialog, JButton.class).size());
  }

  /**
   * Depth first, each component before its children, so get(0) is the first match in that order.
   */
  private static List<Component> find(Container container, Class<?> type) {
    List<Component> found = new Vector<>();
    for (Component child : container.getComponents()) {
      if (type.isInstance(child))
        found.add(child);
      if (child instanceof Container)
        found.addAll(find((Container)child, type));
    }
    return found;
  }
}
