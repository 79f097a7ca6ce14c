/*
 * Shows a dialog holding a tree of IVNode objects with Cancel and Select buttons, and hands back
 * the data of the node the user picks. showTree sets the tree model, the translated title and the
 * button images, then showDialog adds the listeners, places the dialog and preselects the path to
 * the initial node before showing it modally. The dialog is centred on the owner window, or
 * dropped below the invoking component or grid row. Select stores the chosen node's data in value
 * and disposes the dialog, and callers then read it through getSelectedData. While the dialog is
 * up, a ModalFixer hooked in through KeyboardHook consumes key and mouse events aimed outside the
 * dialog and pulls focus back, except for mouse events over components registered as allowed.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeComponent;
import com.cytelin.ui.iface.IVTreeLookupDialog;
import com.cytelin.ui.iface.IVTreeLookupSelector;
import com.cytelin.ui.util.GlobalFocusMonitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IGenericLookup;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.jpos.KeyboardHook;
import uk.co.datafit.system.query.QQuery;
import uk.co.datafit.util.config.Bitmap;

/** Basic Tree Lookup Dialog Component
 */
public class VTreeLookupDialogBase extends JDialog implements IVTreeLookupDialog, IContextProvider {

  /// For query results
  protected IVTreeComponent tree;

  /**
   * Reset to null on every showDialog, so closing the dialog any way other than Select reports
   * null.
   */
  protected IData value = null; ///< the selected data

  protected Vector allResults = new Vector();
  protected Vector currentResults = new Vector();
  protected int queryFirstIndex = 0;
  protected int queryLastIndex = 0;
  protected IGenericLookup queryLookup = null;
  protected QQuery query = null;

  protected boolean usingFetcher = true;

  private IFormatManager formatManager = null;
  private ILanguageManager languageManager = null;

  // for fetch
  protected int resultsIndex = 0;

  // for translation
  protected String format;
  /**
   * When null, any selected node counts as selectable; otherwise its isSelectable decides whether
   * Select is enabled, both for the initial selection and on each selection change.
   */
  protected IVTreeLookupSelector lookupSelector = null;

  /**
   * Held only for getCaller; the dialog itself never reads it.
   */
  private Object caller;
  /**
   * Non-null exactly while the false-modal hooks are registered; setFalseModal(true) creates it
   * only when absent, so repeated calls never register the hooks twice.
   */
  private ModalFixer modalFixer;
  /**
   * Components whose on-screen area still receives mouse events while ModalFixer is active; key
   * and focus handling ignores this list.
   */
  private Vector componentsAllowedWhenModal = new Vector();

  /**
   * The size fixed in the constructor, restored at each showDialog because the invoker branches
   * shrink the dialog to 200x220 plus insets.
   */
  private Dimension dialogSize;

  // for fetcher
  private static final int groupSize = 20;

  private IVPanel panel;
  private Window window;

  /**
   * Listeners are kept in fields so that dispose can remove the same instances that showDialog
   * added.
   */
  private ActionListener actionMonitor = new ActionMonitor();
  private FocusListener focusMonitor = new FocusMonitor();
  protected TreeSelectionListener myTreeSelectionListener = new MyTreeSelectionListener();

  private String gridImageName = null;
  private Bitmap image = null;

  private String buttonUpImageName = null;
  private String buttonDownImageName = null;
  private String buttonUpFocusImageName = null;
  private String buttonDisabledImageName = null;
  private Color bgColor = null;
  private Font buttonTextFont = null;
  private Color buttonTextColor = null;
  protected IVButton cancelButton, selectButton;
  /**
   * Null means the dialog is centred on the window; otherwise it is placed just below this
   * component.
   */
  private Component invoker = null;


