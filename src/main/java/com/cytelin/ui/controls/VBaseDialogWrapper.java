package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVDialog;
import com.cytelin.ui.util.VAppBusy;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.datafit.system.engine.BasicPopup;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.DeviceManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IInactivityTimer;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IDeviceManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IServiceManager;
import uk.co.datafit.system.util.ConfigFile;
import uk.co.datafit.system.util.Painting;
import uk.co.datafit.util.config.Bitmap;

/**
 * Simple component used to create a dialog which can be used to input data.
 * Uses the BasicPopup to allow for the dialog to be registered with other parts of the 
 * system
 */
public abstract class VBaseDialogWrapper extends BasicPopup
{
     // Local references
    private String imageName = null;
    protected Bitmap image = null;
    private Color bgColor = null;
    protected IVDialog dialog;
    protected IInstanceComponent instanceComponent = null;
    protected IDeviceManager deviceManager = null; 
    private IInactivityTimer inactivityTimer = null;
    private boolean timerActive = false;
    private String inactivityTimerName = null;
    private Vector componentsAllowedWhenModal = new Vector();
    
    /**
     * Initialises this wrapper
     */
    public void init()
    {
        super.init();
        // Instance and device manager are captured once at init. showDialog relies on
        // deviceManager being set, so init must run first.
        instanceComponent = InstanceThread.currentInstance();
        deviceManager = DeviceManagerFactory.findDeviceManager(instanceComponent);        
    }
    
    /**
     * Creates the dialog to be shown on the screen
     */
    public void createDialog()
    {        
        // If the dialog already exists
        if (dialog != null)
        {
            // If the dialog is not a frame/dialog etc
            if (!(dialog instanceof Window))
            {
                // Get the dialog component and its parent
                Component component = dialog.getComponent();
                // A non-window dialog lives inside the top-level container. It is removed there
                // before being disposed, so the old and new components are never both attached.
                Container parent = component.getParent();

                // If we have a parent, remove the dialog component
                if (parent != null) parent.remove(component);
            }
            
            // Dispose of the existing dialog
            dialog.dispose();
        }
                
        // Create the dialog
        dialog = getNewDialog();
        
        // Iterate through and add any components that are allowed when the dialog is modal
        Enumeration comps = componentsAllowedWhenModal.elements();
        // Registered components are handed to each newly created dialog. Ones added after
        // createDialog do not reach the current dialog until it is created again.
        while (comps.hasMoreElements())
            dialog.addComponentAllowedWhenModal((Component)comps.nextElement());
        
        // If the dialog is not a frame/dialog etc
        if (!(dialog instanceof Window))
        {
             // Walks up to the outermost container, stopping early at an Applet, and adds the
             // dialog component there. getParent() must be non-null, so this wrapper has to
             // already be in a hierarchy.
             Container parent = getParent();
             
             // Traverse the hierarchy of the BasicPopup until we reach the top
             while(parent.getParent() != null && !(parent instanceof Applet))
                 parent = parent.getParent();
             
             // The populate the applet/frame with the dialog component
             parent.add(dialog.getComponent());
        }
            
        // Prepare the dialog for use
        prepareDialog(dialog);
    }
    
    /**
     * Creates the dialog to be shown on the screen
     */
    protected abstract IVDialog getNewDialog();
    
    /**
     * Prepares the dialog for use - sets the bg colour etc
     */
    protected void prepareDialog(IVDialog dialog)
    {
        dialog.setBgColor(bgColor);
        // The dialog copies the wrapper's bounds at creation time. Later moves of the wrapper are
        // not passed on.
        dialog.setBounds(getBounds());
        dialog.setImage(image);
    }

    /**
     * Displays the dialog on the screen
     */
    public void showDialog()
    {
        // Make sure painting is switched on
        Painting.setPaintingOff(false);

        // The finally block restores the inactivity timer even if showing the dialog throws.
        try
        {
            // Disable all devices
            disableAllDevices();
            
             // Set inactivity timeout off while displaying, if appropriate.
            setInactivityTimerActive(false);
            
            // Check that the dialog actually exists - if it doesn't then a message will
            // be generated and the dialog is not shown
            if (checkDialog())
            {
                // Busy status must be off while doing this
                 boolean appBusy = VAppBusy.getBusy();
                 // Busy is cleared only if it was set, and set again afterwards. This assumes
                 // dialog.showDialog returns only once the dialog is finished with.
                 if (appBusy) VAppBusy.setBusy(false);
            
                 // Display the dialog
                 dialog.showDialog();
                 
                 // Restore the busy status
                 if (appBusy) VAppBusy.setBusy(true);
            }
        }
        finally
        {
			// Set inactivity timeout on again, if appropriate
	        if (timerActive) setInactivityTimerActive(true);
        }
    }

