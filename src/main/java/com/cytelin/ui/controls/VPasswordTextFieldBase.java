/*
 * Shows a password as one asterisk per character while the real characters are kept in
 * passwordText. PasswordDocument applies each insert and remove to both passwordText and the
 * asterisk text at the same offsets, so their lengths match, and getText returns passwordText
 * instead of the displayed text. Cut and copy only beep, the context menu offers neither, and
 * inserts that would exceed the inherited maximum valid length are refused with a beep.
 * maybeShowPopup picks between the enabled and disabled menus built in setUpPopups.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVPasswordTextField;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VPopupControl;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class VPasswordTextFieldBase extends VTextField implements IVPasswordTextField
{
	// =====================================================
	// fields
	// =====================================================
	private String passwordText = "";
	
	// =====================================================
	// construction
	// =====================================================
	public VPasswordTextFieldBase()
	{
	}
	
	public VPasswordTextFieldBase(String mask)
	{
		super(mask);
	}
	
	// =====================================================
	// property methods
	// =====================================================
	public String getText()
	{
		// Returns the real characters, not the asterisks held by the document.
		return this.passwordText;
	}

	// =====================================================
	// text editing methods
	// =====================================================
	public void cut()
	{
		// Beeps instead of exporting text, so these calls never put the password on the clipboard;
		// copy does the same.
		this.getToolkit().beep();
	}
	
	public void copy()
	{
		this.getToolkit().beep();
	}
	
	// =====================================================
	// model creation
	// =====================================================
	protected Document createDefaultModel()
	{
		// Installs PasswordDocument, which keeps passwordText in step with the displayed
		// asterisks.
		return new PasswordDocument();
	}
	
	private boolean checkMaxLength(String data, String str)
	{
		// A getMaxValidLength of -1 means no limit. Otherwise the current length plus the insert
		// must not exceed the limit: with a limit of 8 and 6 characters held, a 3-character paste
		// gives 9 and is refused with a beep.
		if (this.getMaxValidLength() != -1)
		{
			int length = str.length();
			if (data != null)
			{
				length = length + data.length();
			}
			if (length > this.getMaxValidLength())
			{
				this.beep();
				return false;
			}
		}
		return true;
	}
		
	// =====================================================
	// inner classes
	// =====================================================
	public class PasswordDocument extends PlainDocument
	{
		public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException
		{
			// Empty or null inserts change neither passwordText nor the document.
			if (str == null || str.length() == 0)
			{
				return;
			}
	
			if (VPasswordTextFieldBase.this.checkMaxLength(this.getText(0, this.getLength()), str))
			{
				// Document offsets index passwordText directly, which relies on both holding the
				// same number of characters.
				String s = VPasswordTextFieldBase.this.passwordText.substring(0, offs);
				String t = VPasswordTextFieldBase.this.passwordText.substring(offs,
					VPasswordTextFieldBase.this.passwordText.length());

				VPasswordTextFieldBase.this.passwordText = s + str + t;
				
				// the document only holds one asterisk per entered character
				String starString = new String();
				for (int i = 0; i < str.length(); i++)
				{
					starString = starString + "*";
				}
				
				// Inserting exactly str.length() asterisks at the same offset keeps the document
				// aligned with passwordText.
				super.insertString(offs, starString, attributes);
			}
		}
		
		/**
		 * Leaves the existing text in place if an edit's replacing text would exceed the maximum valid
		 * length; a replacement of the whole text (setText) is checked by insertString alone.
		 */
		public void replace(int offs, int length, String str, AttributeSet attributes) throws BadLocationException
		{
			// With a limit of 8, six characters held and two of them selected, pasting five gives
			// 4 + 5 = 9, so the selection is kept. Without this check it would be removed before
			// insertString refused the new text.
			if (str != null && str.length() > 0 && (offs > 0 || length < this.getLength())
				&& !VPasswordTextFieldBase.this.checkMaxLength(this.getText(0, offs) + this.getText(offs + length, this.getLength() - offs - length), str))
			{
				return;
			}
			super.replace(offs, length, str, attributes);
		}
		
		public void remove(int start, int length) throws BadLocationException
		{
			// The same range is cut from passwordText before the document, so the offsets of both
			// stay aligned.
			String s = VPasswordTextFieldBase.this.passwordText.substring(0, start);
			String t = VPasswordTextFieldBase.this.passwordText.substring(start + length,
				VPasswordTextFieldBase.this.passwordText.length());
			
			VPasswordTextFieldBase.this.passwordText = s + t;
		
			super.remove(start, length);
		}
	}
	
	private void beep()
	{
		Toolkit.getDefaultToolkit().beep();
	}
	
	// =====================================================
	// popup methods
	// =====================================================
	protected void setUpPopups()
	{
		// disabled popup menu
		this.disabledPopupMenu = new VPopupMenu(VContextFinder.findContext(this));
		// Both menus are built here. Item labels are keys that VPopupMenu translates as each item
		// is added, and each item sends its action command to this field. The enabled menu has no
		// cut or copy entries, in line with the beeping cut and copy.
		this.disabledPopupMenu.setLabel("Popup Menu");
		this.disabledPopupMenu.setName("popupMenu");

		JMenuItem item = new JMenuItem("findMandatory");
		item.addActionListener(this);
		item.setActionCommand("findMandatory");
		this.disabledPopupMenu.add(item);

		// disabled missing indicator
		this.disabledMissingMenuItem = new JCheckBoxMenuItem("showMandatoryButton", true);
		this.disabledMissingMenuItem.addActionListener(this);
		this.disabledMissingMenuItem.setActionCommand("showMandatoryButton");
		this.disabledPopupMenu.add(this.disabledMissingMenuItem);

		// enabled popup menu
		this.enabledPopupMenu = new VPopupMenu(VContextFinder.findContext(this));
		this.enabledPopupMenu.setLabel("Popup Menu");
		this.enabledPopupMenu.setName("popupMenu");

		item = new JMenuItem("paste");
		item.addActionListener(this);
		item.setActionCommand("paste");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
		this.enabledPopupMenu.add(item);

		item = new JMenuItem("delete");
		item.addActionListener(this);
		item.setActionCommand("delete");
		item.setAccelerator(KeyStroke.getKeyStroke('\u007F', 0));
		this.enabledPopupMenu.add(item);

		this.enabledPopupMenu.add(new JPopupMenu.Separator());

		item = new JMenuItem("undo");
		item.addActionListener(this);
		item.setActionCommand("undo");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
		this.enabledPopupMenu.add(item);

		item = new JMenuItem("redo");
		item.addActionListener(this);
		item.setActionCommand("redo");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
		this.enabledPopupMenu.add(item);

		this.enabledPopupMenu.add(new JPopupMenu.Separator());

		item = new JMenuItem("selectAll");
		item.addActionListener(this);
		item.setActionCommand("selectAll");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
		this.enabledPopupMenu.add(item);

		// The separator and the mandatory-field items are kept in fields so maybeShowPopup can
		// hide them when the panel has no btnMissing button.
		this.enabledSeparator = new JPopupMenu.Separator();
		this.enabledPopupMenu.add(this.enabledSeparator);

		this.enabledFindMandatoryMenuItem = new JMenuItem("findMandatory");
		this.enabledFindMandatoryMenuItem.addActionListener(this);
		this.enabledFindMandatoryMenuItem.setActionCommand("findMandatory");
		this.enabledPopupMenu.add(this.enabledFindMandatoryMenuItem);

		// enabled missing indicator
		this.enabledMissingMenuItem = new JCheckBoxMenuItem("showMandatoryButton", true);
		this.enabledMissingMenuItem.addActionListener(this);
		this.enabledMissingMenuItem.setActionCommand("showMandatoryButton");
		this.enabledPopupMenu.add(this.enabledMissingMenuItem);
	}

	protected void maybeShowPopup(MouseEvent e)
	{
		// Reacts only when the modifiers are exactly the right mouse button, so a right click made
		// while a modifier key is held is ignored here. When VPopupControl.allowPopups is off, the
		// click is consumed and no menu appears.
		if (e.getModifiers() == MouseEvent.BUTTON3_MASK)
		{
			if (!VPopupControl.allowPopups)
			{
				e.consume();
				return;
			}

			if (this.isEnabled())
			{
				if (this.panel != null)
				{
					// The mandatory-field items and their separator show only if the panel holds a
					// component named btnMissing, and the checkbox mirrors that button's
					// visibility.
					IVButton missingButton = (IVButton)this.panel.getComponentByName("btnMissing");
					if (missingButton != null)
					{
						this.enabledMissingMenuItem.setVisible(true);
						this.enabledFindMandatoryMenuItem.setVisible(true);
						this.enabledSeparator.setVisible(true);
						this.enabledMissingMenuItem.setSelected(missingButton.isVisible());
					}
					else
					{
						this.enabledMissingMenuItem.setVisible(false);
						this.enabledFindMandatoryMenuItem.setVisible(false);
						this.enabledSeparator.setVisible(false);
					}
				}
				else
				{
					this.enabledMissingMenuItem.setVisible(false);
					this.enabledFindMandatoryMenuItem.setVisible(false);
					this.enabledSeparator.setVisible(false);
				}
				this.enabledPopupMenu.show(this, e.getX(), e.getY());
			}
			else
			{
				// A disabled field shows its menu only when btnMissing exists, since that menu
				// holds only the mandatory-field items.
				if (this.panel != null)
				{
					IVButton missingButton = (IVButton)this.panel.getComponentByName("btnMissing");
					if (missingButton != null)
					{
						this.disabledMissingMenuItem.setSelected(missingButton.isVisible());
						this.disabledPopupMenu.show(this, e.getX(), e.getY());
					}
				}
			}

			// The right click is consumed whether or not a menu was shown.
			e.consume();
		}
	}
}
