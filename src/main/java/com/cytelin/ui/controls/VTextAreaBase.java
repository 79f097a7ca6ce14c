/*
 * Extends the Swing text area with mandatory-field tracking, a one-step undo, right-click menus
 * and a cap on text length. The paths that change text here (setText, the cut, paste and delete
 * commands, and key releases) end in checkMandatory and checkTextChange. Those keep the shared
 * IMandatoryList in step and tell empty-text listeners when the text turns blank or non-blank.
 * Listeners and both popup menus are built in addNotify and torn down in removeNotify. Keyboard
 * shortcuts are served by matching keystrokes against the enabled menu's accelerators, and
 * MaxLengthDocument refuses insertions that would pass maxValidLength.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVPopupMenu;
import com.cytelin.ui.iface.IVTextArea;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VFocusRequester;
import com.cytelin.ui.util.VPopupControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Acts as the ActionListener for every popup menu item, so all menu clicks arrive in
 * actionPerformed and are dispatched by their action command.
 */
public class VTextAreaBase extends JTextArea implements ActionListener, IVTextArea
{
	private boolean useActionSupport = false;
	private boolean mandatory = false;
	private Color mandatoryBorderColour = null;
	private Color disabledMandatoryBorderColour = null;
	protected IVPopupMenu enabledPopupMenu;
	protected IVPopupMenu disabledPopupMenu;
	/**
	 * List of mandatory components shared with other controls; checkMandatory adds or removes this
	 * field to match the mandatory flag. When null, that bookkeeping is skipped.
	 */
	private IMandatoryList mandatoryList;
	protected Vector emptyTextListeners = new Vector();
	/**
	 * Last empty or non-empty state reported to listeners; it starts true, so listeners hear
	 * nothing until the text first becomes non-blank.
	 */
	private boolean emptyText = true;
	/**
	 * Undo target: the text as of the last setText call with saveValue true. newText holds the
	 * text that undo replaced, for redo.
	 */
	private String oldText = null;
	private String newText = null;
	/**
	 * Consulted for the btnMissing button and for the findMandatory and showMandatoryButton
	 * commands; when null, those menu entries are hidden and those commands do nothing.
	 */
	protected IVPanel panel = null;

	private MouseListener popupListener = new PopupListener();
	private FocusListener focusMonitor = new FocusMonitor();
	private KeyListener keyMonitor = new KeyMonitor();	
	/**
	 * Optional bounds on trimmed text length used by isTextValid; maxValidLength also caps raw
	 * length in MaxLengthDocument. Null means no bound.
	 */
	protected Integer minValidLength = null;
	protected Integer maxValidLength = null;

	/**
	 * Kept as fields so maybeShowPopup can show or hide the mandatory entries and their separator
	 * on each click.
	 */
	protected JCheckBoxMenuItem disabledMissingMenuItem = null;
	protected JCheckBoxMenuItem enabledMissingMenuItem = null;
	protected JMenuItem disabledFindMandatoryMenuItem = null;
	protected JMenuItem enabledFindMandatoryMenuItem = null;
	protected JPopupMenu.Separator disabledSeparator = null;
	protected JPopupMenu.Separator enabledSeparator = null;
	
	public VTextAreaBase()
	{
		super();
		setName("VTextArea");
	}
	
	/**
	 * Focus is moved away before disabling so a disabled field isn't left holding it; the
	 * mandatory list is rechecked because isMandatoryValid treats a disabled field as valid.
	 */
	public void setEnabled(boolean enabled)
	{	
		if ( hasFocus() && enabled == false )
			VFocusRequester.transferFocus(this);

		super.setEnabled(enabled);
		checkMandatory();
	}

	public Component getComponent()
	{
		return this;
	}

	/**
	 * Reverses addNotify; detaching the listeners here keeps a re-added component from registering
	 * them twice.
	 */
	public void removeNotify()
	{
		removeMouseListener(popupListener);
		removeFocusListener(focusMonitor);
		removeKeyListener(keyMonitor);
		unsetUpPopup();
		super.removeNotify();
	}
	
