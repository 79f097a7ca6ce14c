/*
 * A Swing panel that hosts its children inside an internal JRootPane, whose content pane can paint
 * a scaled background image, and that turns user interaction on its named descendants into one
 * event queue handled on its own thread. start() indexes named components, registers the panel
 * reflectively as a listener on each one, runs onInitialLoad once, and then starts an
 * InstanceThread that runs run(). Listener callbacks push events onto the shared Fifo under its
 * monitor. run() pops each event, derives a name, calls a matching "on<Name>" handler or onEvent,
 * queues an input record through the device manager, and then calls "on<Name>Posted" or
 * onEventPosted. stop() unregisters the listeners and pushes null to end the loop, so calls go
 * init(), start(), stop().
 */
package com.cytelin.ui.base;

import com.cytelin.ui.event.VGridCellEvent;
import com.cytelin.ui.event.ValidateEvent;
import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.ISpecialFocus;
import com.cytelin.ui.iface.IVBasePanel;
import com.cytelin.ui.iface.IVTabbedPane;
import com.cytelin.ui.listeners.IGridCellListener;
import com.cytelin.ui.util.GlobalFocusMonitor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.Beans;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import uk.co.datafit.system.error.FatalError;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DeviceManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.StateManagerFactory;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.IReplayRecording;
import uk.co.datafit.system.iface2.IDeviceManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IStateManager;
import uk.co.datafit.system.util.ConfigFile;
import uk.co.datafit.system.util.FocusStack;
import uk.co.datafit.util.EmptyFifoException;
import uk.co.datafit.util.Fifo;
import uk.co.datafit.util.config.Bitmap;

/**
 * <b>Description:</b> Basic panel class to allow background image to be used.<p>
 * @version  $Revision: 45$
 */