  /**
   * Lays out the tree, with its add and remove buttons hidden, above a row holding Cancel and
   * Select, packs it, then widens it by 50 px and fixes the height at 260; a packed width of 300
   * gives 350x260, which is kept as dialogSize.
   */
  public VTreeLookupDialogBase( Window window, IVPanel panel )
  {
    // The window becomes the owner only when it is a Frame; any other window gives an ownerless
    // dialog.
    super( window instanceof Frame ? (Frame) window : null);
    this.window = window;
    this.panel = panel;

    setName("TreeLookupDialog");

    tree = new VTreeComponent();
    tree.setAddButtonVisible(false);
    tree.setRemoveButtonVisible(false);

    cancelButton = new VButton("Cancel");
    selectButton = new VButton("Select");

    JPanel buttons = new JPanel();
    buttons.add(cancelButton.getComponent());
    buttons.add(selectButton.getComponent());

    JPanel borderPanel = new JPanel();
    borderPanel.setLayout(new BorderLayout());
    borderPanel.add(tree.getComponent(), BorderLayout.CENTER);
    borderPanel.add(buttons, BorderLayout.SOUTH);

    getContentPane().add(borderPanel);


    pack();

    Dimension d = getSize();
    setSize(d.width + 50, 260);

    dialogSize = getSize();

  }

  /**
   * Same layout as the two-argument constructor, but also records the component that showDialog
   * uses to position the dialog.
   */
  public VTreeLookupDialogBase( Window window, IVPanel panel, Component invoker )
  {
    super( window instanceof Frame ? (Frame) window : null);
    this.window = window;
    this.panel = panel;
    this.invoker = invoker;

    setName("TreeLookupDialog");

    tree = new VTreeComponent();
    tree.setAddButtonVisible(false);
    tree.setRemoveButtonVisible(false);

    cancelButton = new VButton("Cancel");
    selectButton = new VButton("Select");

    JPanel buttons = new JPanel();
    buttons.add(cancelButton.getComponent());
    buttons.add(selectButton.getComponent());

    JPanel borderPanel = new JPanel();
    borderPanel.setLayout(new BorderLayout());
    borderPanel.add(tree.getComponent(), BorderLayout.CENTER);
    borderPanel.add(buttons, BorderLayout.SOUTH);

    getContentPane().add(borderPanel);


    pack();

    Dimension d = getSize();
    setSize(d.width + 50, 260);

    dialogSize = getSize();

  }

  /// Tidy up
  public void dispose() {
    // Each showDialog adds these listeners again, so removing them here keeps one registration per
    // showing and stops the action handler running twice on a later showing.
    cancelButton.removeActionListener(actionMonitor);
    selectButton.removeActionListener(actionMonitor);

    tree.getTree().removeTreeSelectionListener(myTreeSelectionListener);
    super.dispose();
  }

  /// IContextProvider
  public IInstanceComponent getContext()
  {
    // translate relies on this context to find its format and language managers, so without a
    // panel the title stays untranslated.
    if (panel != null) {
      return panel.getContext();
    }

    return null;
  }

  /** Show the dialog
   *  @param top The root node of the tree to show
   *  @param format The index into the language file
   *  @param initialSelection The node selected when the dialog opens
   *  @param lookupSelector The lookup selector or null if not used
   */
  public void showTree(IVNode top, String format, IVNode initialSelection, IVTreeLookupSelector lookupSelector) {
    // The wait cursor stays until showDialog clears it, once the model and buttons are ready.
    setWait(true);

    this.format = format;
    this.lookupSelector = lookupSelector;
    // The title is looked up under the format key plus "Title"; a format of "Region" looks up
    // "RegionTitle".
    setTitle(translate(format + "Title"));

    tree.setModel(new DefaultTreeModel(top));

    // Set up buttons using images
    setUpButtons();

    // Being modal, the setVisible call in showDialog blocks until the dialog is disposed.
    setModal(true);

    showDialog(initialSelection);
  }



  /**
   * The no-argument form does nothing; showing goes through showTree.
   */
  public void showDialog() {
  }


