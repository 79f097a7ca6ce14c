package com.cytelin.ui;

import com.cytelin.ui.controls.VMessageBoxDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.UnaryOperator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Answers the "MessageBox" service's dialogs (VMessageBoxDialog) over a test's window in turn, as
 * they show: types the answer's input (made from the message shown), if any, then presses Enter
 * on its button (0 is the first), a tick after it shows. Notes each message shown.
 */
public class MessageBoxAnswers implements ActionListener {
  /**
   * A Vector, because the timer adds on the event thread while the test reads from its own.
   */
  public final List<String> messages = new Vector<>();
  /**
   * Answers are queued from the test's thread and taken on the timer's ticks, first in, first out.
   */
  private final ConcurrentLinkedQueue<Object[]> answers = new ConcurrentLinkedQueue<>();
  /**
   * Ticks every 50 ms on the event thread until stop().
   */
  private final Timer timer = new Timer(50, this);
  private final Window window;
  private Window seen;

  public MessageBoxAnswers(Window window) {
    this.window = window;
  }

  public MessageBoxAnswers answer(int button) {
    return answer(null, button);
  }

  public MessageBoxAnswers answer(UnaryOperator<String> input, int button) {
    answers.add(new Object[] {input, button});
    timer.start();
    return this;
  }

  public void stop() {
    timer.stop();
  }

  public void actionPerformed(ActionEvent e) {
    for (Window dialog : Window.getWindows()) {
      // Dialogs over other frames, and any dialog once no answers are left, are left alone.
      if (dialog instanceof VMessageBoxDialog && dialog.isShowing() && over(dialog) && !answers.isEmpty()) {
        // A dialog is answered on the tick after the one that first sees it, once its show is under way.
        if (dialog != seen) {
          seen = dialog;
          continue;
        }
        seen = null;
        JOptionPane pane = find(dialog, JOptionPane.class);
        Object shown = pane.getMessage();
        // A message made of several parts is noted as "[a, b]", so a single text shows as
        // "[Contact]".
        String message = (shown instanceof Object[]) ? Arrays.toString((Object[])shown) : String.valueOf(shown);
        messages.add(message);
        Object[] answer = answers.poll();
        if (answer[0] != null)
          find(pane, JTextField.class).setText(((UnaryOperator<String>)answer[0]).apply(message));
        // The option at the answer's index (0 is the first) must be a component.
        Component button = (Component)pane.getOptions()[(Integer)answer[1]];
        // The Enter key is sent to the button itself, so it need not have the focus.
        button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      }
    }
  }

  /** Whether the dialog is over the window, or at least over no other frame. */
  private boolean over(Window dialog) {
    // The nearest owner that is either the window or any JFrame decides. A dialog with no such
    // owner counts as over the window.
    for (Window owner = dialog.getOwner(); owner != null; owner = owner.getOwner())
      if (owner == window || owner instanceof JFrame)
        return owner == window;
    return true;
  }

  /** The first component of the type in the container, at any depth. */
  public static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      T found = (child instanceof Container) ? find((Container)child, type) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
