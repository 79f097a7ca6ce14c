package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVDialog;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeLookup;
import com.cytelin.ui.iface.IVTreeLookupDialog;
import com.cytelin.ui.iface.IVTreeLookupSelector;
import com.cytelin.ui.util.VAppBusy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;

import uk.co.datafit.system.iface.IData;

/**
 * Tree lookup dialog.
 * In this use case the dialog is manually created and added to the window.
 */
public class VTreeLookup extends VBaseDialogWrapper implements IVTreeLookup
{
    /**
     * The invoker.
     */
    private Component invoker = null;
    
    private String gridImageName = null;
    private String buttonUpImageName = null;
    private String buttonDownImageName = null;
    private String buttonUpFocusImageName = null;
    private String buttonDisabledImageName = null;
    
    /** The font to use for the text in the buttons. */
    private Font buttonTextFont = null;
    /** The color to use for the text in the buttons. */
    private Color buttonTextColor = null;
    
    /**
     * The panel that this lookup is tied to.
     */
    private IVPanel panel = null;
    private Window window = null;
    
    //-------------------------------------------------------------------------
	// Base overrides
	//-------------------------------------------------------------------------

    /**
     * Create  the dialog.
     */
    public void createDialog (Window window, IVPanel panel)
    {
        // The window and panel must be set before super.createDialog, which calls getNewDialog and
        // reads them.
        this.window = window;
        this.panel = panel;
        super.createDialog();
    }
    
    public void createDialog (Window window, IVPanel panel, Component invoker)
    {
        this.window = window;
        this.panel = panel;
        // The invoker is stored only by this overload; the other leaves any earlier value in
        // place.
        this.invoker = invoker;
        super.createDialog();
    }
    
    /**
     * Return a new dialog - called by {@code createDialog}.
     * Must be overridden to use a sub class.
     * <p>
     * Defaults to {@code VTreeLookupDialog}
     */
    protected IVDialog getNewDialog()
    { 
        // The invoker may be null when the two-argument createDialog was used.
        return new VTreeLookupDialog(window, panel, invoker);
    }       

    protected void prepareDialog(IVDialog dialog)
    {
        // Button settings are copied once, at dialog preparation, so later setter calls do not
        // reach a dialog that already exists.
        super.prepareDialog(dialog);
        ((IVTreeLookupDialog)dialog).setButtonUpImageName(buttonUpImageName);
        ((IVTreeLookupDialog)dialog).setButtonDownImageName(buttonDownImageName);
        ((IVTreeLookupDialog)dialog).setButtonUpFocusImageName(buttonUpFocusImageName);
        ((IVTreeLookupDialog)dialog).setButtonDisabledImageName(buttonDisabledImageName);
        ((IVTreeLookupDialog)dialog).setButtonTextFont(buttonTextFont);
        ((IVTreeLookupDialog)dialog).setButtonTextColor(buttonTextColor);
    }

    /**
     * Show the tree with the top node as specified.
     */
    public void showTree(IVNode top, String format, IVNode initialSelection, IVTreeLookupSelector lookupSelector)
    {
        try
        {
            // The finally block restores only the inactivity timer; the devices disabled here are
            // not re-enabled in this method.
            disableAllDevices();
            // Prevent tree lookup activating the inactivity timer.
            setInactivityTimerActive(false);

            if (checkDialog())
            {
                // The busy state is cleared while the tree is shown and restored afterwards, only
                // if it was set before.
                boolean appBusy = VAppBusy.getBusy();
                
                if (appBusy)
                {
                    VAppBusy.setBusy(false);
                }
                ((IVTreeLookupDialog)dialog).showTree(top, format, initialSelection, lookupSelector);
                if (appBusy)
                {
                    VAppBusy.setBusy(true);
                }
            }
        }
        finally
        {
            setInactivityTimerActive(true);
        }
    }
    
    /**
     * Get the data for the selected node.
     */
    public IData getSelectedData()
    {
        // Returns null when checkDialog fails, in the same way as getCaller.
        if (checkDialog())
            return ((IVTreeLookupDialog)dialog).getSelectedData();
        else
            return null;
    }
    
    /**
     * Set a reference to the caller.
     */
    public void setCaller(Object caller)
    {
        if (checkDialog())
            ((IVTreeLookupDialog)dialog).setCaller(caller);
    }
    
    /**
     * Get a reference to the caller.
     */
    public Object getCaller()
    {
        if (checkDialog())
           return ((IVTreeLookupDialog)dialog).getCaller();
        else
            return null;
    }
    
    /**
     * The grid image name is kept, but prepareDialog does not pass it on to the dialog.
     */
    public void setGridImageName(String gridImageName)
    {
    	this.gridImageName = gridImageName;
    }
    
    public String getGridImageName()
    {
    	return gridImageName;
    }
    
    /**
     * Set the name of the image to stretch when the button is up.
     * @param buttonUpImageName  The new image name.
     */
    public void setButtonUpImageName(String buttonUpImageName)
    {
        this.buttonUpImageName = buttonUpImageName;
    }

    /**
     * Get the name of the image to stretch when the button is up.
     */
    public String getButtonUpImageName()
    {
        return buttonUpImageName;
    }
    
    /**
     * Set the name of the stretch image to stretch when the button is down.
     * @param buttonDownImageName  The new image name.
     */
    public void setButtonDownImageName(String buttonDownImageName)
    {
        this.buttonDownImageName = buttonDownImageName;
    }

    /**
     * Get the name of the stretch image to stretch when the button is down.
     */
    public String getButtonDownImageName()
    {
        return buttonDownImageName;
    }
    
    /**
     * Set the name of the stretch image to stretch when the button is up and we 
     * have focus.
     * @param buttonUpFocusImageName  The new image name.
     */
    public void setButtonUpFocusImageName(String buttonUpFocusImageName)
    {
        this.buttonUpFocusImageName = buttonUpFocusImageName;
    }

    /**
     * Get the name of the stretch image to stretch when the button is up and we 
     * have focus.
     */
    public String getButtonUpFocusImageName()
    {
        return buttonUpFocusImageName;
    }
    
    /**
     * Set the name of the stretch image to stretch when the button is disabled.
     * @param buttonDisabledImageName  The new image name.
     */
    public void setButtonDisabledImageName(String buttonDisabledImageName)
    {
        this.buttonDisabledImageName = buttonDisabledImageName;
    }

    /**
     * Get the name of the stretch image to stretch when the button is disabled.
     */
    public String getButtonDisabledImageName()
    {
        return buttonDisabledImageName;
    }
    
    /**
     * Get the font to use for the text in the buttons.
     */
    public Font getButtonTextFont()
    {
        return buttonTextFont;
    }

    /**
     * Set the font to use for the text in the buttons.
     * @param buttonTextFont  The font to use.
     */
    public void setButtonTextFont(Font buttonTextFont)
    {
        this.buttonTextFont = buttonTextFont;
    }

    /**
     * Get the color to use for the text in the buttons.
     */
    public Color getButtonTextColor()
    {
        return buttonTextColor;
    }

    /**
     * Set the color to use for the text in the buttons.
     * @param buttonTextColor  The color to use.
     */
    public void setButtonTextColor(Color buttonTextColor)
    {
        this.buttonTextColor = buttonTextColor;
    }
}