	/**
	 * The new listener is told the current state at once, then only on later transitions fired by
	 * checkTextChange.
	 */
	public void addEmptyTextListener(IEmptyTextListener listener)
	{
		emptyTextListeners.addElement(listener);
		listener.textStateChanged(isEmpty());
	}
	
	public void removeEmptyTextListener(IEmptyTextListener listener)
	{
		emptyTextListeners.removeElement(listener);
	}
	
	public void setText(String text)
	{
		setText(text,true);
	}
	
	/**
	 * With saveValue false, as used by undo and redo, the undo point is kept, so undo and redo can
	 * swap between the two texts repeatedly.
	 */
	public void setText(String text, boolean saveValue)
	{
		super.setText(text);
		checkTextChange();
		checkMandatory();
		if (saveValue)
			oldText = getText();
	}
	
	/**
	 * Fires only when blankness changes: typing "a" then "ab" into an empty field notifies once
	 * with false, and clearing it notifies once with true. Whitespace-only text counts as empty
	 * through isEmpty.
	 */
	protected void checkTextChange()
	{
		boolean emptyNewText = isEmpty();
		
		if (emptyNewText != emptyText)
		{
			emptyText = emptyNewText;
			Enumeration enumeration = emptyTextListeners.elements();
			while (enumeration.hasMoreElements())
			{
				IEmptyTextListener listener = (IEmptyTextListener)enumeration.nextElement();
				listener.textStateChanged(emptyText);
			}
		}
	}
	
