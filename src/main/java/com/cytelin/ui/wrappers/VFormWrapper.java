/*
 * Wraps a VFormPanel so a form can be configured as bean properties and then built in one pass.
 * setFormPath names the panel class, which the base init loads by reflection before calling
 * initWidget, and initWidget copies every stored setting onto the new panel and calls its init.
 * Settings must therefore be set before init, because later setter calls never reach the panel.
 * While the form runs, startWidget detaches the applet named "posinput" from the display
 * interface, and stop reattaches it after stopping the panel.
 */
package com.cytelin.ui.wrappers;

import com.cytelin.ui.base.VFormPanel;

import java.applet.AppletContext;
import java.awt.Color;

import uk.co.datafit.system.iface.Configuration;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IDisplayInterface;
import uk.co.datafit.system.iface.IPosInputEx;
import uk.co.datafit.system.iface2.ILogHandler;

public class VFormWrapper extends WidgetWrapper
{
	/**
	 * The default lists below each hold four comma-separated entries, lining up position by
	 * position with these four button names, so a change to the button count means editing every
	 * list to match.
	 */
	private String buttonNames                                  = "Accept, Delete, Cancel, Missing";
	private String mandatoryAwareButtonsString                  = "true, false, false, true";
	private String mandatoryAwareBehaviourInvertedButtonsString = "false, false, false, true";
	private String initiallyEnabledButtonsString                = "false, false, true, true";
	private String shouldVerifyInputWhenFocusTargetButtonsString= "true, true, false, true";
	private String buttonPositionsString						= "Centre, Centre, Centre, Centre";
	private String defaultButtonName                            = "Accept";
	private boolean usePopKeyboard                              = false;
	private boolean usePopKeyboardNumeric                       = false;
	private boolean anchorKeyboardToGrid                        = false;
	private String fKeyNames                                    = null;
	private String controlPanelButtonUpImage                    = null;
	private String controlPanelButtonDownImage                  = null;
	private String controlPanelButtonUpFocusImage               = null;
	private String controlPanelButtonUpDefaultImage             = null;
	private String controlPanelButtonDownDefaultImage           = null;
	private String controlPanelButtonUpFocusDefaultImage        = null;
	private String controlPanelButtonDisabledImage              = null;
	private String controlPanelButtonDisabledDefaultImage       = null;
	private Color foregroundColour                              = null;
	private Color backgroundColour                              = null;
	private String imageName                                    = null;
	private String formName                                     = null;
	/**
	 * Protected, unlike the other settings, so subclasses can fix the aspect-ratio choice
	 * directly; initWidget reads it through getLockAspectRatio.
	 */
	protected boolean lockAspectRatio                           = false;
	
	public VFormWrapper()
	{
		
	}
	
