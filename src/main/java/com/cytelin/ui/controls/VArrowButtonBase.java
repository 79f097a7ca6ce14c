package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IVArrowButton;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An extension of the BasicArrowButton control that provides some extra features
 */
public class VArrowButtonBase extends BasicArrowButton implements IVArrowButton
{
     // Static references
    protected static boolean java_1_4 = !System.getProperty("java.version").startsWith("1.3");

     // Local references
    private boolean defaultButton = false;
    private boolean focusTraversable = false;
    private boolean readable = true;
    private boolean writable = true;
    protected String enablingFieldNames = null;
    protected boolean allEnablingFieldsRequired = true;
    protected IEmptyTextListener enablingEmptyTextListener = new EnablingEmptyTextListener();
    private IEnablingFieldGroup enablingFieldGroup = null;
    protected IVPanel panel;
    private boolean requiresFocus = true;
    protected Timer actionTimer = null;

    /**
     * Creates a new instance of VArrowButtonBase.
     *
     * @param direction The direction of the arrow
     */
    public VArrowButtonBase(int direction)
    {
        super(direction);

         // Allow arrow buttons to receive focus
        setRequestFocusEnabled(true);
    }

    /**
     * Enables this button. This controls it's enabled state. If an attempt to
     * enable this is made and the button is either not writable or not
     * readable, the enabled state will remain unchanged.
     *
     * @param enabled Wether the button should be enabled
     */
    public void setEnabled(boolean enabled)
    {
         // Allow button to be disabled or enabled according to r/w state
        if (isWritable() || !enabled)
        {
            // Enabling needs both writable and readable to be true. Disabling always goes through,
            // whatever the read/write state.
            if (isReadable() || !enabled)
            {
                 // Move focus if we are disabling and have the focus
                if (hasFocus() && !enabled) VFocusRequester.transferFocus(this);

                 // Enable the button
                super.setEnabled(enabled);
            }
        }
    }

    /**
     * Checks if this button can be focused.
     *
     * @return Wether this button can be focused
     */
    public boolean isFocusTraversable()
    {
        // True on any runtime whose version string does not begin "1.3". The value returned does
        // not depend on the focusTraversable field.
        return java_1_4;
    }

    /**
     * Sets if this button can be focused.
     *
     * @param focusTraversable true to allow focus
     */
    public void setFocusTraversable(boolean focusTraversable)
    {
        this.focusTraversable = focusTraversable;
    }

    /**
     * Fire action event if button has focus.
     *
     * @param event corresponding action event
     */
    protected void fireActionPerformed(ActionEvent event)
    {
        // When focus is required, the click is delayed 100 ms and dispatched only if the button
        // still has focus and is enabled then. This keeps a click from acting when focus has just
        // moved away, for example after a validation failure elsewhere. Without focus required,
        // listeners are notified at once.
        if (requiresFocus)
        {
        	// Stop current action timer if exists
        	if (actionTimer != null)
        		actionTimer.stop();
        	
            // Wait for short period - done with a timer
            actionTimer = new ActionTimer(100, event);
            // One shot: the delayed action must fire at most once per click.
            actionTimer.setRepeats(false);
            actionTimer.start();
        }
        else
        {
            // Call the super event
            super.fireActionPerformed(event);
        }
    }
    
    /**
     * Fires action event.
     *
     * @param e corresponding event
     */
    private void superFireActionPerformed(ActionEvent e)
    {
        // Lets ActionTimer reach the BasicArrowButton dispatch, skipping the delaying override in
        // this class.
        super.fireActionPerformed(e);
    }

    /**
     * A pending delayed click is stopped once the button leaves its container, so it cannot fire
     * on a removed component.
     */
    public void removeNotify()
    {
        super.removeNotify();

        // Stop the timer if it exists
        if (actionTimer != null) actionTimer.stop();
    }
    
   /**
    * Sets the device name for this button.
    *
    * @param deviceName name of device.
    */
	public void setDeviceName(String deviceName) { }

   /**
    * Returns the Component
    *
    * @return button reference
    */
	public Component getComponent() { return this; }

    /**
     * Sets the mandatoryAware property.  This defines whether
     * the button enabled state takes into account mandatory
     * items on the panel/dialog
     *
     * @param mandatoryAware Whether to enable
     */
    public void setMandatoryAware(boolean mandatoryAware) { }

    /**
     * Gets the mandatoryAware property.  This defines whether
     * the button enabled state takes into account mandatory
     * items on the panel/dialog
     *
     * @return Whether the button takes mandatory into account
     */
    public boolean isMandatoryAware() { return false; }