	/**
	 * Detaches this class from each JMenuItem in both menus; the next addNotify builds new menus.
	 */
	protected void unsetUpPopup()
	{
		// Enumerate through the components in the popup menu and remove the listener from each
		Component[] comps = disabledPopupMenu.getComponents();
		for (int i=0; i<comps.length; i++)
		{
			if (comps[i] instanceof JMenuItem)
			{
				((JMenuItem)comps[i]).removeActionListener(this);
			}
		}

		// Enumerate through the components in the popup menu and remove the listener from each
		comps = enabledPopupMenu.getComponents();
		for (int i=0; i<comps.length; i++)
		{
			if (comps[i] instanceof JMenuItem)
			{
				((JMenuItem)comps[i]).removeActionListener(this);
			}
		}
	}
	/**
	 * The disabled menu offers only copy plus the mandatory entries, and the enabled one adds the
	 * editing commands. Each item's action command matches a branch of menuEvent, and the enabled
	 * menu's accelerators are what KeyMonitor.keyPressed matches keystrokes against.
	 */
	protected void setUpPopups()
	{		
		// Create the disabled popup menu
		disabledPopupMenu = new VPopupMenu(VContextFinder.findContext(this));
		disabledPopupMenu.setLabel("Popup Menu");
		disabledPopupMenu.setName("popupMenu");
		
		// Construct your popup menu
		JMenuItem item;
		item = new JMenuItem("copy");
		item.addActionListener(this);
		item.setActionCommand("copy");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		disabledPopupMenu.add(item);
		disabledSeparator = new JPopupMenu.Separator();
		disabledPopupMenu.add(disabledSeparator);
		disabledFindMandatoryMenuItem = new JMenuItem("findMandatory");
		disabledFindMandatoryMenuItem.addActionListener(this);
		disabledFindMandatoryMenuItem.setActionCommand("findMandatory");
		disabledPopupMenu.add(disabledFindMandatoryMenuItem);

		disabledMissingMenuItem = new JCheckBoxMenuItem("showMandatoryButton", true);
		disabledMissingMenuItem.addActionListener(this);
		disabledMissingMenuItem.setActionCommand("showMandatoryButton");
		disabledPopupMenu.add(disabledMissingMenuItem);	
			

		// Now create the enabled popup menu
		enabledPopupMenu = new VPopupMenu(VContextFinder.findContext(this));
		enabledPopupMenu.setLabel("Popup Menu");
		enabledPopupMenu.setName("popupMenu");
		
		// Construct your popup menu
		item = new JMenuItem("cut");
		item.addActionListener(this);
		item.setActionCommand("cut");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
		enabledPopupMenu.add(item);

		item = new JMenuItem("copy");
		item.addActionListener(this);
		item.setActionCommand("copy");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		enabledPopupMenu.add(item);

		item = new JMenuItem("paste");
		item.addActionListener(this);
		item.setActionCommand("paste");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
		enabledPopupMenu.add(item);

		item = new JMenuItem("delete");
		item.addActionListener(this);
		item.setActionCommand("delete");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		enabledPopupMenu.add(item);
		
		enabledPopupMenu.add(new JPopupMenu.Separator());

		item = new JMenuItem("undo");
		item.addActionListener(this);
		item.setActionCommand("undo");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
		enabledPopupMenu.add(item);

		item = new JMenuItem("redo");
		item.addActionListener(this);
		item.setActionCommand("redo");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.CTRL_MASK));
		enabledPopupMenu.add(item);
		
		enabledPopupMenu.add(new JPopupMenu.Separator());

		item = new JMenuItem("selectAll");
		item.addActionListener(this);
		item.setActionCommand("selectAll");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
		enabledPopupMenu.add(item);
		
		enabledSeparator = new JPopupMenu.Separator();
		enabledPopupMenu.add(enabledSeparator);
		enabledFindMandatoryMenuItem = new JMenuItem("findMandatory");
		enabledFindMandatoryMenuItem.addActionListener(this);
		enabledFindMandatoryMenuItem.setActionCommand("findMandatory");
		enabledPopupMenu.add(enabledFindMandatoryMenuItem);

		enabledMissingMenuItem = new JCheckBoxMenuItem("showMandatoryButton", true);
		enabledMissingMenuItem.addActionListener(this);
		enabledMissingMenuItem.setActionCommand("showMandatoryButton");
		enabledPopupMenu.add(enabledMissingMenuItem);	
	}

	/**
	 * Each add attaches the three listeners and rebuilds both popups with new items, matching the
	 * teardown in removeNotify.
	 */
	public void addNotify()
	{
		super.addNotify();
		addMouseListener(popupListener);
		addFocusListener(focusMonitor);
		addKeyListener(keyMonitor);	
		setUpPopups();
	}

	/**
	 * Gets the useActionSupport.
	 * @return Returns a boolean
	 */
	public boolean getUseActionSupport()
	{
		return useActionSupport;
	}

	/**
	 * Sets the useActionSupport.
	 * @param useActionSupport The useActionSupport to set
	 */
	public void setUseActionSupport(boolean useActionSupport)
	{
		this.useActionSupport = useActionSupport;
	}

	/**
	 * Method isMandatory.
	 * @return boolean
	 */
	public boolean isMandatory()
	{
		return mandatory;
	}

	/**
	 * Method setMandatory.
	 * @param flag
	 */
	public void setMandatory(boolean flag)
	{
		mandatory = flag;
		checkMandatory();
	}

	/**
	 * Method setPanel.
	 * @param panel
	 */
	public void setPanel(IVPanel panel)
	{
		this.panel = panel;
	}

	private void maybeShowPopup(MouseEvent e)
	{
		// Only modifiers exactly equal to BUTTON3_MASK qualify, so a right click with Shift or
		// Ctrl held opens no menu here.
		if (e.getModifiers() == InputEvent.BUTTON3_MASK)
		{
			// With popups switched off globally, the click is still consumed and no menu opens.
			if (!VPopupControl.allowPopups)
			{
				e.consume();
				return;
			}
			if (isEnabled())
			{
				// Set up the menu items status
				if (panel != null)
				{
					// The mandatory entries show only when the panel holds a component named
					// btnMissing, and the checkbox mirrors that button's current visibility.
					IVButton missingButton = (IVButton) panel.getComponentByName("btnMissing");
					if (missingButton != null)
					{
						enabledMissingMenuItem.setVisible(true);
						enabledFindMandatoryMenuItem.setVisible(true);
						enabledSeparator.setVisible(true);
						enabledMissingMenuItem.setSelected(missingButton.isVisible());
					}
					else
					{
						enabledMissingMenuItem.setVisible(false);
						enabledFindMandatoryMenuItem.setVisible(false);
						enabledSeparator.setVisible(false);
					}
				}
				else
				{
					enabledMissingMenuItem.setVisible(false);
					enabledFindMandatoryMenuItem.setVisible(false);
					enabledSeparator.setVisible(false);
				}
				enabledPopupMenu.show(this, e.getX(), e.getY());			
			}
			else
			{
				// Set up the menu items status
				if (panel != null)
				{
					// Same rule as the enabled branch, applied to the copy-only menu.
					IVButton missingButton = (IVButton) panel.getComponentByName("btnMissing");
					if (missingButton != null)
					{
						disabledMissingMenuItem.setVisible(true);
						disabledFindMandatoryMenuItem.setVisible(true);
						disabledSeparator.setVisible(true);
						disabledMissingMenuItem.setSelected(missingButton.isVisible());
					}
					else
					{
						disabledMissingMenuItem.setVisible(false);
						disabledFindMandatoryMenuItem.setVisible(false);
						disabledSeparator.setVisible(false);
					}
				}
				else
				{
					disabledMissingMenuItem.setVisible(false);
					disabledFindMandatoryMenuItem.setVisible(false);
					disabledSeparator.setVisible(false);
				}
				disabledPopupMenu.show(this, e.getX(), e.getY());			
			}
			// Consumed for every qualifying right click, whichever menu was shown.
			e.consume();
		}
	}
	
	public void actionPerformed(ActionEvent event)
	{	
		String command = event.getActionCommand();
		menuEvent(command);		
	}
	
	/**
	 * Commands come from menu clicks and from matching keystrokes; an unknown command is ignored.
	 */
	protected void menuEvent(String command)
	{
		if (command.equals("cut"))
		{
			// Cut, paste and delete change the document without going through setText, so the
			// mandatory and empty-state checks are run explicitly.
			cut();
			checkMandatory();
			checkTextChange();
		}
		else if (command.equals("copy"))
		{
			copy();
		}
		else if (command.equals("paste"))
		{
			paste();
			checkMandatory();
			checkTextChange();
		}
		else if (command.equals("delete"))
		{
			replaceSelection("");
			checkMandatory();
			checkTextChange();
		}
		else if (command.equals("undo"))
		{
			// Stores the current text for redo, turning null into an empty string, then restores
			// the undo point without replacing it. Example: after setText("a") the user types
			// "abc"; undo shows "a", redo shows "abc", and undo again shows "a".
			newText = getText();
			if (newText==null)
				newText = "";
			setText(oldText,false);
		}
		else if (command.equals("redo"))
		{
			// Redo does nothing until an undo has stored newText.
			if (newText!=null)
				setText(newText,false);
		}
		else if (command.equals("selectAll"))
		{
			selectAll();
		}
		else if (command.equals("findMandatory"))
		{
			if (panel != null)
				panel.findMandatory();
		}
		else if (command.equals("showMandatoryButton"))
		{
			if (panel != null)
				panel.showMandatoryButton();
		}
	}
	
	public void setMandatoryList(IMandatoryList mandatoryList)
	{
		this.mandatoryList = mandatoryList;
		checkMandatory();
	}
	
	public IMandatoryList getMandatoryList()
	{
		return this.mandatoryList;
	}

	/**
	 * Blank text always passes here, since presence is judged by isMandatoryValid. Otherwise the
	 * trimmed length must lie within the set bounds: with minValidLength 3, "  ab " trims to 2
	 * characters and fails.
	 */
	public boolean isTextValid()
	{
		String text = getText();

		if (text == null || text.trim().length() == 0)
		{
			return true;
		}
		else
		{
			int length = text.trim().length();
			if (minValidLength!=null && length<minValidLength.intValue())
			{
				return false;
			}
			else if (maxValidLength!=null && length>maxValidLength.intValue())
			{
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Satisfied when the text is non-blank, the field is disabled or hidden, or it sits under a
	 * disabled tab; only an empty, enabled, visible field on enabled tabs fails.
	 */
	public boolean isMandatoryValid()
	{
		if (!isEmpty())
		{
			return true;
		}
		else if (!isEnabled() || !isVisible())
		{
			return true;
		}
		else
		{
			Component childComponent = this;
			Container parentComponent = childComponent.getParent();

			// Iterate up through the hierachy to find any 'Enabled' tabbed panes.
			// If a 'Disabled' tabbedPane is found break out of the method the pretend that the IVComponent is valid by returning true!
			while (parentComponent != null)
			{
				// If the parent is a tabbedPane then check if the componentthat the childComponent is embedded within is disabled!
				if (parentComponent instanceof JTabbedPane)
				{
					// At each tabbed-pane ancestor, the tab holding the branch walked so far
					// decides; the walk ends at the top of the hierarchy.
					JTabbedPane tabbedPane = (JTabbedPane) parentComponent;
					int index = tabbedPane.indexOfComponent(childComponent);
					if (!tabbedPane.isEnabledAt(index))
					{
						return true; // !
					}
				}
				childComponent = parentComponent;
				parentComponent = childComponent.getParent();
			}

			return false;
		}
	}

	/**
	 * Sets the mandatoryBorderColour.
	 * @param mandatoryBorderColour The mandatoryBorderColour to set
	 */
	public void setMandatoryBorderColour(Color mandatoryBorderColour)
	{
		this.mandatoryBorderColour = mandatoryBorderColour;
	}

	/**
	 * Gets the mandatoryBorderColour.
	 * @return Returns a Color
	 */
	public Color getMandatoryBorderColour()
	{
		return mandatoryBorderColour;
	}

	/**
	 * Sets the disabledMandatoryBorderColour.
	 * @param disabledMandatoryBorderColour The disabledMandatoryBorderColour to set
	 */
	public void setDisabledMandatoryBorderColour(Color disabledMandatoryBorderColour)
	{
		this.disabledMandatoryBorderColour = disabledMandatoryBorderColour;
	}

	/**
	 * Gets the disabledMandatoryBorderColour.
	 * @return Returns a Color
	 */
	public Color getDisabledMandatoryBorderColour()
	{
		return disabledMandatoryBorderColour;
	}

	/**
	 * Returns true if there is no text in the text component
	 * @return boolean
	 */
	public boolean isEmpty()
	{
		if (getText() == null || getText().trim().length()==0 )
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Keeps list membership in line with the mandatory flag without adding duplicates, then calls
	 * checkMandatoryList. Without a list, nothing happens.
	 */
	protected void checkMandatory()
	{	
		if (mandatoryList != null)
		{
			if (mandatory)
			{
				if (!mandatoryList.contains(this))
				{
					mandatoryList.add(this);
				}
			}
			else
			{
				if (mandatoryList.contains(this))
				{
					mandatoryList.remove(this);
				}
			}
			
			mandatoryList.checkMandatoryList();
		}
	}

	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.IVAttribute#getValue()
	 */
	public Object getValue()
	{
		return getText();
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.IVAttribute#setValue(java.lang.Object)
	 */
	public void setValue(Object value)
	{
		// A null value passes null to setText rather than the string "null".
		if (value == null)
		{
			setText(null);
		}
		else
		{
			setText(value.toString());
		}
	}
	
	/**
	 * JTextArea builds its document through this method, so each instance starts with a
	 * MaxLengthDocument.
	 */
	protected Document createDefaultModel() {
		return new MaxLengthDocument();
	}

	public void setMinValidLength(int minValidLength)
	{
		this.minValidLength = new Integer(minValidLength);
	}
	
	/**
	 * Returns -1 when no bound has been set, as getMaxValidLength does.
	 */
	public int getMinValidLength()
	{
		if (minValidLength!=null)
			return minValidLength.intValue();
		else
			return -1;
	}
	
	public void setMaxValidLength(int maxValidLength)
	{
		this.maxValidLength = new Integer(maxValidLength);
	}
	
	public int getMaxValidLength()
	{
		if (maxValidLength!=null)
			return maxValidLength.intValue();
		else
			return -1;
	}
	
	/**
	 * Counts raw characters, spaces included, unlike isTextValid, which trims. Example:
	 * maxValidLength 5, data "abcd", inserted "ef" gives 6, so false is returned after a level 8
	 * debug message and a beep.
	 */
	private boolean checkMaxLength(String data, String inserted)
	{
		if (maxValidLength!=null)
		{
			int length = inserted.length();
			if (data!=null)
				length+=data.length();
			if (length>maxValidLength.intValue())
			{
				IDebugManager debugManager = DebugManagerFactory.findDebugManager(VContextFinder.findContext(this));
				debugManager.debug(8, getName(), "BEEP!: Insert unsuccessful: String now too long: inserting "+inserted+" into "+getText()+" (maximum length = "+maxValidLength+")");
				beep();
				return false;
			}
		}
		return true;
	}
	
	private void beep()
	{
		Toolkit.getDefaultToolkit().beep();
	}

	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.IVTextComponent#requestMandatoryFocus()
	 */
	public void requestMandatoryFocus()
	{
		requestFocus();
	}
	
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
	 * Method processFocusEvent.
	 * @param e
	 */
	public void processFocusEvent(FocusEvent e)
	{
		super.processFocusEvent(e);
	}
	
	/**
	 * Selects all text whenever the field gains focus, so typing replaces the existing value.
	 */
	public class FocusMonitor extends FocusAdapter
	{
		public void focusGained(FocusEvent evt)
		{
			selectAll();		
		}
	}
	
	public class KeyMonitor extends KeyAdapter
	{
		/**
		 * Enter is consumed on release, and the checks run after each key release, which catches
		 * edits made by ordinary typing.
		 */
		public void keyReleased(KeyEvent keyEvent)
		{
			if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER)
				keyEvent.consume();
			checkMandatory();
			checkTextChange();
		}

		/**
		 * Runs the enabled menu's command for a keystroke matching one of its accelerators and
		 * consumes the event so the default key binding does not also act. Delete with an empty
		 * selection returns unconsumed and is left to the default handling.
		 */
		public void keyPressed(KeyEvent keyEvent)
		{
			// Search the popup menu to see if any of the components of the popup menu has a key stroke that matches this event.
			// If so simulate the action and consume the event.
			KeyStroke thisKeyStroke = KeyStroke.getKeyStrokeForEvent(keyEvent);

			Component[] comps = enabledPopupMenu.getComponents();
			for (int i=0; i<comps.length; i++)
			{
				if (comps[i] instanceof JMenuItem)
				{
					JMenuItem menuItem = (JMenuItem) comps[i];
					KeyStroke keyStroke = menuItem.getAccelerator();

					if (thisKeyStroke.equals(keyStroke))
					{
						if (menuItem.getActionCommand().equalsIgnoreCase("delete") && getSelectionStart()==getSelectionEnd())
							return;
						menuEvent(menuItem.getActionCommand());
						keyEvent.consume();
						return;
					}
				}
			}
		}
		
	} 
	
	/**
	 * Plain document that applies maxValidLength to insertions and partial replacements.
	 */
	public class MaxLengthDocument extends PlainDocument {
		public MaxLengthDocument() {
			super();
		}
		/**
		 * Only inserts the string if the resulting text does not exceed the maximum valid length.
		 */
		public void insertString(int offs, String inserted, AttributeSet attr) throws BadLocationException {
			// Null or empty insertions are dropped before any length check, so they never beep.
			if (inserted == null || inserted.length()==0) {
			   return;
			}

			// Checked against the whole current text, so the offset does not affect the result.
			if (checkMaxLength(getText(0,getLength()),inserted))
			{
				super.insertString(offs, inserted, attr);
			}
		}

		/**
		 * Leaves the existing text in place if an edit's replacing text would exceed the maximum valid
		 * length; a replacement of the whole text (setText) is checked by insertString alone.
		 */
		public void replace(int offs, int length, String inserted, AttributeSet attrs) throws BadLocationException {
			// For a partial replace, the text that would remain after removing the span is checked
			// together with the new text: with maxValidLength 5 and "abc", replacing "b" (offs 1,
			// length 1) with "wxyz" leaves "ac" plus 4 characters, which makes 6, so nothing
			// changes.
			if (inserted != null && inserted.length()>0 && (offs>0 || length<getLength())
				&& !checkMaxLength(getText(0,offs)+getText(offs+length,getLength()-offs-length),inserted))
			{
				return;
			}
			super.replace(offs, length, inserted, attrs);
		}
	}
}
