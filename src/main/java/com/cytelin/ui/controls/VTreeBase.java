package com.cytelin.ui.controls;

import com.cytelin.ui.iface.ITreePasteService;
import com.cytelin.ui.iface.IVPopupMenu;
import com.cytelin.ui.iface.IVTree;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VFocusRequester;
import com.cytelin.ui.util.VPopupControl;

import java.awt.Component;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * A JTree extension with the following additional features.
 * <ul>  
 * <li> Delayed selection.
 * <li> Cut/paste.
 * </ul>
 *
 *
 * 
 * @see javax.swing.JTree
 */
public class VTreeBase extends JTree implements IVTree
{

    /**
     * The delay to use before selecting and firing the event.
     */
    private int selectionDelay = 500;
    
    /**
     * The timer used to do the delayed selection.
     */
    private Timer timer = null;

    /**
     * For cut/paste - the identifier for what is cut.
     */
    private TreeNode cutTreeNode = null;
    private TreePath cutTreePath = null;
    
	/**
	 * The popup menu which gives access to the functions.
	 */
	private IVPopupMenu popupMenu;

	/**
	 * The popup listener used to watch for popup trigger events.
	 */
	private MouseListener popupListener = new PopupListener();

	/**
	 * The action listener to hook the menu functions.
	 */
	private ActionListener actionMonitor = new ActionMonitor();

	/**
	 * The menu item for cut.
	 */
	private JMenuItem cutMenuItem = null;
	
	/**
	 * The menu item for paste.
	 */
	private JMenuItem pasteMenuItem = null;

    /**
     * The name to use to fetch the paste service.
     */
    private String pasteServiceName = null;

    /**
     * The paste service as specified by the name.
     */
    private ITreePasteService treePasteService = null;

	//------------------------------------------------------------------------
	// Base overrides
	//------------------------------------------------------------------------

    /**
     * On add notification, put up the listeners for popup access.
     */
    public void addNotify()
    {
        super.addNotify();
        
  		// The popup is rebuilt on every add, since it needs the context found from the component's
  		// parents, which exist only once it is added.
  		setUpPopup();
		addMouseListener(popupListener);

    }
    
    /**
     * On remove notification, remove the listeners for popup access.
     */
    public void removeNotify()
    {
        super.removeNotify();
        
        // Removal mirrors addNotify in reverse, so a re-added tree does not stack duplicate
        // listeners.
        removeMouseListener(popupListener);
        unsetUpPopup();
    }

    
    //------------------------------------------------------------------------
    // IVTree methods
    //------------------------------------------------------------------------

    /**
     * Return the base component.
     */
    public Component getComponent()
    {
        return this;
    }
    
    //------------------------------------------------------------------------
    // VTreeBase methods
    //------------------------------------------------------------------------
    
    /**
     * Sets whether or not this component is enabled. In addition to updating the 
	 * state of the control we do the following;
	 * <li>If the flag indicates we are disabling then stop the timer if there is one
	 * <li>Transfer the focus from the component to some other.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        if (!enabled)
        {
            if (timer != null)
                timer.stop();
            // Focus moves away only when disabling, so a disabled tree does not keep keyboard
            // focus; stopping the timer drops any pending selection event.
            if (hasFocus() && !enabled)
                VFocusRequester.transferFocus(this);
        }
    }
    
    /**
     * We need to override this so that we prevent this method from executing
     * if the base class is not enabled.
     */
    public void setSelectionPath(TreePath path)
    {
    	// A disabled tree ignores programmatic selection, which also keeps the popup's reselect
    	// step from changing a disabled tree.
    	if (isEnabled())
    		super.setSelectionPath(path);
    }
    
    /**
     * Broadcast the selection event to all the {@code TreeSelectionListener}s.
     * <p>
     * Override and use Swing Timer for the delay
     * @see javax.swing.event.TreeSelectionEvent
     */
    protected void fireValueChanged(TreeSelectionEvent e) 
    {
        // Stopping the previous timer discards its pending event; only the newest selection event
        // can ever reach listeners.
        if (timer != null)
            timer.stop();

        // Every selection change restarts a one-shot timer, so listeners hear only about a
        // selection that has stayed put for selectionDelay ms; rapid changes (e.g. arrowing
        // through five nodes) fire once, for the last one.
        timer = new TreeTimer(selectionDelay, e);
        timer.setRepeats(false);
        timer.start();
    }

    /**
     * Used as a call back to complete the notification.
     */
    private void superFireValueChanged(TreeSelectionEvent e)
    {
        // Called from the timer on the Swing event thread, after the delay has passed.
        super.fireValueChanged(e);
    }