    /**
     * Sets the mandatoryAwareBehaviourInverted property.
     * When panels become valid, this determines whether
     * buttons should be enabled or disabled
     *
     * @param mandatoryAwareBehaviourInverted Whether to invert
     */
    public void setMandatoryAwareBehaviourInverted(boolean mandatoryAwareBehaviourInverted) { }

    /**
     * Gets the mandatoryAwareBehaviourInverted property.
     * When panels become valid, this determines whether
     * buttons should be enabled or disabled
     *
     * @return Whether to invert
     */
    public boolean isMandatoryAwarehaviourInverted() { return false; }

    /**
     * Informs the button of changes in the mandatory status. If
     * the button is in mandatoryAware mode, this allows changing
     * its enabled state as a result.
     *
     * @param allValid Whether we are all valid
     */
    public void mandatoryChanged(boolean allValid) { }

    /**
     * Sets if this button is the default button.
     *
     * @param defaultButton wether this is the default button for its dialog
     */
    public void setDefaultButton(boolean defaultButton)
    {
        this.defaultButton = defaultButton;
    }

    /**
     * Checks if this button is the default button.
     *
     * @return wether this is the default button for its dialog
     */
    public boolean isDefaultButton()
    {
        return defaultButton;
    }

   /**
    * Return the focus to this button.
    */
	public void returnFocus() { }

    /**
     * Returns the AbstractButton
     *
     * @return button reference
     */
    public AbstractButton getButton() { return this; }

    /**
     * Sets the readable property for this button. If the button
     * is not readable it will not be enabled.
     * 
     * @param readable Whether this button is readable
     */
    public void setReadable(boolean readable) 
    { 
        this.readable = readable; 
        // Turning readable off also disables the button. Turning it back on does not re-enable it;
        // setEnabled must be called again.
        if (!readable) setEnabled(false);        
    }

    /**
     * Gets the readable property for this button
     * 
     * @return Whether this button is readable
     */
    public boolean isReadable() { return readable; }

    /**
     * Sets the writable property for this button. If the button
     * is not writable it will not be enabled.
     * 
     * @param writable Whether this button is writable
     */
    public void setWritable(boolean writable) 
    {
        this.writable = writable; 
        // Same rule as readable: clearing writable disables the button, and setting it again
        // leaves it disabled.
        if (!writable) setEnabled(false);
    }

    /** 
     * Returns whether the button is writable
     * 
     * @return Writable state
     */
    public boolean isWritable() { return writable; }

    /**
     * Sets the comma-separated list of textboxes that enable/disable
     * this button
     * 
     * @param enablingFieldNames Comma-seperated list
     */
    public void setEnablingFields(String enablingFieldNames)
    {
         // Unlink from enabling field group
        if (panel != null) panel.unsetupEnablingFieldGroup(this);

        // The panel link is removed before the names change and rebuilt after. Without a panel,
        // only the names are stored, and the group is not set up until something else links it.
        this.enablingFieldNames = enablingFieldNames;

         // Relink to enabling field group
        if (panel != null) panel.setupEnablingFieldGroup(this);
    }

    /**
     * Sets the Parent panel
     *
     * @param panel a parent panel
     */
    public void setPanel(IVPanel panel)
    {
        // Only stores the reference. Any existing enabling-field setup is not relinked here.
        this.panel = panel;
    }


    /** 
     * Returns the names of any enabling fields
     * 
     * @return Comma-separated list
     */
    public String getEnablingFields() { return enablingFieldNames; }

    /**
     * Tells the button how to enable in respect to its enabling fields
     *
     * Default: true
     * 
     * @param allEnablingFieldsRequired true if all fields must be occupied
     */
    public void setAllEnablingFieldsRequired(boolean allEnablingFieldsRequired)
    {
        this.allEnablingFieldsRequired = allEnablingFieldsRequired;
    }

    /** 
     * Returns whether all enabling fields must be valid to enable the control.
     * Defaults to true
     * 
     * @return true if all fields must be occupied
     */
    public boolean getAllEnablingFieldsRequired() 
    { 
        return allEnablingFieldsRequired; 
    }

    /** 
     * Returns the IEmptyTextListener that this object has assigned to a text box
     * 
     * @return IEmptyTextListener
     */
    public IEmptyTextListener getEnablingEmptyTextListener() 
    { 
        return enablingEmptyTextListener; 
    }

    /**
     * Sets the enabling field group that this button is a member of
     * 
     * @param enablingFieldGroup IEnablingFieldGroup
     */
    public void setEnablingFieldGroup(IEnablingFieldGroup enablingFieldGroup)
    {
        this.enablingFieldGroup = enablingFieldGroup;
    }

    /** 
     * Returns the IEnablingFieldGroup that this button belongs to
     * 
     * @return IEnablingFieldGroup
     */
    public IEnablingFieldGroup getEnablingFieldGroup() 
    { 
        return enablingFieldGroup; 
    }

