/*
 * Edits a table cell with a text field, checkbox or combo box and checks the entry before the
 * table accepts it. stopCellEditing calls verify, which applies the text field's own check and
 * then an optional named validator service, reporting outcomes to the panel as pairs of
 * ValidateEvents, grid name first, editor name second. Only a verified value reaches setValue,
 * which hands it to an optional named set service before the base editor ends editing. The owner
 * sets the panel and grid, which supply services, names and the editing cell; replay re-runs
 * verification from recorded input.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.event.ValidateEvent;
import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IJTextComponent;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.ITableSetService;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVCellEditor;
import com.cytelin.ui.iface.IVCheckBox;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IValidator;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.IReplayRecording;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IServiceManager;

/**
 * Table cell editor for text field widgets.
 */
public class VCellEditorBase extends DefaultCellEditor implements IVCellEditor, IContextProvider, IReplayRecording {
  
  private boolean mandatory = false;
  /**
   * Default until setName; also the second event's name and the name handed to validators.
   */
  private String name = "cellEditor";
  private IVPanel panel = null;
  private IVEditableGrid grid = null;
  private String deviceName = null;
  /**
   * Null turns validator checks off, so every entry passes them.
   */
  private String validatorName = null;
  /**
   * Null skips setValue's service call; the base editor still finishes the edit.
   */
  private String setServiceName = null;
  private IMessageBox messageBox = null;
  private Color mandatoryBorderColour = null;
  private Color foregroundColour = null;
  private Font font = null;
  /**
   * Only the text-field constructor sets this; setPanel passes the panel on to it.
   */
  private IVBaseTextField textField = null;
  private IDebugManager debugManager = null;
  private boolean useDeleteAsClear = false;

  /*
   * Constructors
   */
  public VCellEditorBase(IVBaseTextField textField) {
    // The base editor works on the inner JTextField; the wrapper is kept for setPanel.
    super(textField.getJTextField());
    this.textField = textField; 
  }
  
  public VCellEditorBase(JCheckBox checkBox) {
    super(checkBox);
    // Checkbox editors are centred to match the boolean renderer.
    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
  }
  
  public VCellEditorBase(JComboBox comboBox) {
    super(comboBox);
  }
  
  /*
   * Start of IContextProvider API
   */
  public IInstanceComponent getContext() {
    // Fails if no panel has been set.
    return panel.getContext();
  }
  
  /*
   * Start of IVCellEditor API
   */
  
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    /*
     * Request the same border for this component as what the rendered had.
     * (this makes the cell look continuous).
     */
    Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
    if (comp instanceof JComponent) {
      // The border is set on every call because the component is reused across cells; a mandatory
      // cell with no colour set gets no border.
      if ( isMandatory() && mandatoryBorderColour != null ) {
        ((JComponent)comp).setBorder(new LineBorder(mandatoryBorderColour));
      } else {
        ((JComponent)comp).setBorder(null);
      }
    }
    // Selecting all lets typing replace the existing value.
    if (comp instanceof IJTextComponent) {
      ((IJTextComponent)comp).selectAll();
    }

    /* Pass on the clear on delete setting */
    if ( comp instanceof IVBaseTextField ) {
      ((IVBaseTextField) comp).setUseDeleteAsClear(useDeleteAsClear);
    }
    
    // A null font or colour leaves what the base call set.
    if ( font != null ) {
      comp.setFont( font );
    }

    if ( foregroundColour != null ) {
      comp.setForeground( foregroundColour );
    }