  protected void showDialog(IVNode initialSelection) {
    // event listeners
    selectButton.addActionListener(actionMonitor);
    cancelButton.addActionListener(actionMonitor);

    tree.getTree().addTreeSelectionListener(myTreeSelectionListener);

    // Show the dialog
    setWait(false);
    // Applies the colour set through setBgColor, read fresh on every showing.
    getContentPane().setBackground(bgColor);

    // The focus owner is captured before showing so that focus can be handed back to it once the
    // dialog closes.
    Component oldFocusOwner = GlobalFocusMonitor.getFocusOwner();

    Container parent = window;

    value = null;
    // Undoes any 200x220 resize left by an earlier showing near an invoker.
    setSize(dialogSize);

    // centre in window
    if ( invoker == null)
    {
        int x = 0, y = 0;
        parent = window;
        if (parent != null) {
          Rectangle componentBounds = parent.getBounds();
          // Centres on the window; with window x=100, width 800 and a dialog 350 wide, x = 100 +
          // 400 - 175 = 325.
          x = componentBounds.x + componentBounds.width/2 - dialogSize.width/2;
          y = componentBounds.y + componentBounds.height/2 - dialogSize.height/2;
        }
        setLocation(x, y);
        // Alongside JDialog modality, the global hooks block input to other components for as long
        // as the dialog is up.
        setFalseModal(true);
    }
    else
    if (invoker.getClass().getName().equals("com.cytelin.ui.grids.VEditableGrid"))
    {
       Insets ins = getInsets();
        setSize(ins.left+ins.right+200,ins.top+ins.bottom+220);
        // Adding the locations of the invoker and every ancestor gives its position relative to
        // the outermost container, which for a top-level window is on screen.
        Point point = invoker.getLocation();
        int x = point.x, y = point.y;

        Component invParent = invoker.getParent();
        IVEditableGrid iP = (IVEditableGrid)invoker;
        while ( invParent != null)
        {
            point = invParent.getLocation();
            x += point.x;
            y += point.y;
            invParent=invParent.getParent();
        }
        // Moves the anchor from the grid's top edge to its bottom edge.
        y+=invoker.getSize().height;
     Dimension screen = invoker.getToolkit().getScreenSize();
    int screenHeight = screen.getSize().height;
    int a = (y-parent.getY());
            Rectangle componentBounds = null;
    if (parent!=null) componentBounds = parent.getBounds();
    int compHeight = componentBounds.height;
     // Horizontally, the popup lines up with the owner window's left edge, never less than 0.
     x = parent.getX();
     if (x<0) x=0;
     // place the popup just below the selected row of the grid
     int rh = iP.getTable().getRowHeight();
     int rs = iP.getTable().getSelectedRow();
     int rm = iP.getTable().getRowMargin();
     int rhh =  iP.getTable().getTableHeader().getHeaderRect(1).height;
     // rs is -1 when no row is selected, so i becomes 0 and the popup sits just under the header.
     int i = rs+1;
     int j = i*rh;
     // Caps the row offset at the visible height of the scroll pane, so a row scrolled out of view
     // below never pushes the popup past the grid.
     if ( j > iP.getScrollPane().getBounds().height - rhh)
     {
       j = iP.getScrollPane().getBounds().height - rhh;
     }
     int k =  j + rm + rhh ;
     // Moves up from the grid's bottom to the selected row's bottom; with row height 20, row 2
     // selected, margin 1 and header 24, k = 60 + 1 + 24 = 85, and a grid 300 high shifts y by
     // -215.
     y = y + ( k - iP.getHeight());
        Dimension popup = getSize();
        Dimension dimension = invoker.getSize();
 // When the popup would run off the bottom of the screen, it flips up by its own height plus one
 // row height.
 if ((y + popup.height)> screen.height) y = y - (popup.height + rh);
        setLocation(x, y);

        setFalseModal(true);
        // Asks GlobalFocusMonitor to return focus to the component that had it before the popup
        // opened.
        GlobalFocusMonitor.requestWindowFocus(oldFocusOwner);

    }
    else
    {
        // For any other invoker, the dialog is shrunk to 200x220 plus insets and right-aligned
        // just below the invoker.
        Insets ins = getInsets();
        setSize(ins.left+ins.right+200,ins.top+ins.bottom+220);
        Point point = invoker.getLocation();

        int x = point.x, y = point.y;

        Component invParent = invoker.getParent();
        while ( invParent != null)
        {
            point = invParent.getLocation();
            x += point.x;
            y += point.y;
            invParent=invParent.getParent();
        }
        // right-align the popup with the invoker, just below it
        Dimension popup = getSize();
        Dimension dimension = invoker.getSize();
        // With the invoker at x=400 and 120 wide and a popup 210 wide, x = 400 + 120 - 210 = 310.
        x += dimension.width;
        x-= popup.width;
        y+=invoker.getSize().height;
     Dimension screen = invoker.getToolkit().getScreenSize();
    int screenHeight = screen.getSize().height;     
     if (x<0) x=0;
            Rectangle componentBounds = null;
    if (parent!=null) componentBounds = parent.getBounds();
    int compHeight = componentBounds.height;
    int a = (y-parent.getY());
     // Flips above when the popup would cross the bottom of the screen, moving up by its height
     // plus 25.
     if ((y + popup.height)> screen.height) y = y - (popup.height + 25);
        setLocation(x, y);

        setModal(true);

    }

    // init selection
    Vector v = new Vector();
    // Walks from the initial node up to the root, collecting nodes leaf first.
    for (IVNode n = initialSelection ; n != null ; n = (IVNode) n.getParent()) {
      v.add(n);
    }

    // Reverses into a root-first array as TreePath expects: [leaf, mid, root] becomes [root, mid,
    // leaf].
    int j, i = 0;
    j = v.size();
    Object []array = new Object[j];
    while (j > 0) {
      array[i++] = v.elementAt(--j);
    }

    tree.setSelectionPath(new TreePath(array));

    // enable / disable select
    selectButton.setEnabled(lookupSelector == null? true : lookupSelector.isSelectable(initialSelection));

    // Blocks here until the action handler disposes the dialog.
    setVisible(true);

    // Runs after the dialog closes; it removes the global hooks and returns focus to the previous
    // owner.
    setFalseModal(false);
    GlobalFocusMonitor.requestWindowFocus(oldFocusOwner);

  }


