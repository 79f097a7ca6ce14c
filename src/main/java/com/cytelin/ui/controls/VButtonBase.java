package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.Timer;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IOutputDevice;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.util.ConfigFile;

/** The <code>VButton</code> component provides a button whose text can be produced
  * by an output job.<P>
  *
  * In addition to standard button support, the following features are supported:<p>
  * <ul>
  *  <LI>Support for output devices: the button acts as the output device of a format job.
  *  <li> When requiresFocus = TRUE, the default behaviour is that only the active button
  *       has an active action listener. For example, if you have a number of buttons
  *       on a screen and button 'A' is currently focussed, pressing button 'B' will shift
  *       the focus to button 'B'. Pressing it again will cause button 'B' to activate.
  *       This behaviour can be changed using the verifyInputOnClick attribute.
  * </ul>
  */
public class VButtonBase
    extends javax.swing.JButton
    implements com.cytelin.ui.iface.IVButton,
               uk.co.datafit.system.iface.IOutputDevice
{
    /****************************
     * Explicity declared fields *
     ****************************/
    private boolean                 mandatoryAware              = false;
    private boolean                 mandatoryAwareBehaviourInverted  = false;
    private boolean                 focusTraversable            = true;
    private IFormatManager          formatManager               = null;
    private ILanguageManager        languageManager             = null;
    private String                  deviceName                  = null;
    private String                  origText                    = null;
    protected StringBuffer          buttonText;
    private boolean                 defaultButton               = false;
    private FocusListener           focusMonitor                = new FocusMonitor();
    private MouseListener           mouseMonitor                = new MouseMonitor();
    private Component               previousFocusComp           = null;
    private boolean                 readable                    = true;
    private boolean                 writable                    = true;
    private boolean                 requiresFocus               = true;
    private boolean                 verifyInputOnClick          = true;
    private boolean                 verifyInputWhenFocusTarget  = true;
    private IOutputJob              job;
    private LabelChangeListener     listener                    = new LabelChangeListener();
    private boolean                 listenerSet                 = false;
    private String                  formattedText               = null;

    // Related to the enabling field group.
    protected String                       enablingFieldNames           = null;
    protected boolean                      allEnablingFieldsRequired    = true;
    protected IEmptyTextListener           enablingEmptyTextListener    = new EnablingEmptyTextListener();
    private   IEnablingFieldGroup          enablingFieldGroup           = null;
    protected com.cytelin.ui.iface.IVPanel   panel;
    
    // The actionTimer delays the actionPerformed event; the timers are stopped
  	// when the button is removed.
  	// Also :
  	// - pressed is used to keep track if the mouse button is held down on the
  	//   button. When that's the case, inputVerification is
  	//       disabled when the button receives focus.
  	// - verifyInputOnClick is used if that conditional inputverification is 
  	//   acceptable for the button (ie when a cancel button, which should be 
  	//   activated independent of the input fields, only requires a single click.
    protected boolean pressed = false;
    protected Timer actionTimer = null;
    protected Timer focusTimer = null;
    
    // When hasFocusAlwaysFalse is set, hasFocus() always returns false.
    private boolean hasFocusAlwaysFalse = false;

	private Color orginalForeground;
	
    /****************
     * Constructors *
     ****************/
    public VButtonBase()
    {
        // origText is null until setText runs, so addNotify before any label passes null on to
        // getOutputJob, which then returns null and no job is built.
        super();
        init();
        // Captured after init() so the colour restored by setText is the default foreground, not
        // one applied later by setOutputColor.
        this.orginalForeground = getForeground();
    }

    public VButtonBase(String aLabel)
    {
        this();
        setText(aLabel);
    }

    // Standard initialisation method.
    public void init()
    {
    }
    
 
    public void setForeground(Color fg){
	super.setForeground(fg);
	// Only an explicit setForeground moves the restore colour; setOutputColor calls super directly
	// so a job's colour is never remembered and is undone on the next setText.
	this.orginalForeground=fg;
	
    }

    // Concrete implementation methods.
    public boolean isFocusTraversable()
    {
        if (focusTraversable)
        {
            return super.isFocusTraversable();
        }
        else
        {
            return false;
        }
    }

    public void setFocusTraversable(boolean focusTraversable)
    {
        this.focusTraversable = focusTraversable;
    }
    
    public boolean getPressed(){
    	return pressed;
    }
   
    public void setEnabled(boolean enabled){
    // setting the button to enabled is not allowed if the button is not writable or not
    // readable ...
    	if (!(isWritable() && isReadable()) && enabled) {
    		return;
    	}
    	// Focus is moved away before disabling so a focused button does not keep focus while
    	// disabled.
    	if (hasFocus() && !enabled) {
    		VFocusRequester.transferFocus(this);
    	}
    	super.setEnabled(enabled);
    }

    public boolean getHasFocusAlwaysFalse(){
    	return hasFocusAlwaysFalse;
    }
    
    public void setHasFocusAlwaysFalse(boolean hasFocusAlwaysFalse){
    	this.hasFocusAlwaysFalse = hasFocusAlwaysFalse;
    }
    
    
    public boolean hasFocus(){
    	if (hasFocusAlwaysFalse){
    		return false;
    	} else {
    		return super.hasFocus();
    	}
    }
    
    public void removeNotify()
    // Overridden to remove the listeners and stop the various timers
    {
    	// The timers are stopped here so a pending ActionTimer cannot fire an action on a button
    	// that has left the hierarchy.
    	super.removeNotify();
        removeFocusListener(focusMonitor);
        removeMouseListener(mouseMonitor);
        if (focusTimer != null) {
       		focusTimer.stop();
        }
        if (actionTimer != null) {
       		actionTimer.stop();
        }
        if (job != null)
        {
            // Detaching the job's listener stops property changes from re-running setText on a
            // removed button; addNotify rebuilds the job through setText.
            job.setListener(null);
            listenerSet = false;
        }
        // Cleared here because a MOUSE_RELEASED may never arrive once the button is removed.
        pressed = false;
    }
    
	public Component getComponent()
    {
        return (Component)this;
    }

	
    public void setText(String aLabel)
    {
        origText = aLabel;

        try
        {
            // The job may recolour the button through setOutputColor, so each new label starts
            // from the stored foreground.
            super.setForeground(orginalForeground);
            formattedText = null;
            // A fresh buffer per call; the output device methods append to it and endOfJob copies
            // it into formattedText.
            buttonText = new StringBuffer();
            IOutputJob job = getOutputJob(aLabel);

            if (job != null)
            {
                // Execute the print job.
                job.execute((IOutputDevice)this);
            }
            else
            {
                // There is no formatter etc. so just set the text.
                setFormattedText(aLabel);
            }

            // Update the button text.
            super.setText(formattedText);
        }
        catch (uk.co.datafit.system.error.PrinterException e)
        {
            uk.co.datafit.system.iface.IDebug.debug.debug(1, getClass().getName(), (origText + " setText printer exception"));
            e.printStackTrace(uk.co.datafit.system.iface.IDebug.debug.getDebugWriter());
        }
    }
    public void setMandatoryAware(boolean mandatoryAware)
    {
        this.mandatoryAware = mandatoryAware;
    }

    public boolean isMandatoryAware()
    {
        return mandatoryAware;
    }
    
    /** Sets whether the behaviour with respect to the mandatory fields is inverted.
      * 
      * If set to true, the behaviour with respect to the mandatory fields is inverted.
      * For instance, a button is enabled when unchecked and disabled when the 
      * underlying field is filled in.
      */
    public void setMandatoryAwareBehaviourInverted(boolean mandatoryAwareBehaviourInverted)
    {
        this.mandatoryAwareBehaviourInverted = mandatoryAwareBehaviourInverted;
    }
    
    public boolean isMandatoryAwarehaviourInverted()
    {
        return mandatoryAwareBehaviourInverted;
    }

    public void mandatoryChanged(boolean allValid)
    {
        // Enable the button if all mandatory fields are valid.
        if (mandatoryAware)
        {
        	boolean enable = allValid;
        	if (mandatoryAwareBehaviourInverted)
        	{
        		enable = !enable;
        	}
            setEnabled (enable);
        }        
    }
    
    /***************************
     * Specific public methods *
     ***************************/
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
		// Re-formats the current label against the new device; a null device makes getOutputJob
		// return null and the label is shown unformatted.
		setText(origText);
	}

    public String getDeviceName()
    {
        return deviceName;
    }
	
    public void addNotify()
    {
        super.addNotify();

        addFocusListener(focusMonitor);
        addMouseListener(mouseMonitor);
        // Re-runs formatting on every add, because the format and language managers are found
        // through the component's context, which may only exist once it is in a hierarchy.
        setText(origText);
    }

    /**************************
     * Device specific method *
     **************************/
    // Look up the format manager and language manager from the context or current instance
    protected IOutputJob getOutputJob(String aLabel)
    {
        // This method needs to make sure that the IOutputJob for 
        // this local frame is set.
        if (job != null)
        {
            // Remove the listener that forces refreshes of the box.
            job.setListener(null);
            // Any earlier job is always dropped first, so each call either returns a fresh job or
            // null with job left null.
            listenerSet = false;

            // Dispose of a non-null outputJob.
            job = null;
        }

        // Cope with all the situation the formats can be null by returning null
        if (aLabel == null) {
            return null;
        }
        if (deviceName == null) {
            return null;
        }

        if (formatManager == null) {
            // Searched again on every call while still null, so a lookup that failed before the
            // button was in a hierarchy can still succeed later.
            IInstanceComponent instanceComponent = VContextFinder.findContext(this);
            if (instanceComponent == null) {
                instanceComponent = InstanceThread.currentInstance();
            }
            if (instanceComponent != null) {
                formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
            }
        }

        if (languageManager == null) {
            IInstanceComponent instanceComponent = VContextFinder.findContext(this);
            if (instanceComponent == null) {
                instanceComponent = InstanceThread.currentInstance();
            }
            if (instanceComponent != null) {
                languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
            }
        }

        // Both managers are needed; if either is missing, the caller shows the raw label.
        if ((formatManager == null) || (languageManager == null)) {
            return null;
        }

        // Get a new output job.
        job = formatManager.getOutputJob(deviceName, aLabel, languageManager.getLangInfo(null));

        // Set up the transfer of data when changes are made so that the box can be refreshed.
        job.setListener(getListener());
        // The listener calls setText(origText), which ends up here again, so a change in the job's
        // data reformats the label with a new job.
        listenerSet = true;

        return job;
    }

    private LabelChangeListener getListener()
    {
        if (listener == null)
        {
            listener = new LabelChangeListener();
        }
        return listener;
    }

    /***************************************
     * uk.co.datafit.system.iface.IOutputDevice methods *
     ***************************************/
    public void drawString(String str, int length, int align, boolean truncate)
    {
        // Length, alignment and truncation are ignored; text is joined as it arrives.
        buttonText.append(str);
    }

    public void tab(int pos)
    {
        // Tabs and line ends both become one space, so a multi-line format shows as a single line.
        buttonText.append(" ");
    }

    public void endOfLine()
    {
        buttonText.append(" ");
    }

    public void setOutputColor(java.awt.Color color)
    {
        if (color != null)
        {
            super.setForeground(color);

            // Force a redraw of the component.
            repaint();
        }
    }

    public void setOutputFont(java.awt.Font font)
    {
        if (font != null)
        {
            setFont(font);

            // Force a redraw of the component.
            repaint();
        }
    }

    public void setUnderlined(boolean underlined)
    {
    }

    public void bitmap(final String filename, final int width, final int height, final int align)
    {
        // Replaces the button icon on every call; a later setText does not clear it.
        setIcon(new ImageIcon(new ConfigFile(filename).getImage(getToolkit())));
    }

    public void barcode(final String str, final int width, final int height, final int align, final String symbology)
    {
    }

    public void endOfJob()
    {
        setFormattedText(buttonText.toString());
    }

    protected void setFormattedText(String formattedText)
    {
        this.formattedText = formattedText;
    }

    public void command(String command)
    {
    }

    /****************************************************
     * Specific methods for default buttons.             *
     ****************************************************/
    public void setDefaultButton(boolean defaultButton)
    {
        this.defaultButton = defaultButton;
    }

    public boolean isDefaultButton()
    {
        return defaultButton;
    }

    // In order to return to the previously focussed component,
    // the previous focussed component is stored.
    public void returnFocus()
    {
        if (previousFocusComp != null)
        {
            VFocusRequester.requestFocus(previousFocusComp);
        }
    }

    /********************************
     * Tracks whether the mouse     *
     * button is held on the button *
     ********************************/
    protected void processMouseEvent(MouseEvent anEvent)
    {
        if (anEvent.getID() == MouseEvent.MOUSE_PRESSED)
        {
            // A press on a disabled button is not recorded, so it cannot suppress input
            // verification.
            if (isEnabled())
            {
                pressed = true;
            }
        }
        else if (anEvent.getID() == MouseEvent.MOUSE_EXITED || anEvent.getID() == MouseEvent.MOUSE_RELEASED)
        {
            pressed = false;
        }
        super.processMouseEvent(anEvent);
    }

	/** Requests focus on the button, but does not doing any verification when that's not relevant for the button
	 *
	 *	The method deactivates the inputVerification before the focus is requested and activates it again immediately after 
	 */
    public void requestFocus()
    {
        // Verification on focus is skipped only while the mouse is held on the button and
        // verifyInputOnClick is false; the stored setting is restored right after the request.
        super.setVerifyInputWhenFocusTarget(verifyInputWhenFocusTarget && (!pressed || verifyInputOnClick));
        super.requestFocus();
        super.setVerifyInputWhenFocusTarget(verifyInputWhenFocusTarget);
    }

	/** Requests focus on the button, but does not doing any verification when that's not relevant for the button
	 *
	 *	The method deactivates the inputVerification before the focus is requested and activates it again immediately after 
	 */
    public void grabFocus()
    {
        // Same rule as requestFocus, applied to grabFocus.
        super.setVerifyInputWhenFocusTarget(verifyInputWhenFocusTarget && (!pressed || verifyInputOnClick));
        super.grabFocus();
        super.setVerifyInputWhenFocusTarget(verifyInputWhenFocusTarget);
    }

    /******************************************
     * IVButton implementation methods *
     ******************************************/
     public javax.swing.AbstractButton getButton(){
     	return this;
     }

    /******************************************
     * Sets action timer instead of firing action *
     ******************************************/
    protected void fireActionPerformed(ActionEvent anEvent)
    {
    	// With requiresFocus set the action is deferred 100 ms, so focus-change and input
    	// verification triggered by the same click settle first; ActionTimer then fires only if
    	// the button really gained focus.
    	if (requiresFocus){
    		// start the timer immediately and make sure that only one timer is active
    		if (actionTimer != null) {
    			// A repeat click within the delay replaces the pending action, so at most one
    			// action fires per burst.
    			actionTimer.stop();
    		}
	        actionTimer = new ActionTimer(100,anEvent);
	        actionTimer.setRepeats(false);
	        actionTimer.start();
    	} else {
    		super.fireActionPerformed(anEvent);
    	}
    }
    /**
     * Lets the inner ActionTimer bypass this override and reach the JButton implementation.
     */
    private void superFireActionPerformed(ActionEvent anEvent)
    {
        super.fireActionPerformed(anEvent);
    }

    /**************************
     * getter and setter for the readable-Property 
     **************************/
    public void setReadable(boolean readable)
    {
    	this.readable = readable;
    	if (!readable) {
    		// Clearing readable or writable disables the button, and setEnabled then refuses to
    		// enable it until both are true again.
    		setEnabled(false);
    	}
    }
    public boolean isReadable(){
    	return readable;
    }

    /**************************
     * getter and setter for the writable-Property 
     **************************/
    public void setWritable(boolean writable)
    {
    	this.writable = writable;
    	if (!writable) {
    		setEnabled(false);
    	}
    }
    public boolean isWritable(){
    	return writable;
    }
    
    /******************************************
     * IVPanel implementation methods for dealing with
	   the enabling Field Group                       *
     ******************************************/
    /**
     * Sets the enablingfields as a comma-separated list of the names of the fields
     */
    public void setEnablingFields(String anEnablingFieldNames) {
    	if (panel != null)
    	{
    		// The group is rebuilt under the new names; unset uses the old names, so the order of
    		// these three steps matters.
    		panel.unsetupEnablingFieldGroup(this);
    	}
		this.enablingFieldNames = anEnablingFieldNames;
    	if (panel != null)
    	{
    		panel.setupEnablingFieldGroup(this);
    	}
    }

    /**
     * Sets the IVPanel in which this object resides
     */
    public void setPanel(com.cytelin.ui.iface.IVPanel panel) {
    	this.panel = panel;
    }
    
    /**
     * Gets the enablingFieldNames as a comma-separated list of the names of the fields
     */
    public String getEnablingFields() {
    	return enablingFieldNames;
    }
    
    /**
     * Sets the allEnablingFieldsRequired as a boolean
     */
    public void setAllEnablingFieldsRequired(boolean anAllEnablingFieldsRequired) {
    	this.allEnablingFieldsRequired = anAllEnablingFieldsRequired;
    }
    
    /**
     * Gets the allEnablingFieldsRequired as a boolean
     */
    public boolean getAllEnablingFieldsRequired() {
		return allEnablingFieldsRequired;
    }

    /**
     * Gets the enablingEmptyTextListener as an IEmptyTextListener
     */
    public IEmptyTextListener getEnablingEmptyTextListener() {
    	return enablingEmptyTextListener;
    }

    /**
     * Sets the enablingFieldGroup as an IEnablingFieldGroup
     */
    public void setEnablingFieldGroup(IEnablingFieldGroup anEnablingFieldGroup) {
		enablingFieldGroup = anEnablingFieldGroup;
    }
    
    /**
     * Gets the enablingFieldGroup as an IEnablingFieldGroup
     */
    public IEnablingFieldGroup getEnablingFieldGroup() {
    	return enablingFieldGroup;
    }

    /**************************
     * Overridden doClick method 
     **************************/
    public void doClick(int pressTime)
    {
		// Recorded before the click so returnFocus can go back to the component focused before
		// this button.
		previousFocusComp = com.cytelin.ui.util.GlobalFocusMonitor.getPreviousFocusOwner();
        super.doClick(pressTime);
    }

    /**************************
     * setter and getter methods for the requiresFocus Property 
     **************************/
    public void setRequiresFocus(boolean requires)
    {
    	requiresFocus = requires;
    }
    
    /** Returns true if the button needs focus in order to generate an action.
      *
      * The <CODE>requiresFocus</CODE> property is used to 
      * control what happens when the user clicks the 
      * button, but the input verification might return
      * false.
      * If the property is <CODE>false</CODE>, then
      * the action is performed.
      * If the property is set to <CODE>true</CODE>, then
      * the focus is transferred to the button but there 
      * is no action.
      * This allows the user to check the input by re-clicking
      * on the input field.
      *
      * The default is <CODE>true</CODE>.
      */
    public boolean getRequiresFocus()
    {
    	return requiresFocus;
    }

    /**************************
     * setter and getter methods for the verifyInputOnClick Property 
     *
	 * verifyInputOnClick is used if the conditional inputverification is acceptable for the
	 * button (ie when a cancel button, which should be activated independent of the input fields, 
	 * only requires a single click
	 **************************/
    public void setVerifyInputOnClick(boolean verify)
    {
    	verifyInputOnClick = verify;
    }
    public boolean getVerifyInputOnClick()
    {
    	return verifyInputOnClick;
    }

    /**************************
     * setter for the verifyInputWhenFocusTarget Property 
     *
	 **************************/
    public void setVerifyInputWhenFocusTarget(boolean verify)
    {
    	verifyInputWhenFocusTarget = verify;
        // The stored value is the baseline that requestFocus and grabFocus restore after each
        // temporary change.
        super.setVerifyInputWhenFocusTarget(verifyInputWhenFocusTarget);
    }

    /**************************
     * VButton image-specific property-getters and setters
     **************************/
    public void setUpImage(String upImageFile){
    }
    public String getUpImage(){
    	return null;
    }
    public void setDownImage(String downImageFile){
    }
    public String getDownImage(){
    	return null;
    }
    public void setUpFocusImage(String upFocusImageFile){
    }
    public String getUpFocusImage(){
    	return null;
    }
    public void setUpDefaultImage(String upDefaultImageFile){
    }
    public String getUpDefaultImage(){
    	return null;
    }
    public void setDownDefaultImage(String downDefaultImageFile){
    }
    public String getDownDefaultImage(){
    	return null;
    }
    public void setUpFocusDefaultImage(String upFocusDefaultImageFile){
    }
    public String getUpFocusDefaultImage(){
    	return null;
    }
    public void setDisabledImage(String disabledImageFile){
    }
    public String getDisabledImage(){
    	return null;
    }
    public void setDisabledDefaultImage(String disabledDefaultImageFile){
    }
    public String getDisabledDefaultImage(){
    	return null;
    }

    public void replay(uk.co.datafit.system.iface.IInput anInput) {
        String methodName = anInput.sourceName();
        // Only the text after the last dot is compared; a name with no dot is used whole.
        methodName = methodName.substring(methodName.lastIndexOf('.') + 1);

        // Handle the event depending on the method called:
        if (methodName.equals("actionPerformed")) {
        	// simply call doClick() : button will generate actionperformed
        	doClick(10);
        }
    }

    public boolean shortcutKey(KeyEvent anEvent) {
    	if (job != null) {
    		return job.shortcutKey(anEvent);
    	} else {
    		return false;
    	}
    }

    /************************************
     * Monitors to clear focus.         *
     ************************************/
    /**
     * The focus monitor is used to detect when focus is lost from a component and to
     * clear stored focus items.
     */
    public class FocusMonitor extends FocusAdapter
    {
        public void focusLost(FocusEvent anEvent)
        {
            // Temporary losses, such as to a popup, keep the stored component so returnFocus still
            // works afterwards.
            if (!anEvent.isTemporary())
            {
                // The focus is being lost so clear the previousFocusOwner in placeholder.
                previousFocusComp = null;
            }
        }
    }

    public class MouseMonitor extends MouseAdapter
    {
        public void mouseReleased(MouseEvent e)
        {
            // Refreshed on every release, so a mouse click records the same previous owner as
            // doClick.
            previousFocusComp = com.cytelin.ui.util.GlobalFocusMonitor.getPreviousFocusOwner();
        }
        
        public void mousePressed(MouseEvent e)
        {
        	//	If the focus is already on the button where the mouse is pointed, with verifyinput set to true,
        	//	it has no use to do another grabFocus, as the focuslistener on the JButton is soon to tell us that
        	//	this focus revcieve event must be used to move to the next focus target component (because of the
        	//	verifyinputWhenFocusTarget property)
        	//
        	//	The way Java works : when a component has the focus and the mousepressed occurs on that button,
        	//	the focus is not requested on the component again, so grabfocus will not be fired, and the focuslistener
        	//	will not be fired either.
        	//	We have to do an explicit grabFoucs to let Java know that it has to receive the focus. However, we
        	//	must only do that if there is not yet a focus, or if the verifyInputOnClick has been set to false
        	if (!hasFocus() && !verifyInputOnClick) {
        		// Calls the JButton grabFocus directly, skipping this class's verification
        		// toggling.
        		VButtonBase.super.grabFocus();
        	}
    	}
    }

	/** ActionTimer fires the actionPerformed event after a small delay, provided the button
     * still has the focus (when focus is required), is enabled and is visible.
      */
    private class ActionTimer extends Timer implements ActionListener
    {
        private ActionEvent event = null;
        
        public ActionTimer(int aDelay, ActionEvent anEvent)
        {
            super(aDelay, null);
            addActionListener(this);
            this.event = anEvent;
        }
        public void actionPerformed(ActionEvent anEvent)
        {
            // Checked when the timer fires, not when clicked: a button that lost focus, was
            // disabled or hidden during the delay does nothing.
            if ((!requiresFocus || hasFocus()) && isEnabled() && isVisible())
            {
                superFireActionPerformed(event);
            }
        }
    }
    
     /**
     * A change listener which will set the text of the
     * component equal to the jobText whenever a change occurs
     */
    public class LabelChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent evt)
        {
            setText(origText);
        }
        /**
         * Equality follows the button's current device name and label, so listeners of two buttons
         * showing the same label on the same device compare equal; hashCode is not overridden to
         * match.
         */
        public boolean equals(Object aListener)
        {
            if (!(aListener instanceof LabelChangeListener))
            {
                return false;
            }
            
            // Check the device name
            if (getDeviceName() == null)
            {
                if (((LabelChangeListener)aListener).getDeviceName() != null)
                {
                    return false;
                }
            }
            else if (!getDeviceName().equals(((LabelChangeListener)aListener).getDeviceName()))
            {
                return false;
            }

            // Check the origText
            if (getOrigText() == null)
            {
                return ((LabelChangeListener)aListener).getOrigText() == null;
            }
            return getOrigText().equals(((LabelChangeListener)aListener).getOrigText());
        }
        protected String getOrigText()
        {
            return origText;
        }
        protected String getDeviceName()
        {
            return VButtonBase.this.getDeviceName();
        }
    }


    /**
     * An empty text listener which listens to changes to the enabling textfield which might influence 
     * the enabling of the button
     */
    public class EnablingEmptyTextListener implements IEmptyTextListener {
    	public void textStateChanged(boolean emptyState){
    		// An empty enabling field disables the button; this goes through setEnabled, so
    		// readable and writable still block enabling.
    		setEnabled(!emptyState);
    	}
    }	

}
