package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IGridTable;
import com.cytelin.ui.iface.IVLookupList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.FocusManager;

/**
 * List with inbuilt key event handling designed for lookup use
 */
public class VLookupListBase extends VSelectionList implements IVLookupList
{
    private Vector listeners = null;
    private Vector listenerTargets;
    
    /**
     * VLookupList constructor
     */
    public VLookupListBase()
    {
        setName("lookupList");
        // Two columns by default.
        setCols(2);
    }


    /**
     * Intercept focus request and route it to underlying grid
     */
    public void requestFocus()
    {
        getTable().requestFocus();
    }


    /**
     * Adds an ActionListener to the list.
     * @param l the ActionListener to be added
     */
    public void addActionListener(ActionListener l) 
    {
        if (listeners == null)
        {
            listeners = new Vector(1, 1);
        }
	
        listeners.addElement(l);	
    }


    /**
     * Removes an ActionListener from the list.
     *
     * @param l the listener to be removed
     */
    public void removeActionListener(ActionListener l) 
    {
        if (listeners != null)
        {	
            // Removes only the first matching entry if a listener was added twice.
            listeners.remove(l);
        }
    }

    /**
     * Generate an action event notifying listeners that an
     * entry has been selected
     */
    protected void generateActionPerformed()
    {
        if (listeners != null)
        {
            // The command is the list name plus "Select", so "lookupList" gives
            // "lookupListSelect".
            ActionEvent evt = 
                    new ActionEvent(this, 
                                    ActionEvent.ACTION_FIRST, 
                                    getName() + "Select");
			
            // Listeners are called in the order they were added.
            for (int i = 0; i < listeners.size(); i++)
            {
                ((ActionListener)listeners.elementAt(i)).
                                    actionPerformed(evt);
            }
        }
    }
    
    protected IGridTable createTable()
    {
		return new LookupTable();
    }
    
    
    /**
     * Lookup table extends edittable table so that cell 
     * entry/Lookup related events can be caught 
     */
    protected class LookupTable extends VEditableListBase.ListTable
    {
		private MouseListener mouseHandler = new MouseHandler();
		
		/**
		 * LookupList table constructor
		 */
		public LookupTable()
		{
            super();
		}
		
		public void processKeyEvent (KeyEvent e)
		{
			int keyCode = e.getKeyCode ();
			int id = e.getID ();
			
			// if the tab key is pressed, move focus to the 
			// next or previous component
			
			if (keyCode == KeyEvent.VK_TAB)
			{
				// consume key event so it cannot be processed by the coach
				e.consume ();
				
				// Tab is consumed for every event type, but focus moves only on the press, so one
				// press moves focus once.
				if (KeyEvent.KEY_PRESSED == id)
				{
					// if the shift key is down
					boolean shiftDown = (e.getModifiers () & 
						InputEvent.SHIFT_MASK) != 0;
					
					if (shiftDown)
					{
						FocusManager.getCurrentManager ().focusPreviousComponent 
							(this);
					}
					else
					{
						FocusManager.getCurrentManager ().focusNextComponent
							(this);
					}						
					deactivateFocusManager ();
				}				
			}
			else if (keyCode == KeyEvent.VK_SPACE || keyCode == KeyEvent.VK_ENTER)
			{
				// select only when the key is released
				if (KeyEvent.KEY_RELEASED == id)
				{
					// process the key event
					super.processKeyEvent (e);
					
					// consume key event so it cannot be processed by the coach
					e.consume ();
					
					// generate action event to notify action listeners
					// that an entry has been selected
					generateActionPerformed ();	
				}
			}
			else
			{
				super.processKeyEvent (e);
			}					
		}
		
		/**
		 * Provided so that subclasses can easily attach mouse listeners to the table
		 */
		public void addNotify()
		{
			// Added on addNotify and removed on removeNotify so repeated attach and detach never
			// registers the handler twice.
			addMouseListener (mouseHandler);
			
			// notify the "peer"
			super.addNotify ();
		}
		

		/**
		 * Provided so that subclasses can easily remove mouse listeners to the table
		 */
		public void removeNotify()
		{
			removeMouseListener (mouseHandler);
			
			// notify the "peer"
			super.removeNotify ();
		}
		

    }
   

    public class MouseHandler extends MouseAdapter
    {
		public MouseHandler()
		{
		}
		
		public void mouseClicked (MouseEvent e)
		{
			// Only an exact click count of 2 selects; a third click in a row does not.
			if (e.getClickCount () == 2)
			{
				// generate double click event here
				generateActionPerformed ();	
			}
		}

    }
    
}