    /**
     * Set the delay to use before selecting and firing the event.
     * <p>
     * Default is 500ms.
     */
    public void setSelectionDelay (int delay) 
    {
        this.selectionDelay = delay;
    }

    /**
     * Get the delay to use before selecting and firing the event.
     */
    public int getSelectionDelay() 
    {
        return this.selectionDelay;
    }
    
	/**
	 * Set up the pop up menu by creating it and installing the listener.
	 */
	protected void setUpPopup()
	{
		popupMenu = new VPopupMenu(VContextFinder.findContext(this));

        popupMenu.setLabel("Popup Menu");
        popupMenu.setName("popupMenu");
		cutMenuItem= new JMenuItem("cut");
		cutMenuItem.addActionListener(actionMonitor);
		cutMenuItem.setActionCommand("cut");
		cutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
		popupMenu.add(cutMenuItem);
	
		pasteMenuItem = new JMenuItem("paste");
		pasteMenuItem.setEnabled(false);
		pasteMenuItem.addActionListener(actionMonitor);
		pasteMenuItem.setActionCommand("paste");
		pasteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK));
		popupMenu.add(pasteMenuItem);
	}
	
	/**
	 * Unset the pop up menu by removing the listener.
	 */
	protected void unsetUpPopup()
	{
		// Only the action listeners are detached; setUpPopup builds a fresh menu on the next add.
		Component [] comps = popupMenu.getComponents();
		for (int i = 0; i < comps.length; ++i)
			if (comps[i] instanceof JMenuItem)
				((JMenuItem)comps[i]).removeActionListener(actionMonitor);
	}
	
	/**
	 * Show the popup (if we are enabled and were requested).
	 * 
	 * @param e    The mouse event.
	 */
	private void maybeShowPopup(MouseEvent e)
	{
		// Called on both press and release because which one is the popup trigger differs by
		// platform.
		if (e.isPopupTrigger())
		{
		    // With popups globally turned off, the trigger is consumed so no other listener opens
		    // a menu.
		    if (!VPopupControl.allowPopups)
		    {
		        e.consume();
		        return;
		    }
			if (isEnabled())
			{
				TreePath selPath = getPathForLocation(e.getX(), e.getY());
		    	// No menu is shown without a paste service name or when the click is not on a
		    	// node.
		    	if (pasteServiceName != null && selPath != null)
		    	{
		    		// The service is fetched lazily and cached; after a failed lookup it is tried
		    		// again on the next trigger.
		    		if (treePasteService == null)
		    		{
		                IInstanceComponent instanceComponent = VContextFinder.findContext(this);
		                if (instanceComponent != null)
		                {
		                	try
		                	{
			                	treePasteService = (ITreePasteService)ServiceManagerFactory.
		                	        findServiceManager(instanceComponent).getServiceObject(pasteServiceName);
		                	}
		                	catch(VException ve)
		                	{
		                		DebugManagerFactory.findDebugManager(instanceComponent).debug (
		                		        4, getName(),
			                    	    "Paste failed - Error occurred fetching paste service '" + pasteServiceName+"'");
			                    ve.printStackTrace(System.out);
		                	}
		                }
		                else
		                {
		                    System.out.println("ERROR: Instance component could not be found in paste()");
		                }
		    		}
		    		if (treePasteService != null)
		    		{
						cutMenuItem.setEnabled(treePasteService.canCut(selPath));
						// Paste availability depends on the clicked node and on what was last cut,
						// which may be null if nothing was cut.
						pasteMenuItem.setEnabled(treePasteService.canPaste(selPath, cutTreeNode, cutTreePath));

						popupMenu.show(this, e.getX(), e.getY());
						e.consume();
						
						// Make sure that the selection is as the action we perform may have changed it.
						setSelectionPath(selPath);
		    		}
		    	}
			}
		}
	}
	
	/**
	 * Cut the selected node out.
     */
    protected void cut()
    {
        // Cut only records the node and path; nothing leaves the tree until paste succeeds.
        cutTreeNode = (TreeNode)getLastSelectedPathComponent();
		cutTreePath= getLeadSelectionPath();
    }

	/**
	 * Paste the selected node into place.
     */
    protected void paste()
    {
        // The context is found before the service check because the failure branches below also
        // log through it.
        IInstanceComponent instanceComponent = VContextFinder.findContext(this);

		if (treePasteService == null)
		{
            if (instanceComponent != null)
            {
            	try
            	{
                	treePasteService = (ITreePasteService)ServiceManagerFactory.
            	        findServiceManager(instanceComponent).getServiceObject(pasteServiceName);
            	}
            	catch(VException ve)
            	{
            		DebugManagerFactory.findDebugManager(instanceComponent).debug (
            		        4, getName(),
		                    "Paste failed - Error occurred fetching paste service '" + pasteServiceName+"'");
                    ve.printStackTrace(System.out);
            	}
            }
            else
            {
                System.out.println("ERROR: Instance component could not be found in paste()");
            }
		}
		if (treePasteService != null)
		{
			// Work out which is newParent and which is node
			TreeNode parentNode;
			// The paste target is the selected node, not the point that was clicked.
			parentNode = (TreeNode)getLastSelectedPathComponent();
			if (parentNode instanceof DefaultMutableTreeNode  && cutTreeNode instanceof DefaultMutableTreeNode)
			{
				// The cut is cleared only when the service reports success, so a failed paste can
				// be retried.
				if (treePasteService.paste((DefaultMutableTreeNode)parentNode, (DefaultMutableTreeNode)cutTreeNode, this))
				{
					cutTreeNode = null;
					cutTreePath= null;
				}
			}
			else
			{
				if (instanceComponent != null)
				{
		    		DebugManagerFactory.findDebugManager(instanceComponent).debug (
		    		        4, getName(),
		                "Paste failed - nodes of wrong type");
				}
				
			}
		}
		else
		{
			if (instanceComponent != null)
			{
	    		DebugManagerFactory.findDebugManager(instanceComponent).debug (
	    		        4, getName(),
	                "Paste failed - paste service '" + pasteServiceName +"' could not be found");
			}
		}
    }

    /**
     * Handle the menu events here.
     */
    protected void menuEvent(String s)
    {
	    // Commands match the action command strings set in setUpPopup.
	    if (s.equals("cut"))
	     	cut();
	    else if (s.equals("paste"))
	     	paste();
    }
    
    /**
     * Set the name used to fetch the tree paste service.
     */
    public void setPasteServiceName(String pasteServiceName) 
    {
        this.pasteServiceName = pasteServiceName;
    }
    
    /**
     * Get the name used to fetch the tree paste service.
     */
    public String getPasteServiceName() 
    {
        return this.pasteServiceName;
    }
    
    /**
	 * Inner class that handles the mouse actions
	 */
	class PopupListener extends MouseAdapter
	{
	    public void mousePressed(MouseEvent e)
	    {
	        maybeShowPopup(e);
	    }
	
	    public void mouseReleased(MouseEvent e)
	    {
	        maybeShowPopup(e);
	    }
	}

	/**
	 * Inner class that handles the menu events.
	 */
   	public class ActionMonitor implements ActionListener
   	{
		/**
        * This method overrides the actionPerformed method.
        * @param actionEvent  The event
        */
		public void actionPerformed(ActionEvent actionEvent)
		{
			String s= actionEvent.getActionCommand();
		
			// Handle the menu action
			menuEvent(s);
		}
	}
    
    /////////////////////////////////////////////////
    // Private inner class for the delay.
    /////////////////////////////////////////////////
    
    /**
     * Private inner class that handles the delay mechanism.
     */
    private class TreeTimer extends Timer implements ActionListener 
    {
        private TreeSelectionEvent event = null;
        private TreePath [] oldPaths = null;
        
        /**
         * Constructor
         * @param delay  The delay to wait before selecting the current selection.
         * @param event  The selection event that generated this delay.
         */
        public TreeTimer(int delay, TreeSelectionEvent event)
        {
            super(delay, null);
            addActionListener(this);
            this.event = event;
            // The selection is captured when the timer is created, so on timeout it can be
            // compared with what is selected then.
            oldPaths = getSelectionPaths();
        }
        
        /**
         * Handle the timer timeout
         * @param e  The event
         */
        public void actionPerformed(ActionEvent e)
        {
            // fire only if new selection equals old selection,
            // otherwise return without doing anything
            TreePath [] curPaths = getSelectionPaths();
            // Null means an empty selection; the event fires only if both snapshots are null, i.e.
            // the selection stayed empty.
            if (oldPaths == null || curPaths == null)
            {
                // An empty selection is reported as null
                if (oldPaths == curPaths)
                    superFireValueChanged(event);
                return;
            }
            // Paths are compared in order, so the same paths in a different order count as a
            // change and nothing fires.
            if (oldPaths.length != curPaths.length)
                return;
            boolean equal = true;
            for (int i = 0; i < oldPaths.length; i++)
                if (!oldPaths[i].equals(curPaths[i]))
                    { equal = false; break; }
            if (equal)
                superFireValueChanged(event);
        }
    }

}