  /**
   * Called from showTree on every showing, so image, font and colour setters called between
   * showings take effect the next time.
   */
  private void setUpButtons() {
    setUpButton(selectButton);
    setUpButton(cancelButton);
  }

  /**
   * Image names are passed as they stand, null included, while a null font or colour leaves the
   * button's own setting.
   */
  private void setUpButton(IVButton button) {
    // correct buttons for graphics
    button.setUpImage(buttonUpImageName);
    button.setUpFocusImage(buttonUpFocusImageName);
    button.setDownImage(buttonDownImageName);
    button.setDisabledImage(buttonDisabledImageName);
    if ( buttonTextFont != null )
    {
      button.setFont(buttonTextFont);
    }
    if ( buttonTextColor != null )
    {
      button.setForeground(buttonTextColor);
    }
  }

  public Component getComponent() {
    return this;
  }

  public IData getSelectedData() {
    return value;
  }

  public void setCaller(Object caller) {
    this.caller = caller;
  }

  public Object getCaller() {
    return caller;
  }


  /**
   * Any source other than the Select button is treated as Cancel.
   */
  public class ActionMonitor implements ActionListener {


    /** Action processor **/
    public void actionPerformed(ActionEvent e){
      Object source = e.getSource();


      if (source == selectButton.getComponent()) { ///< select button

        IVNode n;
        TreePath path = tree.getSelectionPath();
        // With nothing selected, Select yields null data.
        n = path == null ? null : (IVNode) path.getLastPathComponent();

         value = n == null ? null : n.getNodeData();
      }
      else { ///<  cancel button
        value = null;

      }
      // Disposing ends the modal setVisible, and showDialog carries on from there.
      dispose();
      }
    } // end class actionMonitor

 /**
  * Keeps Select enabled only while a node is selected and the lookup selector accepts it.
  */
 protected class MyTreeSelectionListener implements TreeSelectionListener {
   public void valueChanged(TreeSelectionEvent event) {

     IVNode n;
     TreePath path = tree.getSelectionPath();
     n = path == null ? null : (IVNode) path.getLastPathComponent();

     selectButton.setEnabled(n != null && (lookupSelector == null? true : lookupSelector.isSelectable(n)));
   }

 }

