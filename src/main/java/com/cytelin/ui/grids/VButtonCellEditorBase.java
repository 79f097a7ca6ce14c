/*
 * Edits a table cell through a text field with a square lookup button beside it, both inside one
 * hand-laid-out container that the table receives as the editor. The constructor builds and labels
 * the button; setPanel attaches the panel as its action listener, and a successful stop or a
 * cancel detaches it. F7 in the text field clicks the button, and name and device name settings
 * are copied to it.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VLookupButton;
import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVButtonCellEditor;
import com.cytelin.ui.iface.IVPanel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTable;

import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Cell editor for a combination button and text field.
 */
public class VButtonCellEditorBase extends VCellEditor implements IVButtonCellEditor {
  
  private IVButton button;
  private IVBaseTextField editField;
  
  private CellHolder container;

	private String lookupButtonUpImage = null;
	private String lookupButtonDownImage = null;

  public VButtonCellEditorBase(IVBaseTextField editField) {
    super(editField);
    
    this.editField = editField;
    
    // createButtonControl can be overridden; it runs inside this constructor, before any subclass
    // fields are initialised.
    this.button = createButtonControl();
    button.setText("Lookup");
    
    container = new CellHolder();
    container.add( button.getComponent() );
    container.add( editField.getComponent() );
    
    // The listener sits on the text field, so F7 works only while that field has keyboard focus.
    editField.addKeyListener(new KeyMonitor());
  }
  
  /*
   * Overrides from VCellEditor
   */
  public void setPanel(IVPanel panel) {
    super.setPanel(panel);
    if ( panel != null ) {
      button.addActionListener(panel);
    }
  }
  
  public boolean stopCellEditing() {
    // The listener is removed only when the base editor accepts the value, so a rejected entry
    // keeps the button wired to the panel.
    boolean result = super.stopCellEditing();
    if (result) {
      button.removeActionListener(getPanel());
    }
    return result;
  }
  
  public void cancelCellEditing() {
    super.cancelCellEditing();
    button.removeActionListener(getPanel());
  }
  
  protected IVButton createButtonControl() {
    IVButton button = new VLookupButton();
    button.setRequiresFocus(false);
    return button;
  }
  
  public void setName(String name) {
    super.setName(name);
    // For example, a cell editor named "price" gives a button named "priceSearch".
    button.setName(name + "Search");
  }
  
  protected IVBaseTextField getTextFieldObject() {
    return editField;
  }
  
  protected IVButton getButtonObject() {
    return button;
  }
  
  public void setDeviceName(String deviceName) {
    super.setDeviceName(deviceName);
    button.setDeviceName(deviceName);
  }

  /*
   * Overrides from DefaultCellEditor
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // The base call loads the value and styles the text field; the container is returned so the
    // table shows both children.
    super.getTableCellEditorComponent(table, value, isSelected, row, column);
    return container;
  }
  
  public String getText() {
    return editField.getText();
  }

	public void setLookupButtonUpImage(String lookupButtonUpImage) {
		this.lookupButtonUpImage = lookupButtonUpImage;
		button.setUpImage(lookupButtonUpImage);
	}

	public String getLookupButtonUpImage() {
		return lookupButtonUpImage;
	}
			 
	public void setLookupButtonDownImage(String lookupButtonDownImage) {
		this.lookupButtonDownImage = lookupButtonDownImage;
		button.setDownImage(lookupButtonDownImage);
	}
														
	public String getLookupButtonDownImage() {
		return lookupButtonDownImage;
	}

	private class CellHolder extends JComponent implements IContextProvider {
		
		public CellHolder() {
			setLayout(null);
		}

		/* Start of IContextProvider API */

 		public IInstanceComponent getContext() {
			// Relies on setPanel having been called; with no panel getPanel() returns null.
			return getPanel().getContext();
		}
		
		/* End of IContextProvider API */

		
		public void addKeyListener(KeyListener l) {
			/* Forward key listeners to the real edit component */
			editField.addKeyListener(l);
		}
		
		public void doLayout() {
			Rectangle r = getBounds();
			
			/* Square button on the right, text field fills the rest */
			button.setBounds(r.width - r.height, 0, r.height, r.height);
			// Example: bounds of 120 by 20 give a 20 by 20 button at x 100 and a text field 100
			// wide at x 0.
			editField.setBounds(0, 0, r.width - r.height, r.height);

			button.validate();
			editField.validate();
			
			button.repaint();
		}

		public void setNextFocusableComponent(Component c) {
			/* Forward this request to the text field */
			editField.setNextFocusableComponent(c);
		}
		
	}

  /*
	 * Key monitor for the text box: pressing F7 clicks the lookup button.
	 */ 
	public class KeyMonitor extends KeyAdapter {
		
		public void keyPressed(KeyEvent e) {
			if ( e.getKeyCode() == KeyEvent.VK_F7 ) {
				// Consuming marks the key as handled once it has triggered the lookup.
				button.doClick();
				e.consume();
			}
		}
	
	}
  
}
