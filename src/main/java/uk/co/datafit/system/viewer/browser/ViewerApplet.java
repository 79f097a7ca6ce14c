// Stand-in for the datafit viewer host (see the class comment).
package uk.co.datafit.system.viewer.browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

import uk.co.datafit.system.engine.BasicComponent;
import uk.co.datafit.system.engine.DisplayComponent;
import uk.co.datafit.system.engine2.ServiceManager;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IViewerApplet;

/**
 * STAND-IN for the datafit viewer host: the viewer's applet, a container
 * (null layout) for the viewer's components and the dialogs shown over them
 * (added at index 0, on top). Each applet added to it directly (a
 * BasicComponent such as a form wrapper or the "posinput") gets the viewer
 * as its applet context: getApplet(name) and getApplets() find the applets
 * in the viewer, and the code base is where the classes are loaded from.
 * There is no browser: showDocument only logs the address.
 */
public class ViewerApplet extends Applet implements IViewerApplet, AppletContext {
  /**
   * Cursors saved by pushCursor, restored in reverse order by popCursor. A pop with nothing saved
   * does nothing.
   */
  private Stack cursors = new Stack();
  private Hashtable streams = new Hashtable();
  /** The viewer opened by main; null when there is none. */
  private static ViewerApplet opened;
  /** Holds the popups put in the viewer by addPopup. */
  private Container popups = new Container();
  /** Covers the applets when a dialog shows, and uncovers them when it hides. */
  private ComponentAdapter dialogs = new ComponentAdapter() {
    // Showing and hiding both recompute which applets are covered.
    public void componentShown(ComponentEvent e) {
      coverApplets();
    }

    public void componentHidden(ComponentEvent e) {
      coverApplets();
    }
  };

  public ViewerApplet() {
    setLayout(null);
    // Added while popups has no parent, so it is appended. addImpl then puts every later component
    // in front of it, which keeps the popups lowest.
    add(popups);
  }

  /**
   * Puts a popup (a service that is a BasicPopup, e.g. a keyboard) in the
   * viewer opened by main, as the viewer holds the popups of its screen,
   * sized to the viewer.
   */
  public static void addPopup(Component popup) {
    // Nothing happens before main has opened a viewer.
    if (opened != null) {
      opened.popups.add(popup);
      // Sizes the new popup to the viewer at once.
      opened.doLayout();
    }
  }

  /** Sizes the popups, and their container, to the viewer. */
  public void doLayout() {
    popups.setBounds(0, 0, getWidth(), getHeight());
    Component[] held = popups.getComponents();
    for (int i = 0; i < held.length; i++)
      held[i].setBounds(0, 0, getWidth(), getHeight());
  }