  // Make sure we don't stray off modal - screenobjects can tweek our mouse
  public class ModalFixer implements KeyListener, MouseListener, FocusListener
  {
    /**
     * The component inside the dialog that last lost focus; focusGained sends focus back to it
     * whenever focus lands outside the dialog.
     */
    private Component lastFocusOwner;

    public void keyTyped(KeyEvent e) {
        // Make sure we don't do anything with the keyboard unless it is with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent()) ) {
          e.consume();
        }
    }
    public void keyPressed(KeyEvent e) {
        // Make sure we don't do anything with the keyboard unless it is with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent())) {
          e.consume();
        }
    }
    public void keyReleased(KeyEvent e) {
        // Make sure we don't do anything with the keyboard unless it is with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent())) {
          e.consume();
        }
    }
    public void mouseClicked(MouseEvent e) {
        // Make sure we don't do anything with the mouse unless it is with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent()) && !componentAt(e, componentsAllowedWhenModal)) {
          e.consume();
        }
    }
    public void mousePressed(MouseEvent e) {
        // Make sure we don't do anything with the mouse unless it is with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent()) && !componentAt(e, componentsAllowedWhenModal)) {
          e.consume();
        }
    }
    public void mouseReleased(MouseEvent e) {
        // Make sure we don't do anything with the mouse unless it is with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent()) && !componentAt(e, componentsAllowedWhenModal)) {
          e.consume();
        }
    }

    public void mouseEntered(MouseEvent e) {
        // Make sure we don't do anything with the mouse unless it is with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent()) && !componentAt(e, componentsAllowedWhenModal)) {
          e.consume();
        }
    }
    public void mouseExited(MouseEvent e) {
        // Make sure we don't do anything with the mouse unless it is with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent()) && !componentAt(e, componentsAllowedWhenModal)) {
          e.consume();
        }
    }
    public void focusGained(FocusEvent e) {
        // Make sure focus is always with us
        if (VTreeLookupDialogBase.this != e.getComponent() && !VTreeLookupDialogBase.this.isAncestorOf(e.getComponent()) && lastFocusOwner != null) {
          lastFocusOwner.requestFocus();
        }
    }
    public void focusLost(FocusEvent e) {
        // Remember the last of our own components that had focus
        if (VTreeLookupDialogBase.this == e.getComponent() || VTreeLookupDialogBase.this.isAncestorOf(e.getComponent())) {
          lastFocusOwner = e.getComponent();
        }
    }

    /**
     * Converts the event point to screen coordinates, so (5,5) in a component at screen (100,200)
     * becomes (105,205), then tests it against each allowed component's on-screen bounds.
     */
    private boolean componentAt(MouseEvent e, Vector toCheck) {
      Point sourcePoint = e.getComponent().getLocationOnScreen();
      Point p = e.getPoint();
      p.translate(sourcePoint.x, sourcePoint.y);
      for (int i = 0; i < toCheck.size(); i++) {
        Component c = (Component)toCheck.elementAt(i);
        Point onScreen = c.getLocationOnScreen();
        Dimension size = c.getSize();
        Rectangle rect = new Rectangle();
        rect.setLocation(onScreen);
        rect.setSize(size);
        if (rect.contains(p)) {
          return true;
        }
      }

      // Not found
      return false;
    }

  } // end class ModalFixer

  /** Requests focus to the tree when focus is gained. */
  public class FocusMonitor extends  FocusAdapter {

    /**
     * Any focus that reaches a component using this listener is passed on to the tree.
     */
    public void focusGained(FocusEvent e) {
      tree.requestFocus();
    }
  }

  /**
   * True registers a ModalFixer with KeyboardHook for key, mouse and focus events; false removes
   * it and clears the field so a later call can create it again.
   */
  protected void setFalseModal(boolean modal) {
    if (modal) {
      if (modalFixer == null) {
        // Set other components as unusable / unclickable
        modalFixer = new ModalFixer();

        KeyboardHook.addKeyListener(modalFixer);
        KeyboardHook.addMouseListener(modalFixer);
        KeyboardHook.addFocusListener(modalFixer);
      }
    }
    else {
      // Set other components as usable / clickable
      KeyboardHook.removeKeyListener(modalFixer);
      KeyboardHook.removeMouseListener(modalFixer);
      KeyboardHook.removeFocusListener(modalFixer);
      modalFixer = null;
    }
  }


  /**
   * The cursor is set on both the dialog and its parent, so a wait shows wherever the pointer is.
   */
  private void setWait(boolean b) {
    if (b) {
      if (getParent() != null) {
        getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    } else {
      if (getParent() != null) {
        getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }


  /**
   * The managers are looked up once and cached; when either cannot be found, the key is returned
   * untranslated, so "RegionTitle" would appear as the title as it stands.
   */
  private String translate(String text) {

    // Null in gives null out.
    if (text == null) return null; // don't set up
    if (getName() == null) return text; // tough cookies

    if (formatManager == null) {
      formatManager = FormatManagerFactory.findFormatManager(getContext());
    }
    if (languageManager == null) {
      languageManager = LanguageManagerFactory.findLanguageManager(getContext());
    }

    if (formatManager != null && languageManager != null) {
      // The dialog's name, "TreeLookupDialog", is passed along with the key and the language info.
      return formatManager.getOutputJob(getName(), text, languageManager.getLangInfo(null)).toString();
    }
    else {
      return text;
    }
  }


  // Getters and Setters
  public Color getBgColor() {
      return bgColor;
  }

  /**
   * Applied to the content pane at the next showDialog.
   */
  public void setBgColor(Color bgColor) {
      this.bgColor = bgColor;
  }

  /** The internal name of the image in the form manager */
  public void setGridImageName(String gridImageName) {
    this.gridImageName = gridImageName;
  }

  public String getGridImageName() {
    return gridImageName;
  }

  public void setImage(Bitmap image) {
    this.image = image;
  }

  public Bitmap getImage() {
    return image;
  }

  /**
   * Read by setUpButton at the next showTree, as are the other button image names.
   */
  public void setButtonUpImageName(String buttonUpImageName) {
    this.buttonUpImageName = buttonUpImageName;
  }

  public String getButtonUpImageName() {
    return buttonUpImageName;
  }

  public void setButtonDownImageName(String buttonDownImageName) {
    this.buttonDownImageName = buttonDownImageName;
  }

  public String getButtonDownImageName() {
    return buttonDownImageName;
  }

  public void setButtonUpFocusImageName(String buttonUpFocusImageName) {
    this.buttonUpFocusImageName = buttonUpFocusImageName;
  }

  public String getButtonUpFocusImageName() {
    return buttonUpFocusImageName;
  }

  public void setButtonDisabledImageName(String buttonDisabledImageName) {
    this.buttonDisabledImageName = buttonDisabledImageName;
  }

  public String getButtonDisabledImageName() {
    return buttonDisabledImageName;
  }

  public Font getButtonTextFont() {
    return buttonTextFont;
  }

  /**
   * Applied to both buttons at the next showTree; null leaves their own font.
   */
  public void setButtonTextFont(Font buttonTextFont) {
    this.buttonTextFont = buttonTextFont;
  }

  public Color getButtonTextColor() {
    return buttonTextColor;
  }

  public void setButtonTextColor(Color buttonTextColor) {
    this.buttonTextColor = buttonTextColor;
  }

  /**
   * ModalFixer reads the list on every mouse event, so additions take effect even while the dialog
   * is showing.
   */
  public void addComponentAllowedWhenModal(Component c) {
    componentsAllowedWhenModal.addElement(c);
  }

  /**
   * Removes the first matching entry and reports whether one was found.
   */
  public boolean removeComponentAllowedWhenModal(Component c) {
    return componentsAllowedWhenModal.removeElement(c);
  }

}
