/*
 * Renders boolean table cells as a single centred JCheckBox that is restyled and returned for
 * every cell. Each call sets the enabled state from the editable and showEditableness flags,
 * colours from the table's selection state, a deletion background when marked, and the tick from
 * the cell value.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVBooleanCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Table cell renderer for checkbox type boolean data.
 */
public class VBooleanCellRendererBase extends JCheckBox implements IVBooleanCellRenderer {
  
  private boolean editable = false;
  private boolean showEditableness = true;
  private boolean markedForDeletion = false;
	protected IInstanceComponent instanceComponent = null;

	/*
   * Constructors
   */
  public VBooleanCellRendererBase() {
    // Centre is only the default; setAlignment replaces it when given a non-null value.
    setHorizontalAlignment(SwingConstants.CENTER);
  }
  
  /*
   * Start of Base class API
   */
  public void setMandatory(boolean mandatory) {
  }
  
  public boolean isMandatory() {
    return false;
  }

	public void setMandatoryBorderColour(Color mandatoryBorderColour) {
	}
		
	public Color getMandatoryBorderColour() {
		return null;
	}
		
	public void setDisabledMandatoryBorderColour(Color disabledMandatoryBorderColour) {
	}
					
	public Color getDisabledMandatoryBorderColour() {
		return null;
	}
			
  /*
   * Start of IVBooleanCellRenderer API
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    
    // A read-only cell looks disabled only while showEditableness is on; every branch sets the
    // state because the one checkbox is shared by all cells.
    if ( !isEditable() && getShowEditableness() ) {  
      setEnabled(false);
    } else {
      setEnabled(true);
    }

    if ( isSelected ) {
      setForeground( table.getSelectionForeground() );      
      setBackground( table.getSelectionBackground() );      
    } else {
      setForeground( table.getForeground() );
      setBackground( table.getBackground() );
    }
		
		// Deletion marking overrides the background just set: selected cells get the inactive-text
		// colour, unselected ones the plain text colour.
		if ( markedForDeletion ) {	
			if ( isSelected ) {
				setBackground( SystemColor.textInactiveText );			
			} else {
				setBackground( SystemColor.text );
			}
		}

		// Starts false, so null or any type other than Boolean or String renders unticked; a
		// String ticks only if it equals "true" ignoring case.
		boolean selected = false;

    if ( value != null ) {
      if ( value instanceof Boolean ) {
        selected = ((Boolean) value).booleanValue();
      } else if ( value instanceof String ) {
        try {
          selected = new Boolean((String) value).booleanValue();
        } catch (NumberFormatException nfe) {
        }
      }
		}
    
	 	setSelected(selected);

    // Same instance every time; the table paints it once per cell.
    return this;
  }
  
  public void setEditable(boolean editable) {
    this.editable = editable;
  }
  
  public boolean isEditable() {
    return editable;
  }
    
  public void setShowEditableness(boolean showEditableness) {
    this.showEditableness = showEditableness;
  }
  
  public boolean getShowEditableness() {
    return showEditableness;
	}

  public void setMarkedForDeletion(boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion; 
  }
  
  public boolean getMarkedForDeletion() {
    return markedForDeletion;
  }
  
  public void setFgColor(Color foregroundColour) {
  }
  
  public Color getFgColor() {
    return null;
  }

	/**
	 * A null alignment keeps the current one.
	 */
	public void setAlignment(Integer alignment) {
		if ( alignment != null ) {
			setHorizontalAlignment(alignment.intValue());
		}
	}

	public void setInstanceComponent(IInstanceComponent instanceComponent) {
		this.instanceComponent = instanceComponent;
	}

}
