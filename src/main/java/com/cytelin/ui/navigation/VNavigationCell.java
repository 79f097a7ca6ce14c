/*
 * Models one cell of a navigation card: it holds the cell's grid position, action details, images
 * and label, tracks whether it is enabled or selected, and turns a button action or mouse release
 * into a CellEvent passed to its parent card. Enablement is refreshed when a property change named
 * after the cell's action arrives, by asking the card's property value source for a yes or no
 * answer. The renderer and named object source are resolved lazily, through the parent card where
 * the cell has none of its own, so setParentCard should be called before rendering or firing
 * events.
 */
package com.cytelin.ui.navigation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

public class VNavigationCell implements ActionListener, PropertyChangeListener, MouseListener
{
    private INamedObjectSource namedObjectSource = null;
    
    
    /**
     * Row and column start at Integer.MIN_VALUE until set, and are passed unchanged to the
     * renderer to identify this cell within its card.
     */
    private int row = Integer.MIN_VALUE;
    private int col = Integer.MIN_VALUE;
    private int actionType = INavigationConstants.ACTION_UNKNOWN;
    private String action = null;
    private Object actionData = null;
    private String upImage = null;
    private String downImage = null;
    private String disabledImage = null;
    private String label = null;
    private boolean enabled = true;
    /**
     * When false, updateEnabled does nothing, so the enabled state changes only through explicit
     * setEnabled calls.
     */
    private boolean useUpdateEnabled = true;
    private VNavigationCard parentCard = null;
    private INavigationCellRenderer cellRenderer = null;
    private String cellRendererName = null;
    private ILogHandler log = null;
    /**
     * An always-active cell reports enabled, ignores updateEnabled and forces setEnabled to true.
     */
    private boolean alwaysActive = false;
    private boolean isSelected = false;
    
    public VNavigationCell()
    {
        this.log = IDebug.debug.getLogHandler(this.getClass().getName());
    }

    public VNavigationCard getParentCard()
    {
        return this.parentCard;
    }

    public void setParentCard(VNavigationCard parentCard)
    {
        this.parentCard = parentCard;
    }

    public int getRow()
    {
        return this.row;
    }

    public void setRow(int row)
    {
        this.row = row;
    }

    public int getCol()
    {
        return this.col;
    }

    public void setCol(int col)
    {
        this.col = col;
    }

    public int getActionType()
    {
        return this.actionType;
    }

    public void setActionType(int actionType)
    {
        this.actionType = actionType;
    }
    
    public Object getActionData()
    {
        return this.actionData;
    }
    
    public void setActionData(Object data)
    {
        this.actionData = data;    
    }

    /**
     * Falls back to the label when no action is set, so a cell with label "Open" and no action
     * matches property events named "Open" and fires events with action "Open".
     */
    public String getAction()
    {
        if (this.action == null)
            return this.getLabel();

        return this.action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }
    
    
    
    
    public boolean isUseUpdateEnabled()
    {
        return useUpdateEnabled;
    }
    
    public void setUseUpdateEnabled(boolean useUpdateEnabled)
    {
        this.useUpdateEnabled = useUpdateEnabled;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only events whose property name equals this cell's action are handled; others, including
        // unnamed ones, are ignored.
        if ((evt.getPropertyName() != null) && (evt.getPropertyName().equals(getAction())))
        {
            updateEnabled(evt.getNewValue());
        }
    }
    
    
    /**
     * request to update if the cell is enabled, based on
     * the supplied data (i.e. selected resource)
     *
     */
    public void updateEnabled(Object data)
    {
    	// Returns before any lookup so an always-active cell never has its state recomputed.
    	if (this.isAlwaysActive()) {
    		return;
    	}
    	
        if (this.useUpdateEnabled)
        {
            IPropertyValueSource pvs = getPropertyValueSource();
            // Without a parent card or value source there is nothing to ask, so the current state
            // is kept.
            if (pvs == null)
            {
                if (log.isLogTraceEnabled())
                    log.logTrace("PropertyValueSource is null for cell "+this);
                return;
            }
           	
            // The property value source decides from the action name and the supplied data whether
            // the cell should now be enabled.
            boolean done = pvs.getEnabledDataValue(getAction(), data);
            
            // The state is set only when it changes, which spares the renderer redundant updates.
            if (done != this.isEnabled())
                this.setEnabled(done);
        }
    }

    public void setEnabled(boolean enabled)
    {
    	// Reassigns the parameter so both the stored field and the renderer receive true for an
    	// always-active cell.
    	enabled = this.isAlwaysActive() ? true : enabled; 

        if (log.isLogEntryExitEnabled())
            log.logEntryExit("VNavigationCell. setEnabled("+this.parentCard+" , "+this.row+" , "+this.col+" , "+enabled+")");

        this.enabled = enabled;

        // The renderer is told by card, row and column so it can redraw this specific cell.
        if (this.getRenderer() != null)
            this.getRenderer().setCellEnabled(this.parentCard, this.row, this.col, enabled);
    }

