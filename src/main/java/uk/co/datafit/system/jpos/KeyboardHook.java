// Stand-in for the JavaPOS keyboard's listener hooks, over AWT (see the class comment).
package uk.co.datafit.system.jpos;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Vector;

/**
 * STAND-IN for the JavaPOS keyboard's listener hooks, over AWT: the hooked
 * listeners see every key, mouse button and focus event of the application
 * before it is delivered (through an event queue pushed on the system one at
 * the first hook). A key or mouse event that a hooked listener consumes is
 * not delivered.
 *
 * add/remove hook a listener next to the others; set hooks one listener in
 * place of all the others until restore is called with that same listener,
 * which hooks the others again.
 */
public class KeyboardHook {
  private static final int KEY = 0;
  private static final int MOUSE = 1;
  private static final int FOCUS = 2;

  /** The hooked listeners of each kind. */
  private static Vector[] listeners = {new Vector(), new Vector(), new Vector()};

  /** Of each kind: the listener set in place of others, to those others. */
  private static Hashtable[] replaced = {new Hashtable(), new Hashtable(), new Hashtable()};

  /**
   * Set once the hook queue is pushed. It is never popped, so at most one HookQueue is pushed. It
   * is only read and set from hook(), which runs under the class lock of add and set.
   */
  private static boolean queuePushed = false;

  public static void addKeyListener(KeyListener listener) {
    add(KEY, listener);
  }

  public static void removeKeyListener(KeyListener listener) {
    remove(KEY, listener);
  }

  public static void setKeyListener(KeyListener listener) {
    set(KEY, listener);
  }

  public static void restoreKeyListeners(KeyListener listener) {
    restore(KEY, listener);
  }

  public static void addMouseListener(MouseListener listener) {
    add(MOUSE, listener);
  }

  public static void removeMouseListener(MouseListener listener) {
    remove(MOUSE, listener);
  }

  public static void setMouseListener(MouseListener listener) {
    set(MOUSE, listener);
  }

  public static void restoreMouseListeners(MouseListener listener) {
    restore(MOUSE, listener);
  }

  public static void addFocusListener(FocusListener listener) {
    add(FOCUS, listener);
  }

  public static void removeFocusListener(FocusListener listener) {
    remove(FOCUS, listener);
  }

  public static void setFocusListener(FocusListener listener) {
    set(FOCUS, listener);
  }

  public static void restoreFocusListeners(FocusListener listener) {
    restore(FOCUS, listener);
  }

  /**
   * The first hook of any kind pushes the queue. A listener already hooked for this kind is not
   * added again, so one remove unhooks it.
   */
  private static synchronized void add(int kind, EventListener listener) {
    hook();
    if (!listeners[kind].contains(listener))
      listeners[kind].addElement(listener);
  }

  private static synchronized void remove(int kind, EventListener listener) {
    listeners[kind].removeElement(listener);
  }

  private static synchronized void set(int kind, EventListener listener) {
    hook();
    // The whole current vector is kept under the listener. Listeners added or removed while it is
    // set change only the new vector, and restore drops those changes.
    replaced[kind].put(listener, listeners[kind]);
    listeners[kind] = new Vector();
    listeners[kind].addElement(listener);
  }

  private static synchronized void restore(int kind, EventListener listener) {
    // Null when this listener was never set or was already restored; then the hooked listeners
    // stay as they are.
    Vector others = (Vector)replaced[kind].remove(listener);
    if (others != null)
      listeners[kind] = others;
  }

  private static void hook() {
    if (!queuePushed) {
      queuePushed = true;
      // From here on, events posted to the system queue are dispatched through
      // HookQueue.dispatchEvent.
      Toolkit.getDefaultToolkit().getSystemEventQueue().push(new HookQueue());
    }
  }

  /**
   * A copy taken under the lock, so a listener may add or remove listeners while being notified
   * without disturbing the loop.
   */
  private static synchronized Object[] listenersOf(int kind) {
    return listeners[kind].toArray();
  }

  /** Hands the event to the hooked listeners of its kind. */
  static void notifyListeners(AWTEvent event) {
    if (event instanceof KeyEvent) {
      KeyEvent e = (KeyEvent)event;
      Object[] targets = listenersOf(KEY);
      for (int i = 0; i < targets.length; i++) {
        KeyListener listener = (KeyListener)targets[i];
        if (e.getID() == KeyEvent.KEY_PRESSED)
          listener.keyPressed(e);
        else if (e.getID() == KeyEvent.KEY_RELEASED)
          listener.keyReleased(e);
        else if (e.getID() == KeyEvent.KEY_TYPED)
          listener.keyTyped(e);
      }
    }
    else if (event instanceof MouseEvent) {
      MouseEvent e = (MouseEvent)event;
      Object[] targets = listenersOf(MOUSE);
      for (int i = 0; i < targets.length; i++) {
        MouseListener listener = (MouseListener)targets[i];
        if (e.getID() == MouseEvent.MOUSE_PRESSED)
          listener.mousePressed(e);
        else if (e.getID() == MouseEvent.MOUSE_RELEASED)
          listener.mouseReleased(e);
        else if (e.getID() == MouseEvent.MOUSE_CLICKED)
          listener.mouseClicked(e);
        else if (e.getID() == MouseEvent.MOUSE_ENTERED)
          listener.mouseEntered(e);
        else if (e.getID() == MouseEvent.MOUSE_EXITED)
          listener.mouseExited(e);
      }
    }
    else if (event instanceof FocusEvent) {
      FocusEvent e = (FocusEvent)event;
      Object[] targets = listenersOf(FOCUS);
      for (int i = 0; i < targets.length; i++) {
        FocusListener listener = (FocusListener)targets[i];
        if (e.getID() == FocusEvent.FOCUS_GAINED)
          listener.focusGained(e);
        else if (e.getID() == FocusEvent.FOCUS_LOST)
          listener.focusLost(e);
      }
    }
  }

  /** The event queue that shows the events to the hooked listeners first. */
  private static class HookQueue extends EventQueue {
    protected void dispatchEvent(AWTEvent event) {
      // Listeners run first, on the dispatching thread. Only input events (key, mouse) are held
      // back when consumed; focus events are always delivered.
      notifyListeners(event);
      if (event instanceof InputEvent && ((InputEvent)event).isConsumed())
        return;
      super.dispatchEvent(event);
    }
  }
}