	/**
	 * Runs from the base init right after the panel is created; the casts assume widgetClass named
	 * a VFormPanel subclass.
	 */
	public void initWidget()
	{		
		// The panel fills the whole wrapper from the origin, since the base container uses a null
		// layout and places nothing itself.
		widget.setBounds(0, 0, getSize().width, getSize().height);
		
		// An explicit formName wins; otherwise the wrapper's own name is used, unless that name is
		// just this class's simple name, which is taken to mean no real name was given.
		String name = formName;
		if( name == null )
		{
			name = getName();
    		String testName = this.getClass().getName();
    		// Strips the package: lastIndexOf returns -1 when there is no dot, so +1 keeps the
    		// whole string.
    		testName = testName.substring( testName.lastIndexOf( '.' ) + 1);
    		// For example, a wrapper named "vformwrapper" (case ignored) holding a
    		// com.example.forms.LoginPanel ends up named "LoginPanel".
    		if( name.equalsIgnoreCase( testName ) )
    		{
    			name = widget.getClass().getName();
        		name = name.substring( name.lastIndexOf( '.' ) + 1);
    		}
		}
		// The name is set before the property copy and panel init below, so init already sees it.
		widget.setName( name );
		
            ((VFormPanel)widget).setBackgroundColour(backgroundColour);
            ((VFormPanel)widget).setButtonNames( buttonNames );
            ((VFormPanel)widget).setButtonPositionsString( buttonPositionsString );
            ((VFormPanel)widget).setControlPanelButtonDownImage(controlPanelButtonDownImage);
            ((VFormPanel)widget).setControlPanelButtonUpImage(controlPanelButtonUpImage);
            ((VFormPanel)widget).setControlPanelButtonUpFocusImage(controlPanelButtonUpFocusImage);
            ((VFormPanel)widget).setControlPanelButtonUpDefaultImage(controlPanelButtonUpDefaultImage);
            ((VFormPanel)widget).setControlPanelButtonDownDefaultImage(controlPanelButtonDownDefaultImage);
            ((VFormPanel)widget).setControlPanelButtonUpFocusDefaultImage(controlPanelButtonUpFocusDefaultImage);
            ((VFormPanel)widget).setControlPanelButtonDisabledImage(controlPanelButtonDisabledImage);
            ((VFormPanel)widget).setControlPanelButtonDisabledDefaultImage(controlPanelButtonDisabledDefaultImage);
            ((VFormPanel)widget).setImageName(imageName);
            ((VFormPanel)widget).setInitiallyEnabledButtonsString( initiallyEnabledButtonsString );
            ((VFormPanel)widget).setMandatoryAwareBehaviourInvertedButtonsString( mandatoryAwareBehaviourInvertedButtonsString );
            ((VFormPanel)widget).setMandatoryAwareButtonsString( mandatoryAwareButtonsString );
            ((VFormPanel)widget).setShouldVerifyInputWhenFocusTargetButtonsString( shouldVerifyInputWhenFocusTargetButtonsString );
            ((VFormPanel)widget).setDefaultButton( defaultButtonName );
            ((VFormPanel)widget).setUsePopKeyboard( usePopKeyboard );
            ((VFormPanel)widget).setUsePopKeyboardNumeric( usePopKeyboardNumeric );
            ((VFormPanel)widget).setAnchorKeyboardToGrid( anchorKeyboardToGrid );
            ((VFormPanel)widget).setAppletContext( getAppletContext() );
            ((VFormPanel)widget).setCodeBase( getCodeBase() );
            ((VFormPanel)widget).setLockAspectRation( getLockAspectRatio() );
            ((VFormPanel)widget).setFKeyNames( fKeyNames );
            ((VFormPanel)widget).init();
	}
                                 
	/**
	 * Called by the base start only once per start/stop cycle, so the pos input is removed once
	 * while the form is active.
	 */
	public void startWidget()
    {
		setPosInputEnabled( false );
		((VFormPanel)widget).start();
    }

	
	/**
	 * Left empty, so the form ignores both data-value updates and language-change notices sent by
	 * the base class.
	 */
	public void notification(Object data, boolean languageChange)
    {

    }
    
    /**
     * The base stop runs first to drop the language, data and mouse listeners before the panel
     * stops, and the pos input is restored last, once the form is no longer handling input.
     */
    public void stop()
	{
		super.stop();
		((VFormPanel)widget).stop();
		setPosInputEnabled( true );
	}