  /**
   * Opens the viewer in a window with one component: the class named first,
   * with the bean properties given after it as property=value (e.g.
   * com.cytelin.ui.wrappers.VFormWrapper formPath=a.b.Form); the viewer
   * names, sizes, initializes and starts it.
   */
  public static void main(String[] args) throws Exception {
    final Frame frame = new Frame("Viewer");
    final ViewerApplet viewer = new ViewerApplet();
    opened = viewer;
    // args[0] must name a BasicComponent with a no-argument constructor.
    final BasicComponent component = (BasicComponent)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    Properties properties = new Properties();
    // Each property argument must contain '='. The value is everything after the first '=', so it
    // may contain '=' itself.
    for (int i = 1; i < args.length; i++)
      properties.setProperty(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
    ServiceManager.setProperties(component, properties, "");
    // The simple class name, e.g. "a.b.VFormWrapper" gives "VFormWrapper". getApplet finds the
    // component by this name.
    component.setName(args[0].substring(args[0].lastIndexOf('.') + 1));
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    // The frame is shown before the component is added, so the viewer has its size when the
    // component is sized to it. Adding and starting happen on the event dispatch thread.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        frame.add(viewer);
        frame.setSize(1024, 768);
        frame.setVisible(true);
        viewer.add(component);
        component.setBounds(0, 0, viewer.getWidth(), viewer.getHeight());
        component.init();
        component.start();
      }
    });
  }

  /**
   * Adds a component, over the popups, which draw nothing (a lightweight
   * over a heavyweight applet cuts it out); an applet gets the viewer as its
   * context, and a dialog (a DisplayComponent) hides the applets it covers
   * while shown.
   */
  protected void addImpl(Component component, Object constraints, int index) {
    // A lower index is drawn on top. Appending at the index of popups puts the component just in
    // front of them. The parent check lets the constructor append popups itself.
    if (index == -1 && popups.getParent() == this)
      index = getComponentZOrder(popups);
    // An applet gets a stub with the viewer as its context. A DisplayComponent that is also an
    // Applet gets no dialog listener.
    if (component instanceof Applet && component != this)
      ((Applet)component).setStub(new ViewerStub((Applet)component));
    else if (component instanceof DisplayComponent)
      component.addComponentListener(dialogs);
    super.addImpl(component, constraints, index);
  }

  /**
   * Hides each applet that a dialog shown over it covers whole, and shows
   * the others: on X11 an applet (heavyweight) covered whole by a dialog
   * (lightweight) is drawn over it.
   */
  private void coverApplets() {
    Component[] components = getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof Applet) {
        boolean covered = false;
        // Only components at lower indexes, drawn above it, can cover it. The applet counts as
        // covered only when its whole bounds lie inside one visible dialog.
        for (int j = 0; j < i; j++)
          covered = covered || (components[j] instanceof DisplayComponent && components[j].isVisible()
              && components[j].getBounds().contains(components[i].getBounds()));
        components[i].setVisible(!covered);
      }
    }
  }

  public void pushCursor(Cursor cursor) {
    cursors.push(getCursor());
    setCursor(cursor);
  }

  public void popCursor() {
    if (!cursors.isEmpty())
      setCursor((Cursor)cursors.pop());
  }

  /** The applet of that name in the viewer, or null. */
  public Applet getApplet(String name) {
    Enumeration applets = getApplets();
    while (applets.hasMoreElements()) {
      Applet applet = (Applet)applets.nextElement();
      // The name must not be null. The first match in depth-first order is returned; applets
      // without a name never match.
      if (name.equals(applet.getName()))
        return applet;
    }
    return null;
  }

  /** The applets in the viewer, at any depth. */
  public Enumeration<Applet> getApplets() {
    // Depth-first, in child order, including applets inside applets but not the viewer itself.
    Vector applets = new Vector();
    findApplets(this, applets);
    return applets.elements();
  }

  public AudioClip getAudioClip(URL url) {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url) {
    return getToolkit().getImage(url);
  }

  public void showDocument(URL url) {
    showStatus("No browser to show " + url);
  }

  public void showDocument(URL url, String target) {
    showDocument(url);
  }

  public void showStatus(String status) {
    IDebug.debug.getLogHandler(getClass().getName()).logInfo(status);
  }

  public void setStream(String key, InputStream stream) {
    // Null removes the key, since Hashtable takes no null values.
    if (stream == null)
      streams.remove(key);
    else
      streams.put(key, stream);
  }

  public InputStream getStream(String key) {
    return (InputStream)streams.get(key);
  }

  public Iterator<String> getStreamKeys() {
    // A copy of the keys, so later setStream calls do not affect the iterator.
    return new Vector(streams.keySet()).iterator();
  }

  private static void findApplets(Container container, Vector applets) {
    Component[] components = container.getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof Applet)
        applets.addElement(components[i]);
      if (components[i] instanceof Container)
        findApplets((Container)components[i], applets);
    }
  }

  /** The stub of an applet in the viewer. */
  private class ViewerStub implements AppletStub {
    private Applet applet;

    ViewerStub(Applet applet) {
      this.applet = applet;
    }

    public boolean isActive() {
      // A hidden applet, e.g. one covered by a dialog, is inactive.
      return applet.isShowing();
    }

    public URL getDocumentBase() {
      // The viewer has no page, so the document base is the code base.
      return getCodeBase();
    }

    public URL getCodeBase() {
      // The location of the jar or folder the viewer class was loaded from.
      return ViewerApplet.class.getProtectionDomain().getCodeSource().getLocation();
    }

    /** The viewer has no page, so no parameters. */
    public String getParameter(String name) {
      return null;
    }

    public AppletContext getAppletContext() {
      return ViewerApplet.this;
    }

    public void appletResize(int width, int height) {
      // The viewer has a null layout, so the requested size stays until something else sets it.
      applet.setSize(width, height);
    }
  }
}