    return comp;
  }

  public boolean stopCellEditing() {
    // The table's stop path reports validator rejections.
    return stopCellEditing(true);
  }
  
  /**
   * With event false a validator rejection is silent, but a text field failing its own check is
   * still reported.
   */
  public boolean stopCellEditing(boolean event) {

  	// Returning false keeps the editor open, so a rejected value never reaches setValue or the
  	// table.
  	if (verify(event) == false) {
      return false;
    }

    // Must run before the base stop, because the table clears its editing row and column once
    // editing stops and setValue reads them.
    setValue();
    return super.stopCellEditing();
  }

  /**
   * @see com.cytelin.ui.iface.IVBaseTextField#setUseDeleteAsClear(boolean) 
   */
  public void setUseDeleteAsClear(boolean useDeleteAsClear) {
    this.useDeleteAsClear = useDeleteAsClear;    
  }
  
  /*
   * Protected methods
   */
  protected void setValue() {
    // The service is looked up on each call; no panel or no service means nothing is sent.
    if (setServiceName != null) {
      try {
        if (panel != null) {
          IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
          ITableSetService setService = (ITableSetService) serviceManager.getServiceObject(setServiceName);
          if (setService != null) {
            setService.setValueAt(grid.getTable().getEditingRow(), grid.getTable().getEditingColumn(), getCellEditorValue(), grid, panel);
          }
        }
      } catch (VException ve) {
        // A lookup failure is only printed; the caller still finishes editing.
        ve.printStackTrace();
      }
    }
  }
  
  protected boolean isComponentValid(IVBaseTextField textField) {
    return textField.isTextValid();
  }
   
  /**
   * Text fields must pass their own check and then the validator, checkboxes only the validator,
   * and any other component, such as a combo box, always passes.
   */
  protected boolean verify(boolean event) {
    Component editorComponent = getComponent();
    if (editorComponent instanceof IVBaseTextField) {
      IVBaseTextField textField = (IVBaseTextField)editorComponent;
      if (isComponentValid(textField)) {
        if (checkValidator(textField)) {
          onValid();
          return true;
        } else {
          if (event) {
            onInValid();
          }
          return false;
        }
      } else {
        // Sent with the component flag true, so listeners can tell a format failure from a
        // validator rejection.
        onComponentInValid();
        return false;
      }
    } else if (editorComponent instanceof IVCheckBox) {
      if (checkValidator((IVCheckBox)editorComponent)) {
        onValid();
        return true;
      } else {
        if (event) {
          onInValid();
        }
        return false;
      }
    } else {
      onValid();
      return true;
    }
  }
  
  protected void onComponentInValid() {
    /* The event handler will set the focus on the component */
		IDebugManager debug = getDebugManager();
		// Debug output is skipped when no debug manager is found.
		if ( debug != null ) {
		  debug.debug(4, getName(), "Invalid Entry");
		}
    VFocusRequester.requestFocus(getComponent());
    /*
     * Time delay the onInvalid notification so that it occurs after the
     * table has initialised the edit component, hopefully that is long
     * enough (50ms) after the click.
     */
    javax.swing.Timer timer = new javax.swing.Timer(50, new DelayedValidateEventHandler(new ValidateEvent(this, getTable().getName(), false, true, getText()), new ValidateEvent(this, getName(), false, true, getText())));
    // One-shot: without this the pair would be resent every 50 ms.
    timer.setRepeats(false);
    timer.start();
  }
  
  protected IDebugManager getDebugManager() {
  	// Cached once found; a null context leaves it null so the next call looks again. Needs a panel
  	// to be set.
  	if ( debugManager == null ) {
    	IInstanceComponent instanceComponent = getPanel().getContext();
    	if ( instanceComponent != null ) {
      	debugManager = DebugManagerFactory.findDebugManager(instanceComponent);
      }
    }
    return debugManager;
  }
  
  protected IMessageBox getMessageBox() {
    // With no panel this returns null and nothing is cached.
    if (messageBox == null) {
      try {
        if (panel != null) {
          IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
          messageBox = (IMessageBox)serviceManager.getServiceObject("MessageBox");
        }
      } catch (VException ve) {
        ve.printStackTrace();
      }
    }
    return messageBox;
  }

  /**
   * No validator name accepts, and so does a missing panel; a configured name whose service is
   * absent, or a lookup exception, rejects.
   */
  protected boolean checkValidator(IVBaseTextField textField) {
    if (validatorName != null) {
      try {
        if (panel == null) {
          return true;
        } else {
          IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
          IValidator validator = (IValidator)serviceManager.getServiceObject(validatorName);
          if (validator == null) {
            return false;
          } else {
    	    // The validator gets the field's value rather than its text, plus this editor's name.
    	    boolean result = validator.validate(panel, textField.getValue(), getName());
            return result;
          }
        }
      } catch (VException ve) {
        ve.printStackTrace();
      }
      return false;
    } else {
      return true;
    }
  }
  
  protected boolean checkValidator(IVCheckBox checkBox) {
    if (validatorName != null) {
      try {
        if (panel == null) {
          return true;
        } else {
          IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
          IValidator validator = (IValidator)serviceManager.getServiceObject(validatorName);
          if (validator == null) {
            return false;
          } else {
            boolean valid = validator.validate(panel, new Boolean(checkBox.isSelected()), getName());
            if ( !valid ) {
              // A rejected change is toggled back, so for example a tick the validator refuses is
              // cleared again.
              checkBox.setSelected( !checkBox.isSelected() );
            }
            return valid;
          }
        }
      } catch (VException ve) {
        ve.printStackTrace();
      }
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * Without a panel nothing is reported.
   */
  protected void onValid() {
    if (panel != null) {
      /* Send the event to the table first */
      panel.componentValidated(new ValidateEvent(this, getTable().getName(), true, false, getText()));
      panel.componentValidated(new ValidateEvent(this, getName(), true, false, getText()));
    }
  }
  
  protected void onInValid() {
    /* The event handler will set the focus on the component */
    VFocusRequester.requestFocus(getComponent());
    /*
     * Time delay the onInvalid notification so that it occurs after the
     * table has initialised the edit component, hopefully that is long
     * enough (50ms) after the click.
     */
    javax.swing.Timer timer = new javax.swing.Timer(50, new DelayedValidateEventHandler(new ValidateEvent(this, getTable().getName(), false, false, getText()), new ValidateEvent(this, getName(), false, false, getText())));
    timer.setRepeats(false);
    timer.start();
  }
  
  /**
   * Both events are built when the failure happens, so their text is the entry at that moment;
   * they are sent only if a panel is still set when the timer fires.
   */
  private class DelayedValidateEventHandler implements ActionListener {
    
    private ValidateEvent validateEvent1 = null;
    private ValidateEvent validateEvent2 = null;
    
    public DelayedValidateEventHandler(ValidateEvent validateEvent1, ValidateEvent validateEvent2) {
      this.validateEvent1 = validateEvent1;
      this.validateEvent2 = validateEvent2;
    }
    
    public void actionPerformed(ActionEvent event) {
      if (panel != null) {
        panel.componentValidated(validateEvent1);                
        panel.componentValidated(validateEvent2);                
      }
    }
    
  }
  
  /*
   * Start of IVCellEditor API
   */
  public void setName(String name) {
    this.name = name;
  }
  
  public String getName() {
    return name;
  }
  
  public void setMandatory(boolean mandatory) {
    this.mandatory = mandatory;
  }
  
  public boolean isMandatory() {
    return mandatory;
  }
  
  public void setPanel(IVPanel panel) {
    this.panel = panel;
    // Only text-field editors forward the panel; checkbox and combo editors have no wrapper here.
    if (textField != null) {
      textField.setPanel(panel);
    }
  }
  
  public IVPanel getPanel() {
    return panel;
  }
  
  public void setTable(IVEditableGrid grid) {
    this.grid = grid;
  }
  
  public IVEditableGrid getTable() {
    return grid;
  }
  
  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }
  
  public void setValidatorName(String validatorName) {
    this.validatorName = validatorName;
  }
  
  public void setSetServiceName(String setServiceName) {
		this.setServiceName = setServiceName;
	}
	
	public void setMandatoryBorderColour(Color mandatoryBorderColour) {
		this.mandatoryBorderColour = mandatoryBorderColour;
	}
		
	public Color getMandatoryBorderColour() {
		return mandatoryBorderColour;
	}
		
	public void setDisabledMandatoryBorderColour(Color disabledMandatoryBorderColour) {
	}
					
	public Color getDisabledMandatoryBorderColour() {
		return null;
	}
			
  public String getText() {
    Component component = getComponent();
    // Null unless the editor component itself is an IVBaseTextField.
    if (component instanceof IVBaseTextField) {
      IVBaseTextField textComponent = (IVBaseTextField)component;
      return textComponent.getText();
    } else {
      return null;
    }
  }
  
  /* Start of IReplayRecording API */

  public void replay(IInput inp) {
    String s = inp.sourceName();
    // Keeps the part after the last dot, e.g. "grid.price.invalid" gives "invalid"; a name with no
    // dot stays whole since lastIndexOf returns -1.
    s = s.substring(s.lastIndexOf('.') + 1);
    // Any of the three outcomes restores the recorded text and re-runs verify with reporting on,
    // so the outcome is recomputed, not copied.
    if (s.equals("valid") || s.equals("invalid") || s.equals("invalidComponent")) {
      Component component = getComponent();
      if (component instanceof IVBaseTextField) {
        IVBaseTextField textComponent = (IVBaseTextField)component;
        textComponent.setText(inp.stringValue());
        verify(true);
      }
    }
  }

  /* Start of IVCellEditor API */

  public void setFgColor(Color foregroundColour) {
    this.foregroundColour = foregroundColour;
  }
  
  public Color getFgColor() {
    return foregroundColour;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public Font getFont() {
    return font;
  } 

}