    /**
	 * here we need to interact with the PosInput on the main display frame.
	 *
	 */
    private void setPosInputEnabled(boolean enabled)
	{
    	// The trace check avoids building the message string when trace logging is off.
    	ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());
        if( log.isLogTraceEnabled() )
        {
        	log.logTrace( "VFormWrapper.setPosInputEnabled name="+widget.getName()+" enabled=" + enabled);
        }
        IDisplayInterface displayInterface = Configuration.getDisplayInterface();
        AppletContext context = getAppletContext();
        // Looks up the pos input applet by name through the applet context; if none exists,
        // neither branch runs and the call does nothing.
        Object o = context.getApplet( "posinput" );
        if( o instanceof IPosInputEx )
        {
            IPosInputEx posInput = (IPosInputEx) o;
            if( enabled )
            {
                displayInterface.addPosInput( posInput );
            }
            else
            {
                displayInterface.removePosInput( posInput );
            }
        }
        else if( o != null)
        {
            // An applet under that name of the wrong type is reported but otherwise left alone.
            log.logError("VFormWrapper.setPosInputEnabled not IPosInputEx " + o);
        }
	}
    
    /**
     * Stores the fully qualified class of the panel into widgetClass, which the base init
     * instantiates; it must be set before init runs.
     */
    public void setFormPath(String formPath)
    {
        widgetClass = formPath;
    }
    
    public String getFormPath()
    {
        return widgetClass;
    }

    
    public void setImageName( String imageName )
    {
    	this.imageName = imageName;
    }
    
    public String getImageName()
    {
    	return imageName;
    }

    /**
     * Passed to the panel as its background in initWidget.
     */
    public void setBackgroundColour( Color c)
    {
    	this.backgroundColour = c;
    }
    
    public Color getBackgroundColour()
    {
    	return backgroundColour;
    }

    /**
     * Stored and returned here only; initWidget does not pass it to the panel.
     */
    public void setForegroundColour( Color c)
    {
    	this.foregroundColour = c;
    }
    
    public Color getForegroundColour()
    {
    	return foregroundColour;
    }
    
    /**
     * Like the other control-panel image setters below, this only stores an image name that
     * initWidget hands to the panel; null leaves the panel setting as null.
     */
    public void setControlPanelButtonUpImage( String controlPanelButtonUpImage)
    {
        this.controlPanelButtonUpImage = controlPanelButtonUpImage;
    }
    
    public String getControlPanelButtonUpImage()
    {
        return this.controlPanelButtonUpImage;
    }
    
    public void setControlPanelButtonDownImage( String controlPanelButtonDownImage)
    {
        this.controlPanelButtonDownImage = controlPanelButtonDownImage;
    }
    
    public String getControlPanelButtonDownImage()
    {
        return controlPanelButtonDownImage;
    }
    
    public void setControlPanelButtonUpFocusImage( String controlPanelButtonUpFocusImage)
    {
        this.controlPanelButtonUpFocusImage = controlPanelButtonUpFocusImage;
    }
    
    public String getControlPanelButtonUpFocusImage()
    {
        return controlPanelButtonUpFocusImage;
    }
    
    public void setControlPanelButtonUpDefaultImage( String controlPanelButtonUpDefaultImage)
    {
        this.controlPanelButtonUpDefaultImage = controlPanelButtonUpDefaultImage;
    }
    
    public String getControlPanelButtonUpDefaultImage()
    {
        return controlPanelButtonUpDefaultImage;
    }
    
    public void setControlPanelButtonDownDefaultImage( String controlPanelButtonDownDefaultImage)
    {
        this.controlPanelButtonDownDefaultImage = controlPanelButtonDownDefaultImage;
    }
    
    public String getControlPanelButtonDownDefaultImage()
    {
        return controlPanelButtonDownDefaultImage;
    }
    
    public void setControlPanelButtonUpFocusDefaultImage( String controlPanelButtonUpFocusDefaultImage)
    {
        this.controlPanelButtonUpFocusDefaultImage = controlPanelButtonUpFocusDefaultImage;
    }
    
    public String getControlPanelButtonUpFocusDefaultImage()
    {
        return controlPanelButtonUpFocusDefaultImage;
    }
    
    public void setControlPanelButtonDisabledImage( String controlPanelButtonDisabledImage)
    {
        this.controlPanelButtonDisabledImage = controlPanelButtonDisabledImage;
    }
    
    public String getControlPanelButtonDisabledImage()
    {
        return controlPanelButtonDisabledImage;
    }
    
    public void setControlPanelButtonDisabledDefaultImage( String controlPanelButtonDisabledDefaultImage)
    {
        this.controlPanelButtonDisabledDefaultImage = controlPanelButtonDisabledDefaultImage;
    }
    
    public String getControlPanelButtonDisabledDefaultImage()
    {
        return controlPanelButtonDisabledDefaultImage;
    }
    
    public String getButtonNames()
    {
        return buttonNames;
    }
    
    /**
     * Takes a comma-separated list of button names; each per-button flag list above is matched
     * against it by position.
     */
    public void setButtonNames( String buttonNames )
    {
        this.buttonNames = buttonNames;
    }
    
    public String getMandatoryAwareButtonsString()
    {
        return mandatoryAwareButtonsString;
    }
    
    public void setMandatoryAwareButtonsString(String mandatoryAwareButtonsString)
    {
        this.mandatoryAwareButtonsString = mandatoryAwareButtonsString;
    }
    
    public String getMandatoryAwareBehaviourInvertedButtonsString()
    {
        return mandatoryAwareBehaviourInvertedButtonsString;
    }
    
    public void setMandatoryAwareBehaviourInvertedButtonsString( String mandatoryAwareBehaviourInvertedButtonsString)
    {
        this.mandatoryAwareBehaviourInvertedButtonsString = mandatoryAwareBehaviourInvertedButtonsString;
    }
    
    public String getShouldVerifyInputWhenFocusTargetButtonsString()
    {
        return shouldVerifyInputWhenFocusTargetButtonsString;
    }
    
    public void setShouldVerifyInputWhenFocusTargetButtonsString( String shouldVerifyInputWhenFocusTargetButtonsString)
    {
        this.shouldVerifyInputWhenFocusTargetButtonsString = shouldVerifyInputWhenFocusTargetButtonsString;
    }
    
    public String getInitiallyEnabledButtonsString()
    {
        return initiallyEnabledButtonsString;
    }
    
    public void setInitiallyEnabledButtonsString( String initiallyEnabledButtonsString )
    {
        this.initiallyEnabledButtonsString = initiallyEnabledButtonsString;
    }
    
    public String getButtonPositionsString()
    {
    	return buttonPositionsString;
    }
    
    public void setButtonPositionsString( String buttonPositionsString )
    {
    	this.buttonPositionsString = buttonPositionsString;
    }
    
    public String getDefaultButton()
    {
        return this.defaultButtonName;
    }
    
    /**
     * Names which of the buttons in buttonNames is the default; it defaults to "Accept".
     */
    public void setDefaultButton( String defaultButtonName )
    {
        this.defaultButtonName = defaultButtonName;
    }
    
    public boolean getUsePopKeyboard()
    {
        return usePopKeyboard;
    }
    
    public void setUsePopKeyboard(boolean usePopKeyboard )
    {
        this.usePopKeyboard = usePopKeyboard;
    }
    
    public boolean getUsePopKeyboardNumeric()
    {
        return usePopKeyboardNumeric;
    }
    
    public void setUsePopKeyboardNumeric( boolean usePopKeyboardNumeric)
    {
        this.usePopKeyboardNumeric = usePopKeyboardNumeric;
    }
    
    public boolean getAnchorKeyboardToGrid()
    {
        return anchorKeyboardToGrid;
    }
    
    public void setAnchorKeyboardToGrid( boolean anchorKeyboardToGrid )
    {
        this.anchorKeyboardToGrid = anchorKeyboardToGrid;
    }
  
    /**
     * Copied to the panel through setLockAspectRation in initWidget.
     */
    public void setLockAspectRatio( boolean lockAspectRatio)
    {
    	this.lockAspectRatio = lockAspectRatio;
    }
    
    public boolean getLockAspectRatio()
    {
    	return this.lockAspectRatio;
    }

    /**
     * A non-null form name overrides the name derived from the wrapper or panel class in
     * initWidget.
     */
    public void setFormName( String formName )
    {
    	this.formName = formName;
    }
    
    public String getFormName()
    {
    	return this.formName;
    }
    
    /**
     * Stored under fKeyNames and passed to the panel with setFKeyNames; null by default.
     */
    public void setFunctionKeys(String fKeyNames)
    {
        this.fKeyNames = fKeyNames;
    }

    public String getFunctionKeys()
    {
        return fKeyNames;
    }

}
