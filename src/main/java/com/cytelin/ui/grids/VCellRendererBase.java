/*
 * Renders text cells through the standard table renderer and then restyles the one shared
 * component from flags the grid sets: a line border for mandatory cells, a deletion background, a
 * disabled look or contrasting text for read-only cells, and an optional fixed foreground. The
 * base call resets text, colours and border for each cell, so the steps after it decide the final
 * look.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Table cell renderer for text data.
 */
public class VCellRendererBase extends DefaultTableCellRenderer implements IVCellRenderer {
  
  private boolean mandatory = false;
  private boolean editable = false;
  private boolean showEditableness = true;
  private boolean markedForDeletion = false;
  private Color mandatoryBorderColour = null;
  private Color disabledMandatoryBorderColour = null;
  private Color defaultBackgroundColour = null;
  private Color foregroundColour = null;
	protected IInstanceComponent instanceComponent = null;

  /*
   * Constructors
   */
  public VCellRendererBase() {
    // Captures the starting background so unmarking a row can restore it.
    defaultBackgroundColour = getBackground();
  }
  
  /*
   * Start of IVCellRenderer API
   */
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    /* Save the current font so it can be restored after the base call */
    Font font = getFont();
    // Sets the value text, colours and focus border, overwriting styling left from the previous
    // cell.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
		/* Restore the saved font */
		if ( font != null ) {
 	   setFont( font );
  	}
		
		// Applies only with a mandatory colour set: editable cells use it, read-only ones use the
		// disabled colour if present, otherwise the base border stays.
		if ( isMandatory() && isMandatory() && mandatoryBorderColour != null ) {
			if ( isEditable() && mandatoryBorderColour != null ) {
        setBorder(new LineBorder(mandatoryBorderColour));
      } else if ( disabledMandatoryBorderColour != null ) {	
        setBorder(new LineBorder(disabledMandatoryBorderColour));
      }
    }
		
		if ( isSelected && markedForDeletion ) {
   		// Selected marked rows override the selection background; unselected ones keep the
   		// background from setMarkedForDeletion.
   		setBackground(SystemColor.textInactiveText);
		}
		
		// Reset first because the component is shared; only unselected read-only cells end up
		// disabled.
		setEnabled(true);
		if ( !isEditable() && getShowEditableness() ) {
			if ( isSelected ) {
						
				/* Determine the contrast inverse of the background colour */
				
				Color background = getBackground();
						
				// Each channel goes to 255 below 127 and to 0 otherwise, e.g. a background of (51,
				// 153, 255) gives red text (255, 0, 0).
				int newRed = background.getRed() < 127 ? 255 : 0;
				int newGreen = background.getGreen() < 127 ? 255 : 0;
				int newBlue = background.getBlue() < 127 ? 255 : 0;
						
				setForeground(new Color(newRed, newGreen, newBlue));
						
			} else {			
				setEnabled(false);
			}
		}

    // A fixed foreground wins over both the table colours and the contrast colour.
    if (foregroundColour != null) {
      setForeground( foregroundColour );
    }

    return this;
  }
  
  public void setMandatory(boolean mandatory) {
    this.mandatory = mandatory;
  }
  
  public boolean isMandatory() {
    return mandatory;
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

	public void setMandatoryBorderColour(Color mandatoryBorderColour) {
		this.mandatoryBorderColour = mandatoryBorderColour;
	}
		
	public Color getMandatoryBorderColour() {
		return mandatoryBorderColour;
	}
		
	public void setDisabledMandatoryBorderColour(Color disabledMandatoryBorderColour) {
		this.disabledMandatoryBorderColour = disabledMandatoryBorderColour;
	}
				
	public Color getDisabledMandatoryBorderColour() {
		return disabledMandatoryBorderColour;
	}
	
  public void setMarkedForDeletion(boolean markedForDeletion) {
    this.markedForDeletion = markedForDeletion; 
    if (markedForDeletion) {
      // DefaultTableCellRenderer keeps this as its unselected background, so unselected cells show
      // it until unmarked.
      setBackground(SystemColor.text);
    } else {
      setBackground(defaultBackgroundColour);
    }
  }
  
  public boolean getMarkedForDeletion() {
    return markedForDeletion;
  }

  public void setFgColor(Color foregroundColour) {
    this.foregroundColour = foregroundColour;
  }
  
  public Color getFgColor() {
    return foregroundColour;
  }

	public void setAlignment(Integer alignment) {
		if ( alignment != null ) {
			setHorizontalAlignment(alignment.intValue());
		}
	}

	public void setInstanceComponent(IInstanceComponent instanceComponent) {
		this.instanceComponent = instanceComponent;
	}

}