public class VBasePanel extends JPanel
                        implements     IVBasePanel,
                                       Runnable,
                                       ActionListener,
                                       FocusListener,
                                       ItemListener,
                                       KeyListener,
                                       IContextProvider,
                                       TreeSelectionListener,
                                       ChangeListener,
                                       ListSelectionListener,
                                       IGridCellListener,
                                       IReplayRecording
 {
  /**
   * Guards onInitialLoad so it runs on the first start() only, even if start() is called again.
   */
  private boolean started = false;
  /**
   * Maps name to component for every named descendant; it is rebuilt by each start() and is null
   * until the first one, so name lookups need start() to have run.
   */
  private Hashtable nameTable;
  /**
   * Shared by the listener callbacks, which push, and the run() thread, which pops; pushes and the
   * empty-wait hold its monitor, and a null entry tells run() to finish.
   */
  private Fifo fifo = new Fifo();
  /**
   * The last component to gain focus, or the one chosen by findInitialFocusField.
   */
  private Component focusField = null;
  /**
   * Captured in init() and returned by getContext(), which the state and device manager lookups
   * are keyed on.
   */
  private IInstanceComponent instanceComponent;
  /**
   * This class only sets it, on a non-null colour in setBackgroundColour.
   */
  protected boolean backgroundColourSet = false;
  /**
   * Read only when init() builds the content pane, so it must be set before init() to take effect.
   */
  private String imageName = null;
  /**
   * Kept as a single instance so removeWindowListener removes the same object that
   * setupWindowListener added.
   */
  private WindowListener windowMonitor = new WindowMonitor();
  private FocusListener windowFocusMonitor = new WindowFocusMonitor();

  /**
   * The order of the class names array is important!
   */
  private final static String [][] FOCUS_CLASSES = {{ "javax.swing.JTextField",
                                                      "javax.swing.JCheckBox",
                                                      "javax.swing.JTable",
                                                      "javax.swing.JComboBox",
                                                      "javax.swing.JList",
                                                      "javax.swing.JRadioButton" },
                                                    { "javax.swing.JButton" }};
  /**
   * All children live in this root pane's content pane; the panel itself directly holds only the
   * root pane.
   */
  private JRootPane rootPane = new JRootPane();
  /**
   * True from init() until stop(); while true, and outside design time, direct add and setLayout
   * calls on the panel throw an Error.
   */
  private boolean rootPaneCheckingEnabled = false;
  /** 
  * Should the background image's aspect ratio be retained?
  */
  protected boolean lockAspectRatio = false;



  /**
   * Simple inner class for content pane.<br>
   */
  public class ImageContentPane extends JPanel
  {
    /**
     * Starts as the loaded image and is replaced once by the scaled copy in setupImage.
     */
    protected Bitmap backgroundImage = null;
    /**
     * Centring offset used when lockAspectRatio is on; setupImage changes only one of x and y from
     * 0.
     */
    protected int x = 0;
    protected int y = 0;
    /**
     * Makes setupImage do its work once, so scaling is fixed at the first size set and later
     * resizes keep it.
     */
    protected boolean imageSetup;


    /**
     * Takes the panel's current background colour and, when a named image loads without error,
     * turns opacity off; otherwise super.paintComponent would fill the background over the image
     * just drawn.
     */
    public ImageContentPane(String imageName)
    {
      setBackground(VBasePanel.this.getBackground());

      // Check for a background image being passed.
      if( imageName!=null)
      {
        backgroundImage = getImage(imageName);

        if( (backgroundImage == null) || backgroundImage.isError() )
        {
          // A missing or broken image leaves the pane opaque, showing only the background colour.
          IDebug.debug.debug(4, getName(), "Background image file could not be found: " + imageName);
        }
        else
          setOpaque(false);
      }
    }

    public void paintComponent(Graphics g)
    {
      if( (backgroundImage != null) && !backgroundImage.isError())
      {
        // With lockAspectRatio the scaled image is drawn at its centring offset; otherwise it is
        // stretched to the current bounds.
        if(lockAspectRatio)
          backgroundImage.drawImage(g, x, y, this);
        else
          backgroundImage.drawImage(g, 0, 0, getBounds().width, getBounds().height, this);
      }

      // Runs after the image is drawn; because the pane is non-opaque when an image is present,
      // the background is not filled over it.
      super.paintComponent(g);
    }

    public Bitmap getImage(String name)
    {
      return new Bitmap(new ConfigFile(name).getImage(getToolkit()),this);
    }
    
    /**
     * Each sizing path calls setupImage, but only the first call does any work.
     */
    public void setBounds(int x,int y,int width,int height)
    {
      super.setBounds(x,y,width,height);
      setupImage();
    }

    public void setSize(Dimension d)
    {
      super.setSize(d);
      setupImage();
    }

    public void setSize(int width,int height)
    {
      super.setSize(width, height);
      setupImage();
    }
    
    protected void setupImage()
    {
      // Worked example: a 400x300 pane with an 800x400 image gives xratio 0.5 and yratio 0.75, so
      // the image is scaled to width 400, height 200, and y becomes (300-200)/2 = 50.
      if(imageSetup)
        return;

      if( (backgroundImage != null) && !backgroundImage.isError())
      {
        // Compute the ratio of the image to the display size
        double xratio = (double)getBounds().width  / (double)backgroundImage.getImage().getWidth (this);
        double yratio = (double)getBounds().height / (double)backgroundImage.getImage().getHeight(this);
        Image imageToDraw = null;

        // Scales along the tighter dimension so the whole image fits; passing -1 for the other
        // dimension keeps the aspect ratio.
        if(xratio < yratio)
        {
          imageToDraw = backgroundImage.getImage().getScaledInstance(getBounds().width, -1, Image.SCALE_DEFAULT);
        }
        else
        {
          imageToDraw = backgroundImage.getImage().getScaledInstance(-1, getBounds().height, Image.SCALE_DEFAULT);
        }
        // Replaces the original, so paintComponent from now on draws the scaled copy.
        backgroundImage = new Bitmap(imageToDraw, this);

        // Wait for the image to load completely.
        try
        {
          // Blocks until the scaled image is loaded, so the width and height read below are real
          // values rather than -1; an interrupt is ignored.
          MediaTracker tracker = new MediaTracker(this);
          tracker.addImage(imageToDraw, 0);
          tracker.waitForID(0);
        }
        catch(InterruptedException ie) {}

        // Only the axis that was not scaled to fit gets a centring offset.
        if(xratio < yratio)
        {
          // Calculate where the newly resized image will be displayed.
          y = (getBounds().height - imageToDraw.getHeight(this)) / 2;
        }
        else
        {
          x = (getBounds().width - imageToDraw.getWidth(this)) / 2;
        }

      }
      // Set even when there is no usable image, so later size changes never retry.
      imageSetup = true;
    }
  }

    
  /**
   * Builds nothing; init() creates the root pane layout and the content pane.
   */
  public VBasePanel()
  {
  }

  /** 
  * Required to implement the IContextProvider interface.
  */
  public IInstanceComponent getContext()
  {
    return instanceComponent;
  }

  /** 
   * Initialise the component - setup the content pane etc.
   */
  public void init()
  {
    // Taken from the calling thread's instance, so init() should run on a thread belonging to the
    // instance that owns this panel.
    instanceComponent = InstanceThread.currentInstance();
    // Walks only the parents present at this moment; windows the panel is placed into later are
    // not registered here.
    setupWindowListener();

    // These calls come before rootPaneCheckingEnabled is set, so the checks in setLayout and
    // addImpl still let them through.
    setLayout(new BorderLayout());
    add(rootPane, BorderLayout.CENTER);
    rootPane.setContentPane(new ImageContentPane(imageName));
    rootPaneCheckingEnabled = true;
  }

  /**
   * Colours the content pane only; the panel's own background is left unchanged.
   */
  protected void setImageBackground(Color backgroundColor)
  {
    rootPane.getContentPane().setBackground(backgroundColor);
  }

  public Container getContentPane()
  {
    // At design time the panel itself acts as the content pane.
    if( Beans.isDesignTime() )
      return this;

    // Callers add children here, because addImpl on the panel itself is refused once init() has
    // run.
    return rootPane.getContentPane();
  }

  protected void addImpl(Component comp, Object constraints, int index)
  {
    // Every Container.add overload ends in addImpl, so this single check covers all of them.
    if(rootPaneCheckingEnabled && !Beans.isDesignTime())
      throw createRootPaneException("add");

    super.addImpl(comp, constraints, index);
  }

  public void setLayout(LayoutManager manager)
  {
    if(rootPaneCheckingEnabled && !Beans.isDesignTime())
      throw createRootPaneException("setLayout");

    super.setLayout(manager);
  }

  /**
   * For a subclass com.x.Main, the op "add" gives "Do not use com.x.Main.add() use
   * com.x.Main.getContentPane().add() instead".
   */
  private Error createRootPaneException(String op)
  {
    String type = getClass().getName();
    return new Error("Do not use " + type + "." + op + "() use " +
                               type + ".getContentPane()." + op + "() instead");
  }
  
  /**
   * Climbs the parent chain and adds the closing monitor and the focus monitor to each Window it
   * finds.
   */
  protected void setupWindowListener()
  {
    Component parent = this;
    
    while(parent!=null)
    {
      if(parent instanceof Window)
      {
        ((Window)parent).addWindowListener(windowMonitor);
        parent.addFocusListener(windowFocusMonitor);
      }
      
      parent = parent.getParent();
    }
  }
  
  protected void removeWindowListener()
  {
    Component parent = this;
    
    while(parent!=null)
    {
      // Parents that are not windows throw ClassCastException, which is ignored, so only Window
      // parents lose the monitor.
      try
      {
        ((Window)parent).removeWindowListener(windowMonitor);
      }
      catch(ClassCastException cce) {} // Catch class cast if parent is not a window
      
      parent = parent.getParent();
    }
  }
  
  
  public void start()
  {
    // Rebuilt on every start, so components added since the previous start are included.
    nameTable = new Hashtable();
    compileNameTable(this, nameTable);

    initialiseComponents(this, nameTable);
    if(!started)
    {
      started = true;
      // Exceptions from onInitialLoad are printed and swallowed, so start still goes on to launch
      // the event thread.
      try
      {
        onInitialLoad();
      }
      catch(Throwable t)
      {
        t.printStackTrace(System.out);
      }
    }
    // Drops any events queued during listener registration or onInitialLoad, so the thread begins
    // with an empty queue.
    flushEvents();

    // Start the event processing thread
    new InstanceThread(this,true).start();
  }


  /**
   * Clear the fifo that receives and stores notifications about queued events.
   */
  protected void flushEvents()
  {
    fifo.removeAllElements();
  }

  /**
   * Find a default focus field for when the VBasePanel is loaded.
   */
  protected Component findInitialFocusField()
  {
    // Loop until we have a focus field.
    for(int i=0;i<FOCUS_CLASSES.length;i++)
    {
      // Searches the whole tree for the first class group before trying the button group, and
      // stops at the first match; with no match focusField keeps its previous value, which may be
      // null.
      if( setInitialFocus(this, i) == true )
        break;
    }
    return focusField;
  }

  /**
   * Cleanly finish off any active threads started from this panel
   */
  public void stop()
  {
    removeWindowListener();
    stopComponents(this, nameTable);

    synchronized(fifo)
    {
      // A null entry makes run() leave its loop and then call onUnloaded.
      fifo.push(null);
      fifo.notify();
    }

    // Re-allows direct add and setLayout calls on the panel.
    rootPaneCheckingEnabled = false;
  }

  /**
   * Try and find a focus field to start with. We currently try and find a Text Field, Check
   * Box, Table, Combo Box, List or Radio Button as the first choice. Failing this we try and
   * find a Button field.
   */
  protected boolean setInitialFocus(Container container, int arrayElement)
  {
    // Depth-first: a visible, enabled container's children are searched before the container
    // itself is tested, so a nested match beats its ancestor. Hidden or disabled containers are
    // skipped along with all their children.
    Component [] components = container.getComponents();

    for(int i=0; i<components.length; i++)
    {
      Component currentComponent = components[i];

      if(currentComponent.isVisible() && currentComponent.isEnabled())
      {
        // Recursive method.
        if(currentComponent instanceof Container)
        {
          if(setInitialFocus((Container)currentComponent, arrayElement))
            return true;
        }

        // Take the first named component of one of the requested classes.
        if(currentComponent.getName() != null)
        {
          // Unnamed components are never chosen, even when their class matches.
          for( int j=0; j < FOCUS_CLASSES[arrayElement].length; j++)
          {
            try
            {
              // A class name that cannot be loaded is skipped and the next one is tried.
              if(Class.forName(FOCUS_CLASSES[arrayElement][j]).isInstance(currentComponent))
              {
                  focusField = currentComponent;
                  return true;
              }
            }
            catch (ClassNotFoundException ignore) {}
          }
        }
      }
    }
    return false;
  }

  public Component getComponentByName(String name)
  {
    // Returns null when no component has this name.
    return (Component) nameTable.get(name);
  }

  public Enumeration getComponentNames()
  {
    return nameTable.keys();
  }

  public void removeFromNameTable(String name)
  {
    // Removes only the index entry; the component keeps this panel as its listener.
    nameTable.remove(name);
  }

  private void compileNameTable(Container cont, Hashtable nameTable)
  {
    // Each child's subtree is indexed before the child's own name is put, so on a duplicate name a
    // container overwrites its descendant, and later siblings overwrite earlier ones.
    Component[] comps = cont.getComponents();
    for(int i = 0; i<comps.length; i++)
    {
      if(comps[i] instanceof Container)
        compileNameTable((Container) comps[i], nameTable);

      String name = comps[i].getName();
      if(name != null)
        nameTable.put(name, comps[i]);
    }
  }

  private void initialiseComponents(Container cont, Hashtable nameTable)
  {
    // Each component is registered before its children; stopComponents follows the same order when
    // removing.
    Component[] comps = cont.getComponents();
    for(int i = 0; i<comps.length; i++)
    {
      initialiseComponent(comps[i], nameTable);
      if(comps[i] instanceof Container)
        initialiseComponents((Container) comps[i], nameTable);
    }
  }

  private void stopComponents(Container cont, Hashtable nameTable)
  {
    Component[] comps = cont.getComponents();
    for(int i = 0; i<comps.length; i++)
    {
      stopComponent(comps[i], nameTable);
      if(comps[i] instanceof Container)
        stopComponents((Container) comps[i], nameTable);
    }
  }

  @SuppressWarnings("unchecked")
  protected void initialiseComponent(Component comp, Hashtable nameTable)
  {
    // Any component with a public add method taking exactly this interface gets the panel as that
    // listener; components without one are skipped.
    listener(comp, "addActionListener"         , ActionListener.class);
    listener(comp, "addFocusListener"          , FocusListener.class);
    listener(comp, "addItemListener"           , ItemListener.class);
    listener(comp, "addKeyListener"            , KeyListener.class);
    listener(comp, "addTreeSelectionListener"  , TreeSelectionListener.class);
    listener(comp, "addChangeListener"         , ChangeListener.class);
    listener(comp, "addListSelectionListener"  , ListSelectionListener.class);
    listener(comp, "addGridCellListener"       , IGridCellListener.class);
  }

  @SuppressWarnings("unchecked")
  protected void stopComponent(Component comp, Hashtable nameTable)
  {
    listener(comp, "removeActionListener"       , ActionListener.class);
    listener(comp, "removeFocusListener"        , FocusListener.class);
    listener(comp, "removeItemListener"         , ItemListener.class);
    listener(comp, "removeKeyListener"          , KeyListener.class);
    listener(comp, "removeTreeSelectionListener", TreeSelectionListener.class);
    listener(comp, "removeChangeListener"       , ChangeListener.class);
    listener(comp, "removeListSelectionListener", ListSelectionListener.class);
    listener(comp, "removeGridCellListener"     , IGridCellListener.class);
  }

  private void listener(Component comp, String method, Class theInterface)
  {
    try
    {
      // getMethod finds only a public method whose single parameter type is exactly theInterface;
      // a missing method is ignored, while any other reflective failure is printed.
      comp.getClass().getMethod(method, new Class[] {theInterface}).invoke(comp, new Object[] {this});
    }
    catch(NoSuchMethodException e) {}
    catch(Exception e)
    {
      //error - notify it
      e.printStackTrace();
    }
  }


  public long getRevision()
  {
    // NOTE: DO NOT CHANGE THE FORMAT OF THE FOLLOWING.
    return determineRevision("$Revision: 45$");
  }

  /**
   * Each run of digits after the first colon adds three decimal places, so "$Revision: 45$" gives
   * 45 and "$Revision: 1.2.3$" gives (1*1000+2)*1000+3 = 1002003.
   */
  protected long determineRevision(String revision)
  {
    int i,j;
    int length = revision.length();
    long value = 0;

    for(i = revision.indexOf(":");i<revision.length();i=j)
    {
      while(i < length && !Character.isDigit(revision.charAt(i)))
        i++;
      j = i;
      while(j < length && Character.isDigit(revision.charAt(j)))
        j++;
      // Skips the trailing pass that finds no digits, for example the one that reaches the closing
      // "$".
      if(j > i) //i.e. there are digits.
        value = value*1000+Long.parseLong(revision.substring(i,j));
    }
    return value;
  }



  
  
  /********* listener methods ************/

  /**
   * Process all ActionEvents.  The default behaviour is to "queue" the event simply
   * by adding it onto a FIFO queue.
   */

  public void actionPerformed(ActionEvent event)
  {
    queueEvent(event);
  }

  /**
   * Process all FocusEvents.  The default behaviour is to record that the source
   * generating the event is the current focus and to "queue" the event simply by
   * adding it onto a FIFO queue.
   */
  public void focusGained(FocusEvent event)
  {
    // Focus is recorded at once on the calling thread, before run() handles the queued event.
    focusField = event.getComponent();
    FocusStack.recordFocus(focusField);
    Component c = GlobalFocusMonitor.getFocusOwner();
    // Updates the global owner only when it differs from the component that just gained focus.
    if(c != focusField)
      GlobalFocusMonitor.setFocusOwner(focusField);

    queueEvent(event);
  }

  /**
   * Process all FocusEvents.  The default behaviour is to  simply "queue" the event
   * by adding it onto a FIFO queue.
   * Note that we will ignore temporary focus losts and those of disabled components.
   */
  public void focusLost(FocusEvent event)
  {
    Component comp = event.getComponent();
    // A lost event whose component is null is also dropped.
    if(!event.isTemporary() && comp != null && comp.isEnabled())
      queueEvent(event);
  }

  /**
   * Process all ItemEvents.  The default behaviour is to  simply "queue" the event
   * by adding it onto a FIFO queue.
   */
  public void itemStateChanged(ItemEvent event)
  {
    queueEvent(event);
  }

  

  /** key event methods **/
  public void keyTyped(KeyEvent event)
  {
  }

  public void keyPressed(KeyEvent event)
  {
  }

  /**
   * keyTyped and keyPressed queue nothing; a released key is queued only when the state manager
   * gives it a name.
   */
  public void keyReleased(KeyEvent event)
  {
    IStateManager stateManager = StateManagerFactory.findStateManager(getContext());
    String keyName = stateManager.keyEventName(event);

    if(keyName != null)
    {
      // A new KeyEvent copied from the original's fields is queued instead of the original event
      // object.
      queueEvent(new KeyEvent(event.getComponent(), event.getID(), event.getWhen(), event.getModifiers(), event.getKeyCode(), event.getKeyChar()));
    }
  }



  /** TreeSelectionListener **/
  public void valueChanged(TreeSelectionEvent event)
  {
    queueEvent(event);
  }

  /** ChangeListener **/
 public void stateChanged(ChangeEvent e)
 {
   Object source = e.getSource();

   // Change events from any source other than an IVTabbedPane are dropped.
   if( source instanceof IVTabbedPane )
   {
     IVTabbedPane tabbedPane = (IVTabbedPane)source;
     int index = tabbedPane.getSelectedIndex();

     if( index == -1 )
       return; // no tab has been selected

     String name = tabbedPane.getNameAt(index);

     if( name != null )
     {
       // Use a JButton as mock component carrying the tab's name.
       JButton mockComponent = new JButton();
       mockComponent.setName(name);
       // A tab change reaches run() as actionPerformed on a component named after the tab, so a
       // tab named "Details" calls onActionPerformed and queues the input
       // "Details.actionPerformed".
       queueEvent(new ActionEvent(mockComponent, ActionEvent.ACTION_PERFORMED, null));
     }
   }
 }

  /** ListSelectionListener **/
  public void valueChanged(ListSelectionEvent event)
  {
    queueEvent(event);
  }
  
  /** IGridCellListener **/
  public void gridCellSelected(VGridCellEvent event)
  {
    queueEvent(event);
  }

  /** IValidatedComponent **/
  public void componentValidated(ValidateEvent event)
  {
    queueEvent(event);
  }

  /********** THREAD *********/
  public void run()
  {
    try
    {
      try
      {
        // A VException from onLoaded, onLoadedPosted or the Loaded input skips the remaining
        // steps, prints a message, and the event loop still starts.
        onLoaded();
        onLoadedPosted();

        IStateManager stateManager = StateManagerFactory.findStateManager(getContext());
        stateManager.skipNextStopwatchStop();

        queueInput("Loaded", "");
      }
      catch(VException e)
      {
        System.out.println("Loaded Message suppressed?!");
      }

      for(;;)
      {
        EventObject event;
        synchronized(fifo)
        {
          // Waits under the monitor until an event is present; an EmptyFifoException from the pop
          // below is ignored and the loop waits again.
          while(fifo.empty())
          {
            try { fifo.wait(); }
            catch(InterruptedException ex) {}
          }
        }
        try
        {
          // get next event
          event = (EventObject)fifo.pop();


          // A null event signals that the panel should finish and unload.
          if(event == null)
            break;

          String eventName = eventName(event);
          // eventName falls back to "unknown", so only an override that returns null skips an
          // event here.
          if(eventName == null)
            continue;

          // deal with event
          String methodName = "on"+eventName.substring(0, 1).toUpperCase()+eventName.substring(1);
          String value = eventValue(event);
          // "itemStateChanged" becomes "onItemStateChanged", looked up with the event's runtime
          // class as its parameter type, for example onItemStateChanged(ItemEvent).
          try
          {
            getClass().getMethod(methodName, new Class[] {event.getClass()}).invoke(this, new Object[] {event});
          }
          catch(NoSuchMethodException ignore)
          {
            // A handler declared with a superclass parameter type is not found by this exact
            // lookup, so onEvent receives the event instead.
            onEvent(event);
          }
          catch(InvocationTargetException e)
          {
            Throwable t = e.getTargetException();
            // A VException from the handler is rethrown and caught at the end of the loop, which
            // skips the input record and the posted handler for this event but keeps the loop
            // running; any other failure is wrapped in FatalError.
            if(t instanceof VException)
              throw(VException) t;
            throw new FatalError(t == null ? (Throwable)e : t);
          }
          catch(IllegalAccessException e)
          {
            throw new FatalError(e);  // should never happen
          }


          // The input is queued only after the handler returns normally.
          Object obj = event.getSource();
          if(event instanceof ValidateEvent)
          {
            // An invalid ValidateEvent named "amount" gives "amount.invalid" with the event text
            // as its value.
            queueInput(((ValidateEvent)event).getName()+"."+eventName, value);
          }
          else if(obj instanceof Component)
          {
            String componentName = ((Component) obj).getName();
            // only write to the log if the component has a name
            if(componentName!=null)
            {
              // For keys, the state manager's key name replaces "keyReleased" when it has one.
              if(event instanceof KeyEvent)
              {
                IStateManager stateManager = StateManagerFactory.findStateManager(getContext());
                String s = stateManager.keyEventName((KeyEvent)event);
                // Events from unnamed components, and from sources that are not Components, queue
                // no input.
                queueInput(componentName+"."+(s!=null?s:eventName), value);
              }
              else
              {
                queueInput(componentName+"."+eventName, value);
              }
            }
          }


          // posted methods
          try
          {
            // Uses the same exact-type lookup with the "Posted" suffix, for example
            // onActionPerformedPosted(ActionEvent), and falls back to onEventPosted.
            getClass().getMethod(methodName+"Posted", new Class[] { event.getClass()}).invoke(this, new Object[] {event});
          }
          catch(NoSuchMethodException ignore)
          {
            onEventPosted(event);
          }
          catch(InvocationTargetException e)
          {
            Throwable t = e.getTargetException();
            if(t instanceof VException)
              throw(VException) t;
            throw new FatalError(t == null ? (Throwable)e : t);
          }
          catch(IllegalAccessException e)
          {
            throw new FatalError(e);  // should never happen
          }
        }
        catch(EmptyFifoException ignore) {}
        catch(VException e) {}
      }
      
      try
      {
        // Reached only after a null event; a VException from onUnloaded skips the "Unloaded"
        // input.
        onUnloaded();
        queueInput("Unloaded", "");
      }
      catch(VException e) {}
    }
    catch(ThreadDeath timed_out) {}
    catch(Throwable t) { t.printStackTrace();System.exit(-1);}
  }

  /** Place holders onLoaded and onUnloaded methods do nothing. **/
  public void onInitialLoad() throws VException
  {
  }

  public void onLoaded() throws VException
  {
    // Do this so that the JComponents lay themselves out correctly.
    doLayout();
    invalidate();
    Rectangle r = getBounds();
    // Growing by one pixel on each side and then shrinking back forces two resizes, so 0,0 400x300
    // becomes -1,-1 402x302 and then returns to the same bounds.
    r.grow(1, 1);
    setBounds(r);
    r.grow(-1, -1);
    setBounds(r);
    validate();
    doLayout();
    
  }

  public void onLoadedPosted() throws VException
  {
  }

  public void onUnloaded() throws VException
  {
  }

  /**
   * Receives every event that has no specific on<Name> handler; the base version does nothing.
   */
  public void onEvent(EventObject event) throws VException
  {
  }

  public void onEventPosted(EventObject event) throws VException
  {
  }


  /**
   * <b>Description:</b> Handles the window closing event<p>
   */
  public class WindowMonitor extends WindowAdapter
{
    public void windowClosing(WindowEvent e)
    {
        // Runs on the thread that delivers the window event, not on the event-queue thread.
        onWindowClosing();
    }
  }



  public void queueInput(String name)
  {
    queueInput(name, "");
  }
  /**
   * Prefixes this panel's name, so for a panel named "Main" the name "Close" gives the source
   * "Main.Close".
   */
  public void queueInput(String name, String value)
  {
    IDeviceManager deviceManager = DeviceManagerFactory.findDeviceManager(getContext());
    deviceManager.queueInput(inputFactory(getName()+"."+name, value));
  }

  public void replay(IInput inp)
  {
    StringTokenizer tok = new StringTokenizer(inp.sourceName(), ".");
    // Accepts only source names with at least two dot-separated tokens whose first token is this
    // panel's name.
    if(tok.countTokens()<2)
      return;

    if(!tok.nextToken().equals(getName()))
      return;

    // Retrieve the next token. This will be the name of
    // the component that the action occured on.
    String name;
    try
    {
      // Matching is by substring on the full source name; only onLoaded and onUnloaded are called,
      // not their Posted variants, and a VException from either is ignored.
      if(inp.sourceName().indexOf("Form.Loaded") != -1)
        onLoaded();
      else if(inp.sourceName().indexOf("Form.Unloaded") != -1)
        onUnloaded();
    }
    catch(VException ve) {}
    
    name = tok.nextToken();
    // The second token is looked up in the name table, and replay is forwarded only when that
    // component implements IReplayRecording.
    Object comp = nameTable.get(name);

    if(comp instanceof IReplayRecording)
      ((IReplayRecording) comp).replay(inp);
  }

  protected IInput inputFactory(String sourceName)
  {
    return inputFactory(sourceName, "");
  }
  protected IInput inputFactory(String sourceName, String value)
  {
    return new VInput(this, sourceName, value, true, false);
  }



  /**
   * Push an event onto the fifo and signal to the currently executing run()
   * method that there is something on the fifo
   */
  protected void queueEvent(EventObject event)
  {
    // notify wakes the run() thread if it is waiting for an empty queue to fill.
    synchronized(fifo)
    {
      fifo.push(event);
      fifo.notify();
    }
  }

  protected String eventValue(EventObject event)
  {
    String value = null;

    if(event instanceof AWTEvent)
      value = awtEventValue((AWTEvent)event);

    if(value == null)
      value = defaultEventValue(event);

    // Never returns null; an event with no derivable value is recorded with an empty string.
    return value == null ? "" : value;
  }

  protected String awtEventValue(AWTEvent event)
  {
    // The base version always returns null, so every AWT event falls through to defaultEventValue
    // and, unless a subclass overrides this, is valued "".
    return null;
  }

  protected String defaultEventValue(EventObject event)
  {
    if(event instanceof VGridCellEvent)
    {
      // Row 3, column 5 gives "3;5".
      return ((VGridCellEvent)event).getRow() + ";" + ((VGridCellEvent)event).getCol();
    }
    else if(event instanceof ValidateEvent)
    {
      return ((ValidateEvent) event).getText();
    }

    return null;
  }

  /**
   * Return the name of the EventObject
   */
  protected String eventName(EventObject event)
  {
    String name = null;
    // The AWT mapping is tried first, then the Swing and custom event types, then "unknown".
    if(event instanceof AWTEvent)
      name = awtEventName((AWTEvent) event);
 
    if(name == null)
      name = defaultEventName(event);

    if(name == null)
      name = "unknown";

    return name;
  }

  protected String awtEventName(AWTEvent event)
  {
    // The returned name becomes both the handler suffix and the input name; an id not listed
    // returns null so that defaultEventName is tried.
    switch(event.getID())
    {
    case ComponentEvent.COMPONENT_HIDDEN:
      return "componentHidden";
    case ComponentEvent.COMPONENT_MOVED:
      return "componentMoved";
    case ComponentEvent.COMPONENT_RESIZED:
      return "componentResized";
    case ComponentEvent.COMPONENT_SHOWN:
      return "componentShown";

    case WindowEvent.WINDOW_ACTIVATED:
      return "windowActivated";
    case WindowEvent.WINDOW_CLOSED:
      return "windowClosed";
    case WindowEvent.WINDOW_CLOSING:
      return "windowClosing";
    case WindowEvent.WINDOW_DEACTIVATED:
      return "windowDeactivated";
    case WindowEvent.WINDOW_DEICONIFIED:
      return "windowDeiconified";
    case WindowEvent.WINDOW_ICONIFIED:
      return "windowIconified";

    case ContainerEvent.COMPONENT_ADDED:
      return "componentAdded";
    case ContainerEvent.COMPONENT_REMOVED:
      return "componentRemoved";

    case KeyEvent.KEY_PRESSED:
      return "keyPressed";
    case KeyEvent.KEY_RELEASED:
      return "keyReleased";
    case KeyEvent.KEY_TYPED:
      return "keyTyped";

    case MouseEvent.MOUSE_CLICKED:
      return "mouseClicked";
    case MouseEvent.MOUSE_DRAGGED:
      return "mouseDragged";
    case MouseEvent.MOUSE_ENTERED:
      return "mouseEntered";
    case MouseEvent.MOUSE_EXITED:
      return "mouseExited";
    case MouseEvent.MOUSE_MOVED:
      return "mouseMoved";
    case MouseEvent.MOUSE_PRESSED:
      return "mousePressed";
    case MouseEvent.MOUSE_RELEASED:
      return "mouseReleased";

    case AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED:
      return "adjustmentValueChanged";

    case ItemEvent.ITEM_STATE_CHANGED:
      return "itemStateChanged";

    case ActionEvent.ACTION_PERFORMED:
      return "actionPerformed";
    case TextEvent.TEXT_VALUE_CHANGED:
      return "textValueChanged";

    case FocusEvent.FOCUS_GAINED:
      return "focusGained";
    case FocusEvent.FOCUS_LOST:
      return "focusLost";
    }
    return null;
  }

  protected String defaultEventName(EventObject event)
  {
      if(event instanceof TreeSelectionEvent)
        return "nodeSelected";

      if(event instanceof ListSelectionEvent)
        return "rowSelected";
      
      if(event instanceof VGridCellEvent)
        return "cellSelected";
        
      // A valid event gives "valid"; an invalid one gives "invalidComponent" when isComponent is
      // true, otherwise "invalid".
      if(event instanceof ValidateEvent)
        return ((ValidateEvent)event).isValid()?"valid":((ValidateEvent)event).isComponent()?"invalidComponent":"invalid";

      return null;
  }
  
  protected void onWindowClosing()
  {
      maximiseWindow();
      // Queued straight to the device manager rather than onto the event queue, so no on<Name>
      // handler runs for it.
      queueInput("Close", "");
  }

  private void maximiseWindow()
  {
    // Only Frame ancestors are changed; other windows in the chain are left as they are.
    Container parent = this;

    // Restore any parent frame to its normal state.
    while(parent!=null)
    {
      if(parent instanceof Frame)
      {
        ((Frame)parent).setState(Frame.NORMAL);
      }
      parent = parent.getParent();
    }
  }
  
  /* Internal class to handle the windows focus 
   * 
   */ 
  public class WindowFocusMonitor extends FocusAdapter
  {
    public void focusGained(FocusEvent e)
    {
      // Pass the window's focus event on to the last recorded component (via FocusStack)
      // if it handles focus specially.
      Component comp = FocusStack.getFocusOwner();
      // Only a last-focused component that implements ISpecialFocus receives the window's focus
      // event.
      if(comp != null && comp instanceof ISpecialFocus)
        ((ISpecialFocus)comp).processFocusEvent(e);
    }
  }

  public void setImageName(String imageName)
  {
    this.imageName = imageName;
  }

  public String getImageName()
  {
    return imageName;
  }

  public void setBackgroundColour(Color color)
  {
    // A null colour still reaches super.setBackground, which makes the panel take its parent's
    // background, but it does not set backgroundColourSet.
    if(color != null)
      backgroundColourSet = true;
    super.setBackground(color);
    // Copies the effective colour, so a null argument passes the inherited one on; at design time
    // getContentPane returns the panel itself.
    getContentPane().setBackground(getBackground());
  }

  public Color getBackgroundColour()
  {
    return getBackground();
  }

  public void setLockAspectRation(boolean lockAspectRatio)
  {
    // The image is scaled either way; this flag only chooses between the centred scaled draw and
    // stretching, and takes effect on the next paint.
    this.lockAspectRatio = lockAspectRatio;
  }

  public boolean getLockAspectRatio()
  {
    return lockAspectRatio;
  }

  public Component getComponent()
  {
    // Returns the panel itself.
    return this;
  }
}