    /**
     * Deselects all devices
     */
    protected void disableAllDevices()
    {
        // An empty selection deselects every device while the dialog is up.
        deviceManager.selectDevices(new Vector());
    }

    /**
     * Checks that the dialog has been created
     */
    protected boolean checkDialog()
    {
        if (dialog == null)
        {
            IInstanceComponent instanceComponent = InstanceThread.currentInstance();
            if (instanceComponent != null)
            {
                IDebugManager debugManager = DebugManagerFactory.findDebugManager(instanceComponent);
                if (debugManager != null)
                {
                    // When a debug manager is found the message goes there. Otherwise it falls
                    // through to standard output.
                    debugManager.debug(4, getName(), "Dialog is null, createDialog should be called to create the Dialog");
                    return false;
                }
            }
            System.out.println("Dialog is null, createDialog should be called to create the Dialog");
            return false;
        }
        return true;
    }

    /** 
     * Returns the dialog attached to this wrapper
     *
     * @return the dialog
     */
    public IVDialog getDialog()
    {
       return dialog;
    }
    
    /**
     * Releases the reference to the dialog
     */
    public void destroyDialog()
    {
        // Only drops the reference. The dialog is not disposed or removed from its container here.
        if (dialog != null) dialog = null;
    }

    /**
     * Sets the current status of the Inactivity Timeout Timer.
     * If not yet known, the timer is looked up by inactivityTimerName
     * from the Service Manager for this instance. If no timer
     * name is set or the timer cannot be found, nothing happens.
     *
     * @param newTimerState New status for the Timer
     */
    protected void setInactivityTimerActive(boolean newTimerState)
    {
        // If haven't got the Inactivity Timer handle yet,
        // then get it from the Service Manager for this instance
        if (inactivityTimerName != null
                && inactivityTimer == null)
        {
            // Lookup failure returns quietly and leaves inactivityTimer null. The lookup is then
            // retried on the next call.
            try
            {
                IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
                inactivityTimer = (IInactivityTimer)serviceManager.getServiceObject(inactivityTimerName);
            }
            catch (VException ve) { return; }
        }
        
        // If the inactivityTimer is still not found then return
        if (inactivityTimer == null) return;
        
        // Remember the current state and only change it if it differs
        timerActive = inactivityTimer.getTimerActive();
        // timerActive holds the state found before the change. showDialog uses it to switch the
        // timer back on only if it was running beforehand.
        if (timerActive != newTimerState)
            inactivityTimer.setTimerActive(newTimerState);
        
    }

    /** 
     * Returns a Bitmap image from the specified filename
     * 
     * @param name filename of the bitmap
     * @return Bitmap object; isError() reports a failed load
     */
    protected Bitmap getImage(String name)
    {
        // Failed loads are not thrown here; callers check isError() on the result.
        return new Bitmap(new ConfigFile(name).getImage(getToolkit()), this);
    }

    /**
     * Gets the background colour for the underlying dialog
     */
    public Color getBgColor() { return bgColor; }

    /**
     * Sets the background colour for the underlying dialog
     */
    public void setBgColor(Color bgColor) { this.bgColor = bgColor; }

    /**
     * Sets the background image for the underlying dialog
     */
    public void setImageName(String imageName) 
    { 
        this.imageName = imageName; 
        // A failed load leaves image null while imageName still holds the requested name.
        this.image = getImage(imageName);            
            
            // Handle the case of a failed image creation
        if (image.isError())
        {
            image = null;
            IDebug.debug.debug(4, getName(), "Background image file cannot be created");
        }
    }

    /**
     * Gets the background image for the underlying dialog
     */
    public String getImageName() { return imageName; }

    /**
     * The name of the timer to use when the Dialog is shown on screen. If specified then
     * when the Dialog is displayed, the inactivity timer will be disabled and re-enabled
     * once the Dialog has been closed
     */
    public void setInactivityTimerName(String inactivityTimerName) { this.inactivityTimerName = inactivityTimerName; }

    /**
     * The name of the timer to use when the Dialog is shown on screen. If specified then
     * when the Dialog is displayed, the inactivity timer will be disabled and re-enabled
     * once the Dialog has been closed
     */
    public String getInactivityTimerName() { return inactivityTimerName; }  
    
    /**
     * Adds a component to the list of components to be added to the dialog
     * when it is created. These components will continue to be usable
     * when any modal dialog is onscreen.
     *
     * @param c Component reference
     */
    public void addComponentAllowedWhenModal(Component c)
    {
        componentsAllowedWhenModal.addElement(c);
    }
        
    /**
     * Removes a component from the list of components to be added to the dialog
     * when it is created.
     *
     * @param c Component reference
     * @return Whether the component was in the list
     */
    public boolean removeComponentAllowedWhenModal(Component c)
    {
        // Removes only the first matching entry, so a component added twice stays in the list
        // once.
        return componentsAllowedWhenModal.remove(c);
    }
}