    /**
     * Allows for the button to cancel execution if the 
     * panel/dialog has invalid data. Ignored by this button.
     * 
     * @param verifyInputOnClick true if validated before click
     */
    public void setVerifyInputOnClick(boolean verifyInputOnClick)
    {
    
    }

    /**
     * Allows for the button to cancel execution if the 
     * panel/dialog has invalid data.
     * 
     * @return true if validated before click
     */
    public boolean getVerifyInputOnClick()
    {
        return true;
    }

    /**
     * Sets the image on an image button.
     *
     * @param upImageFile full path to image
     */
    public void setUpImage(String upImageFile)
    {

    }

    /**
     * Gets the image on an image button.
     *
     * @return image full path to image
     */
    public String getUpImage()
    {
        return null;
    }

    /**
     * Sets the image on an image button.
     *
     * @param downImageFile full path to image
     */
    public void setDownImage(String downImageFile)
    {

    }

    /**
     * Gets the image on an image button.
     *
     * @return image full path to image
     */
    public String getDownImage()
    {
        return null;
    }

    /**
     * Sets the image on an image button.
     *
     * @param upFocusImageFile full path to image
     */
    public void setUpFocusImage(String upFocusImageFile){}

    /**
     * Gets the image on an image button.
     *
     * @return image full path to image
     */
    public String getUpFocusImage()
    {
        return null;
    }

    /**
     * Sets the image on an image button.
     *
     * @param upDefaultImageFile full path to image
     */
    public void setUpDefaultImage(String upDefaultImageFile) {}

    /**
     * Gets the image on an image button.
     *
     * @return image full path to image
     */
    public String getUpDefaultImage()
    {
        return null;
    }

    /**
     * Sets the image on an image button.
     *
     * @param downDefaultImageFile full path to image
     */
    public void setDownDefaultImage(String downDefaultImageFile) {}

    /**
     * Gets the image on an image button.
     *
     * @return image full path to image
     */
    public String getDownDefaultImage()
    {
        return null;
    }

    /**
     * Sets the image on an image button.
     *
     * @param upFocusDefaultImageFile full path to image
     */
    public void setUpFocusDefaultImage(String upFocusDefaultImageFile) {}

    /**
     * Gets the image on an image button.
     *
     * @return image full path to image
     */
    public String getUpFocusDefaultImage()
    {
        return null;
    }

    /**
     * Sets the image on an image button.
     *
     * @param disabledImageFile full path to image
     */
    public void setDisabledImage(String disabledImageFile) {}

    /**
     * Gets the image on an image button.
     *
     * @return image full path to image
     */
    public String getDisabledImage()
    {
        return null;
    }

    /**
     * Sets the image on an image button.
     *
     * @param disabledDefaultImageFile full path to image
     */
    public void setDisabledDefaultImage(String disabledDefaultImageFile) {}

    /**
     * Gets the image on an image button.
     *
     * @return image full path to image
     */
    public String getDisabledDefaultImage()
    {
        return null;
    }

    /**
     * Allows users to disable the focus requirement for the click event of a button
     * 
     * @param requiresFocus true to force focus
     */
    public void setRequiresFocus(boolean requiresFocus)
    {
        this.requiresFocus = requiresFocus;
    }

    /**
     * Allows users to disable the focus requirement for the click event of a button
     *
     * @return true if it currently requires focus
     */
    public boolean getRequiresFocus()
    {
        return requiresFocus;
    }

    /**
     * Returns whether this button responds to the shortcut key that is pressed.
     */
    public boolean shortcutKey(KeyEvent e)
    {
        return false;
    }

    /**
     * Class implementing IEmptyTextListener to handle button enabling/disabling
     */
    public class EnablingEmptyTextListener implements IEmptyTextListener
    {
        public void textStateChanged(boolean empty) 
        { 
            // An empty text box disables the button and a non-empty one enables it. This still
            // goes through setEnabled, so read/write state can block enabling.
            VArrowButtonBase.this.setEnabled(!empty); 
        }
    }

    // Timer that fires the action after a short delay, only if the button still has focus and is enabled
    private class ActionTimer extends Timer implements ActionListener
    {
        private ActionEvent event = null;
        
        /**
         * The timer is created without a listener and then registers itself, so each firing runs
         * actionPerformed on the original click event.
         */
        public ActionTimer(int delay, ActionEvent event)
        {
            super(delay, null);
            addActionListener(this);
            this.event = event;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Focus and enabled state are checked when the timer fires, not when the click
            // happened. The requiresFocus check also allows for it being switched off while a
            // click is pending.
            if  (!requiresFocus || (hasFocus() && isEnabled()))
                superFireActionPerformed(event);
        
        }
    }
}