    public boolean isEnabled()
    {
    	return this.isAlwaysActive() ? true : this.enabled;
    }

    public String getUpImage()
    {
        return this.upImage;
    }

    public void setUpImage(String upImage)
    {
        this.upImage = upImage;
    }

    public String getDownImage()
    {
        return this.downImage;
    }

    public void setDownImage(String downImage)
    {
        this.downImage = downImage;
    }

    public String getDisabledImage()
    {
        return this.disabledImage;
    }

    public void setDisabledImage(String disabledImage)
    {
        this.disabledImage = disabledImage;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public INavigationCellRenderer getRenderer()
    {
        if (this.cellRenderer == null)
        {
            // A name set on the cell takes precedence over the card's default renderer name; with
            // neither, no renderer is used and null is returned.
            String appletName = cellRendererName != null ? cellRendererName : parentCard.getCellRendererName();
            if (appletName == null)
                return null;
            
        	// The resolved renderer is cached, so later calls skip the lookup until
        	// setRenderer(String) clears it.
        	this.cellRenderer = (INavigationCellRenderer) this.getNamedObjectSource().getNamedObject(appletName);
        }
        
        return this.cellRenderer;
    }

    public void setRenderer(INavigationCellRenderer cellRenderer)
    {
        this.cellRenderer = cellRenderer;
    }
    
    public void setRenderer(String cellRendererName)
    {
        this.cellRendererName = cellRendererName;
        // Clearing the cached instance makes the next getRenderer call resolve the new name.
        this.cellRenderer = null;
    }

    public IPropertyValueSource getPropertyValueSource()
    {
        if (this.parentCard == null)
            return null;

        return this.parentCard.getPropertyValueSource();
    }

    public void actionPerformed(ActionEvent e)
    {
        // Checks the stored field rather than isEnabled, so the always-active override applies
        // here only through values already written by setEnabled.
        if (this.enabled)
        {
            CellEvent ce = new CellEvent(this, this.getActionType(), this.getAction(), this.getActionData());
            fireCellEvent(ce);
        }
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
        // A mouse release fires the same event as an action, so a cell wired to both listeners can
        // fire twice for one click.
        if (this.enabled)
        {
            CellEvent ce = new CellEvent(this, this.getActionType(), this.getAction(), this.getActionData());
            fireCellEvent(ce);
        }
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    private void fireCellEvent(CellEvent ce)
    {
        if (log.isLogTraceEnabled())
            log.logTrace("VNavigationCell.fireCellEvent(): event = "+ce);

        // The parent card handles every event this cell produces, so a parent card must be set
        // before events arrive.
        this.parentCard.cellEventReceived(ce);
    }

	public INamedObjectSource getNamedObjectSource()
	{
	    // Taken from the parent card on first use and then cached; without a parent it stays null
	    // and is looked up again on the next call.
	    if (namedObjectSource == null)
	        namedObjectSource = parentCard != null ? parentCard.getNamedObjectSource() : null;
	    
		return namedObjectSource;
	}

	public void setNamedObjectSource(INamedObjectSource namedObjectSource)
	{
		this.namedObjectSource = namedObjectSource;
	}
	
	// overrides Object
    public String toString()
    {
        // Row, column and the enabled and selected states are not included in this text.
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("VNavigationCell[");
        buffer.append("actionType=").append(this.actionType);
        buffer.append(",action=").append(this.action);
        buffer.append(",upImage=").append(this.upImage);
        buffer.append(",downImage=").append(this.downImage);
        buffer.append(",disabledImage=").append(this.disabledImage);
        buffer.append(",label=").append(this.label);
        buffer.append(",cellRenderer=").append(this.cellRenderer);
        buffer.append(",cellRendererApplet=").append(this.cellRendererName);
        buffer.append("]");
        
        return buffer.toString();
    }

	public boolean isSelected()
	{
		return this.isSelected;
	}

	public void setSelected(boolean isSelected)
	{
		// Selection is recorded and shown only when a renderer can be resolved; otherwise the call
		// leaves isSelected unchanged.
		if (this.getRenderer() != null) {
			this.isSelected = isSelected;
			this.getRenderer().setCellSelected(this.parentCard, this.row, this.col, isSelected);
		}
	}

	
	public boolean isAlwaysActive() {
		return alwaysActive;
	}

	
	public void setAlwaysActive(boolean b) {
		this.alwaysActive = b;
	}
}
