/*
 * A popup that builds its VKeyboardDialog during init, places it in an enclosing ViewerApplet
 * container, and then forwards showing and visibility checks to it. The background image set
 * through setImageName and the two properties file names are read only while init creates the
 * dialog, so they must be set before init. init also needs the popup to have a parent and a
 * ViewerApplet among its ancestors.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IKeyboard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import uk.co.datafit.system.engine.BasicPopup;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.util.ConfigFile;
import uk.co.datafit.system.viewer.browser.ViewerApplet;
import uk.co.datafit.util.config.Bitmap;

/** Popup class that manages a dynamic keyboard */
public class VKeyboard            extends BasicPopup
                                           implements IKeyboard
{
	///////////////
	// VARIABLES //
	///////////////

	/** A reference to the delegate keyboard dialog */
	protected VKeyboardDialog     dialog;



	private String                imageName                     = null;
	private Bitmap                image                         = null;
	protected IInstanceComponent     instanceComponent             = null;
	boolean                       timerActive                   = false;
	private String                inactivityTimerName           = null;
	private String                keyboardPopupProperties       = "keyboardPopup.properties";
	private String                keyboardPopupSmallProperties  = "keyboardPopupSmall.properties";


	public void init()
	{
		super.init();
		// The instance is taken from InstanceThread for the thread running init.
		instanceComponent = InstanceThread.currentInstance();

		Container context      = VKeyboard.this.getParent();
		Window    windowParent = null;
		Container appletParent = (context instanceof ViewerApplet) ? context : null;
		// Climbs through the parents until it reaches a Window or the top; each ViewerApplet
		// passed replaces the previous one, so the highest one found hosts the dialog.
		// windowParent stays null if no Window is reached.
		while(context.getParent() != null && !(context instanceof Window))
		{
			context = context.getParent();
			if (context instanceof ViewerApplet)
			{
				appletParent = context;
			}
		}
    if (context instanceof Window)
    {
      windowParent = (Window)context;
    }
		
		// The image set through setImageName gives createDialog its default size.
		dialog = this.createDialog(instanceComponent, windowParent);
		// Index 0 puts the dialog first among the applet's children, which AWT paints on top; with
		// no ViewerApplet found, appletParent is null and this call fails.
		appletParent.add(dialog,0);
		// The image, which is null if none loaded, is set before validate and initialize.
		dialog.setImage(image);
		dialog.validate();
    dialog.initialize();
	}

	public void showKeyboard(Component invoker)
	{
		dialog.showKeyboard(invoker);
	}

	protected VKeyboardDialog createDialog(IInstanceComponent instanceComponent, 
                                         Window             windowParent)
	{
		// The default size is the background image's; without an image it is none, and only the
		// properties' width and height size the dialog.
		return new VKeyboardDialog(instanceComponent,windowParent,image == null ? 0 : image.getWidth(),image == null ? 0 : image.getHeight(),keyboardPopupProperties,
                               keyboardPopupSmallProperties);
	}

	public void dispose()
	{
		// Before init there is no dialog, so dispose does nothing.
		if (dialog != null)
		{
			dialog.dispose();
		}
	}

	/**
	 * Leaves the stacking order unchanged; the keyboard is shown through showKeyboard.
	 */
	public void toFront()
	{
	}
  
	protected Bitmap getImage(String name)
	{
		// Loads the named image through ConfigFile with this component's toolkit; a failed load is
		// checked through isError in setImageName.
		return new Bitmap(new ConfigFile(name).getImage(getToolkit()),this);
	}

	public boolean isKeyboardVisible()
	{
		// Needs init to have run first, because dialog is null until then.
		return dialog.isVisible();
	}

	/*******************************/
	/*  PRE-INSTANTIATED ACCESSORS */
	/*******************************/

	/**
	 * Sets the image name used to generate the background image
	 * 
	 * @param imageName
	 *  
	 */
	public void setImageName(String imageName)
	{
		this.imageName = imageName;
    image = getImage(imageName);
    // On failure the image is dropped and the error is logged at level 4, but imageName keeps the
    // new name, and the dialog then takes its size from its properties alone.
    if (image.isError())
    {
      image = null;
      IDebug.debug.debug(4, getName(), "Background image file cannot be created");
    }
	}

	public String getImageName()
	{
		return imageName;
	}

	public void setInactivityTimerName(String inactivityTimerName)
	{
		this.inactivityTimerName = inactivityTimerName;
	}

	public String getInactivityTimerName()
	{
		return inactivityTimerName;
	}
	
	public String getKeyboardPopupProperties()
	{
		return keyboardPopupProperties;
	}
	
	public void setKeyboardPopupProperties(String keyboardPopupProperties)
	{
		// Read only by createDialog during init, so changing it afterwards does not affect a
		// dialog that is already built.
		this.keyboardPopupProperties = keyboardPopupProperties;
	}
	
	public String getKeyboardPopupSmallProperties()
	{
		return keyboardPopupSmallProperties;
	}
	
	public void setKeyboardPopupSmallProperties(String keyboardPopupSmallProperties)
	{
		this.keyboardPopupSmallProperties = keyboardPopupSmallProperties;
	}
}
