/*
 * Configurable message-box popup that holds appearance and layout settings and turns each
 * showMessage call into a freshly built VMessageBoxNoTitleDialog. The showMessage overloads fill
 * in defaults and all end in the nine-argument form. That form disposes any previous dialog,
 * pauses a named inactivity timer, copies every setting onto the new dialog and attaches it to the
 * top-level container or enclosing ViewerApplet. It then clears the app-busy flag and hands
 * display to showMessageDialog, which also swaps out the selected devices. init must run first,
 * because the instance component it captures is used to find the config, service and device
 * managers.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.util.VAppBusy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.datafit.system.engine.BasicPopup;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.factory2.DeviceManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IInactivityTimer;
import uk.co.datafit.system.iface2.IConfigManager;
import uk.co.datafit.system.iface2.IDeviceManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IServiceManager;
import uk.co.datafit.system.util.ConfigFile;
import uk.co.datafit.system.util.Painting;
import uk.co.datafit.system.viewer.browser.ViewerApplet;
import uk.co.datafit.util.config.Bitmap;

/**
 * Description:
 *   <br>Implements the MessageBoxNoTitle ActionField
 */

public class VMessageBoxNoTitle extends BasicPopup implements IMessageBox
{
  private String imageName = null;
  /**
   * Bitmap loaded from imageName; it is set back to null when loading reports an error, and it is
   * withheld from the dialog in sidekey mode.
   */
  private Bitmap image = null;
  /**
   * Button image file names are passed to each new dialog unchanged, without loading or checking
   * them here.
   */
  private String buttonUpImage = null;
  private String buttonDownImage = null;
  private String buttonUpFocusImageFile;
  private String buttonUpDefaultImageFile;
  private String buttonDownDefaultImageFile;
  private String buttonUpFocusDefaultImageFile;
  /**
   * Default button set used by the two void showMessage overloads; it is also what setButtons
   * gives the dialog on every call.
   */
  private int buttons = 0;
  private Color fgColor = null;
  private Color bgColor = null;
  private Font font = null;
  /**
   * The three position strings default to "Centre" and are passed to the dialog as they are.
   */
  private String buttonPosition = "Centre";
  private String textPosition = "Centre";
  private String titlePosition = "Centre";
  private boolean verticalStretch = true;
  private Font buttonTextFont = null;
  private Color buttonTextColor = null;

  /**
   * Dialog of the current or most recent call: replaced on each showMessage and set to null by
   * dispose.
   */
  protected VMessageBoxNoTitleDialog dialog;
  /**
   * Shared by all instances and set in showMessageDialog; dispose does not reset it, so it can
   * still refer to a dialog that has been closed.
   */
  protected static VMessageBoxNoTitleDialog currentDialog;
  /**
   * Copied from the dialog in dispose, so the value stays readable after the dialog is gone.
   */
  protected Object inputValue = null;

  /**
   * Captured in init from the calling thread; it is the key for finding the config, service and
   * device managers.
   */
  protected IInstanceComponent instanceComponent = null;
  /**
   * Whether the app was busy when the box was shown, so dispose can switch busy back on.
   */
  protected boolean appBusy = false;

  /**
   * Service name of the inactivity timer to pause while a box is shown; null means no timer is
   * touched.
   */
  private String inactivityTimerName = null;
  /**
   * Padding defaults are 10 top and bottom and 25 left and right, copied to each dialog.
   */
  private int topPadding = 10;
  private int bottomPadding = 10;
  private int leftPadding = 25;
  private int rightPadding = 25;
  private int iconLeftPadding = 0;
  private int iconTopPadding = 0;
  /**
   * -1 is the unset default; the value goes to the dialog unchanged.
   */
  private int buttonHeight = -1;
  private int buttonWidth = -1;

  // sidekeyMode attributes
  private boolean sidekeyMode = false;
  /**
   * Sidekey geometry fields all default to -1 and are copied to the dialog on every call, whether
   * or not sidekey mode is on.
   */
  private int sidekeyTextLeft = -1;
  private int sidekeyTextTop = -1;
  private int sidekeyTextWidth = -1;
  private int sidekeyTextHeight = -1;
  private int sidekeyButtonsLeft = -1;
  private int sidekeyButtonsTop = -1;
  private int sidekeyButtonsWidth = -1;
  private int sidekeyButtonsHeight = -1;
  private String sidekeyTextImageName = null;
  private Bitmap sidekeyTextImage = null;
  private String sidekeyButtonsImageName = null;
  private Bitmap sidekeyButtonsImage = null;
  private int sidekeyButtonHeight = -1;
  private int sidekeyButtonWidth = -1;
  
  private boolean overwriteLeftPaddingWithIcon = false;

  // audit attributes
  private boolean audit = false;
  
  /**
   * When null, getAlias falls back to the component name.
   */
  private String alias;
  
  private boolean invisibleCancel = false;
  
  /**
   * Copied onto each new dialog when it is created, so additions or removals made while a box is
   * open only affect the next box; duplicates are kept.
   */
  private Vector componentsAllowedWhenModal = new Vector();

  /**
   * inits the class
   *
   */
  public void init()
  {
    // The superclass is initialised before this class reads the current instance.
    super.init();
    // Takes the instance bound to the calling thread, so init must run on that thread.
    this.instanceComponent = InstanceThread.currentInstance();
    IConfigManager configManager = ConfigManagerFactory.findConfigManager(this.instanceComponent);
    // Sidekey mode comes only from configuration, read once here; no setter changes it later.
    this.sidekeyMode = configManager.getBoolean("sidekeyMode");
  }

  /**
   * The overloads that take a messageBox component pass null for an omitted data, title or sidekey
   * title, and show with inf false and wait true.
   */
  public int showMessage(String message, int buttons, Component messageBox)
  {
    return showMessage(message, null, null, buttons, messageBox);
  }

  public int showMessage(String message, int buttons, Component messageBox, String sidekeyTitle)
  {
    return showMessage(message, null, null, buttons, messageBox, sidekeyTitle);
  }

  public int showMessage(String message, String title, int buttons, Component messageBox)
  {
    return showMessage(message, null, title, buttons, messageBox);
  }

  public int showMessage(String message, String title, int buttons, Component messageBox, String sidekeyTitle)
  {
    return showMessage(message, null, title, buttons, messageBox, sidekeyTitle);
  }
  
  public int showMessage(String message, IData data, int buttons, Component messageBox)
  {
    return showMessage(message, data, null, buttons, messageBox);
  }

  public int showMessage(String message, IData data, int buttons, Component messageBox, String sidekeyTitle)
  {
    return showMessage(message, data, null, buttons, messageBox, sidekeyTitle);
  }

  public int showMessage(String message, IData data, String title, int buttons, Component messageBox)
  {
    return showMessage(message, data, title, buttons, messageBox, null);
  }
  
  /**
   * Uses the configured buttons field and discards the result.
   */
  public void showMessage(String message, String title)
    {
      showMessage(message, null, title, this.buttons);
    } 

  public void showMessage(String message, IData data, String title)
    {
      showMessage(message, data, title, this.buttons);
    } 

  public int showMessage(String message, String title, int buttons)
    {
      return showMessage(message, null, title, buttons);
    } 
  
  /**
   * Builds a temporary Frame with this control's bounds as the messageBox and shows in
   * informational mode with waiting, using getAlias as the sidekey title.
   */
  public int showMessage(String message, IData data, String title, int buttons, boolean invisibleCancel)
    {
      Frame messageBox = new Frame();
      messageBox.setBounds(this.getBounds());
      return showMessage(message, data, title, buttons, messageBox, getAlias(), true, true, invisibleCancel);
    }
  
  public int showMessage(String message, IData data, String title, int buttons)
    {
      Frame messageBox = new Frame();
      messageBox.setBounds(this.getBounds());
      return showMessage(message, data, title, buttons, messageBox, getAlias(), true, true, false);
    }
    
  /**
   * Same as the Frame-building form above, but the caller supplies the sidekey title.
   */
  public int showMessage(String message, IData data, String title, int buttons, String sidekeyTitle)
  {
    Frame messageBox = new Frame();
    messageBox.setBounds(this.getBounds());
    return showMessage(message, data, title, buttons, messageBox, sidekeyTitle, true, true, false);
  }

  /**
   * Lets the caller choose wait; inf is true, so buttons 0 will not wait whatever is passed.
   */
  public int showMessage(String message, IData data, String title, int buttons, String sidekeyTitle, boolean wait)
  {
    Frame messageBox = new Frame();
    messageBox.setBounds(this.getBounds());
    return showMessage(message, data, title, buttons, messageBox, sidekeyTitle, true, wait, false);
  }
  
  /**
   * Non-informational path: inf is false, so wait stays true even when buttons is 0.
   */
  public int showMessage(String message, IData data, String title, int buttons, Component messageBox, String sidekeyTitle)
  {
    return showMessage(message, data, title, buttons, messageBox, sidekeyTitle, false, true, false);
  }
 
  /**
   * Result is the dialog's return from showMessageDialog; any exception propagates after the
   * finally block has restarted the timer.
   */
  public int showMessage(String message, IData data, String title, int buttons, Component messageBox, String sidekeyTitle, boolean inf, boolean wait, boolean invisibleCancel)
  {
    boolean timerActive = false;
    IInactivityTimer inactivityTimer = null;
    int result = -1;
    
    try
    {
      // The old dialog is disposed directly rather than through dispose(), so its input value is
      // not collected and the busy flag is not restored from it.
      if(this.dialog != null)
      {
        this.dialog.dispose();
      }

      // The inactivity timer, if one is named, is paused while the box is shown.
      if(this.inactivityTimerName != null)
      {
        // The timer is paused only if it is currently active, and timerActive records that, so the
        // finally block restarts only a timer this call stopped.
        IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(this.instanceComponent);

        try
        {
          inactivityTimer = (IInactivityTimer)serviceManager.getServiceObject(this.inactivityTimerName);
          timerActive = inactivityTimer.getTimerActive();
          
          if(timerActive)
          {
          	inactivityTimer.setTimerActive(false);
          }
        }
        catch (VException ve)
        {
          // A lookup or query failure leaves no timer, and the box is still shown.
          inactivityTimer = null;
        }
      }

        // createDialog lets a subclass supply its own dialog type.
        dialog = createDialog(this.instanceComponent);
              
        // ensure components outside of the modal dialog
        // can still receive events
        Enumeration comps = this.componentsAllowedWhenModal.elements();
        
        // Each registered component is given to the new dialog so it can still get events while
        // the box is modal.
        while (comps.hasMoreElements())
        {
        	dialog.addComponentAllowedWhenModal((Component) comps.nextElement());
        }
        	
        // walk up to the top-level container or the enclosing applet
        Container focusWindow = getParent();
        
        // Stops at the first ViewerApplet or at the root; this control must already have a parent,
        // otherwise focusWindow is null here.
        while(focusWindow.getParent() != null && !(focusWindow instanceof ViewerApplet))
        {
        	focusWindow = focusWindow.getParent();
        }
        
        // Index 0 makes the dialog the first child, which AWT paints above its siblings.
        focusWindow.add(this.dialog, 0);
        this.dialog.setBgColor(this.bgColor);
        // The dialog covers exactly this control's bounds.
        this.dialog.setBounds(this.getBounds());
        this.dialog.setButtonPosition(this.buttonPosition);
        // Uses the configured field, not the buttons argument; the argument reaches the dialog
        // separately through its showMessage call.
        this.dialog.setButtons(this.buttons);
        this.dialog.setButtonUpImage(this.buttonUpImage);
        this.dialog.setButtonDownImage(this.buttonDownImage);
        this.dialog.setButtonUpFocusImage(this.buttonUpFocusImageFile);
        this.dialog.setButtonUpDefaultImage(this.buttonUpDefaultImageFile);
        this.dialog.setButtonDownDefaultImage(this.buttonDownDefaultImageFile);
        this.dialog.setButtonUpFocusDefaultImage(this.buttonUpFocusDefaultImageFile);
        this.dialog.setFgColor(this.fgColor);
        this.dialog.setFont(this.font);
        // In sidekey mode no image is passed, even if one was loaded.
        this.dialog.setImage(this.sidekeyMode ? null : this.image);
        this.dialog.setTextPosition(this.textPosition);
        this.dialog.setButtonTextFont(this.buttonTextFont);
        this.dialog.setButtonTextColor(this.buttonTextColor);
        this.dialog.setButtonHeight(this.buttonHeight);
        this.dialog.setButtonWidth(this.buttonWidth);
        this.dialog.setSidekeyMode(this.sidekeyMode);
        // The sidekey area is the full size of the container found above.
        this.dialog.setSidekeySize(focusWindow.getSize());
        this.dialog.setSidekeyTextLeft(this.sidekeyTextLeft);
        this.dialog.setSidekeyTextTop(this.sidekeyTextTop);
        this.dialog.setSidekeyTextWidth(this.sidekeyTextWidth);
        this.dialog.setSidekeyTextHeight(this.sidekeyTextHeight);
        this.dialog.setSidekeyButtonsLeft(this.sidekeyButtonsLeft);
        this.dialog.setSidekeyButtonsTop(this.sidekeyButtonsTop);
        this.dialog.setSidekeyButtonsWidth(this.sidekeyButtonsWidth);
        this.dialog.setSidekeyButtonsHeight(this.sidekeyButtonsHeight);
        this.dialog.setSidekeyTextImage(this.sidekeyTextImage);
        this.dialog.setSidekeyButtonsImage(this.sidekeyButtonsImage);
        this.dialog.setSidekeyButtonHeight(this.sidekeyButtonHeight);
        this.dialog.setSidekeyButtonWidth(this.sidekeyButtonWidth);
        this.dialog.setTopPadding(this.topPadding);
        this.dialog.setBottomPadding(this.bottomPadding);
        this.dialog.setLeftPadding(this.leftPadding);
        this.dialog.setRightPadding(this.rightPadding);
        this.dialog.setIconLeftPadding(this.iconLeftPadding);
        this.dialog.setIconTopPadding(this.iconTopPadding);
        this.dialog.setOverwriteLeftPaddingWithIcon(this.overwriteLeftPaddingWithIcon);
        this.dialog.setVerticalStretch(this.verticalStretch);
        this.dialog.setTitlePosition(this.titlePosition);
        this.dialog.setAudit(this.audit);
        // Validated after all setters so layout is computed with the final settings.
        this.dialog.validate();

        // an informational box of type 0 does not wait for input
        if (inf && buttons == 0)
        {
          wait = false;
        }

        // Busy is cleared for the box and restored only in dispose, and only if it was on here.
        this.appBusy = VAppBusy.getBusy();
        
        if (this.appBusy)
        {
          VAppBusy.setBusy(false);
        }
        
        result = showMessageDialog(message, data, title, buttons, messageBox, sidekeyTitle, inf, wait, invisibleCancel);
        
        // When not waiting, the dialog stays open, and the caller must call dispose later to
        // collect the input value and restore busy.
        if (wait)
        {
          dispose();
        }
    }
    finally
    {
      // Runs even when showing fails, so a paused timer is always restarted.
      if(inactivityTimer != null && timerActive)
      {
      	inactivityTimer.setTimerActive(true);
      }
    }
    return result;
  }

  protected int showMessageDialog(String message, IData data, String title, int buttons, Component messageBox, String sidekeyTitle, boolean inf, boolean wait)
  {
	// Same as the nine-argument form with invisibleCancel false.
	return showMessageDialog(message, data, title, buttons, messageBox, sidekeyTitle, inf, wait, false);  
  }
  
  protected int showMessageDialog(String message, IData data, String title, int buttons, Component messageBox, String sidekeyTitle, boolean inf, boolean wait, boolean invisibleCancel)
  {
	// The current device selection is saved and an empty selection is made for the duration of the
	// dialog, then the saved one is put back.
	IDeviceManager deviceManager = DeviceManagerFactory.findDeviceManager(this.instanceComponent);
    Vector savedDevices = deviceManager.getSelectedDevices();
    Vector selectedDevices = new Vector();
    deviceManager.selectDevices(selectedDevices);
    // Painting is switched on while the dialog shows and switched off afterwards, whatever its
    // state was before.
    Painting.setPaintingOff(false);    
    // Set before showing so the static getters describe this dialog while it is up.
    VMessageBoxNoTitle.currentDialog = this.dialog;
    
    // send showMessage to the new dialog
    int result = this.dialog.showMessage(message, data, title, buttons, messageBox, sidekeyTitle, inf, wait, invisibleCancel, getName());
    // restore the devices
    deviceManager.selectDevices(savedDevices);
    // Device and painting restores are not in a finally block, so they are skipped if the dialog
    // throws.
    Painting.setPaintingOff(true);
                
    return result;
  }

  protected VMessageBoxNoTitleDialog createDialog(IInstanceComponent instanceComponent)
  {
    // Factory hook; the new dialog is bound to the given instance.
    return new VMessageBoxNoTitleDialog(instanceComponent);
  }

  /**
   * gets the retCode property
   * @return int retCode
   */
  public int getRetCode()
  {
    // Returns -1 before any show and after dispose; after a waiting showMessage the dialog is
    // already disposed, so use that call's return value instead.
    if(this.dialog != null)
    {
      return this.dialog.getRetCode();
    }
    return -1;
  }

  /**
   * method dispose
   */
  public void dispose()
  {
    // Does nothing when no dialog exists, so repeated calls are harmless.
    if(this.dialog != null)
    {
      if(this.appBusy)
      {
        VAppBusy.setBusy(true);
      }
      
      // Read before the dialog is disposed, so the value is captured while the dialog still holds
      // it.
      this.inputValue = this.dialog.getInputValue();
      this.dialog.dispose();
      this.dialog = null;
    }
    
  }

  /**
   * returns the inputValue
   * @return Object
   */
  public Object getInputValue()
  {
    // Value from the last disposed dialog; null until a dialog has been disposed.
    return this.inputValue;
  }

  public void toFront()
  {
  }
  
  /**
   * Loads the file through ConfigFile and the toolkit and wraps it in a Bitmap tied to this
   * component; callers check isError.
   */
  protected Bitmap getImage(String imageFileName)
  {
    ConfigFile image = new ConfigFile(imageFileName);
    return new Bitmap(image.getImage(getToolkit()), this);
  }

  public int getButtons()
  {
    return this.buttons;
  }

  public void setButtons(int buttons)
  {
    this.buttons = buttons;
  }

  public Color getBgColor()
  {
    return this.bgColor;
  }

  public void setBgColor(Color bgColor)
  {
    this.bgColor = bgColor;
  }

  public Color getFgColor()
  {
    return this.fgColor;
  }

  public void setFgColor(Color fgColor)
  {
    this.fgColor = fgColor;
  }

  /**
   * Overrides Component.getFont with the configured font only, so this returns null until setFont
   * is called rather than inheriting a parent font.
   */
  public Font getFont()
  {
    return this.font;
  }

  /**
   * setter method for font
   * @param font java.awt.Font
   */
  public void setFont(Font font)
  {
    // Stores the font for the dialog only; the superclass font is left unchanged.
    this.font = font;
  }

  // Image
  public void setImageName(String imageName)
  {
    this.imageName = imageName;
    // Loads at once, and the name is kept even when the load fails.
    this.image = getImage(imageName);

    if(this.image.isError())
    {
      this.image = null;
      // A failed load is reported at debug level 4 and the box is shown without an image.
      IDebug.debug.debug(4, getName(), "Background image file cannot be created");
    }
    
  }

  public String getImageName()
  {
    return this.imageName;
  }

  /**
   * setter method for buttonUpImage
   * @param buttonUpImage java.lang.String
   */
  public void setButtonUpImage(String buttonUpImage)
  {
    this.buttonUpImage = buttonUpImage;
  }

  /**
   * getter method for buttonUpImage
   * @return java.lang.String buttonUpImage
   */
  public String getButtonUpImage()
  {
    return this.buttonUpImage;
  }

  /**
   * setter method for buttonDownImage
   * @param buttonDownImage java.lang.String
   */
  public void setButtonDownImage(String buttonDownImage)
  {
    this.buttonDownImage = buttonDownImage;
  }

  /**
   * getter method for buttonDownImage
   * @return java.lang.String buttonDownImage
   */
  public String getButtonDownImage()
  {
    return this.buttonDownImage;
  }
  
  /**
   * setter method for buttonUpFocusImage
   * @param buttonUpFocusImageFile java.lang.String
   */
  public void setButtonUpFocusImage(String buttonUpFocusImageFile)
  {
    this.buttonUpFocusImageFile = buttonUpFocusImageFile;
  }

  /**
   * getter method for buttonUpFocusImage
   * @return java.lang.String buttonUpFocusImage
   */
  public String getButtonUpFocusImage()
  {
    return this.buttonUpFocusImageFile;
  }

  /**
   * setter method for buttonUpDefaultImage
   * @param buttonUpDefaultImageFile java.lang.String
   */
  public void setButtonUpDefaultImage(String buttonUpDefaultImageFile)
  {
    this.buttonUpDefaultImageFile = buttonUpDefaultImageFile;
  }

  /**
   * getter method for buttonUpDefaultImage
   * @return java.lang.String buttonUpDefaultImage
   */
  public String getButtonUpDefaultImage()
  {
    return this.buttonUpDefaultImageFile;
  }

  /**
   * setter method for buttonDownDefaultImage
   * @param buttonDownDefaultImageFile java.lang.String
   */
  public void setButtonDownDefaultImage(String buttonDownDefaultImageFile)
  {
    this.buttonDownDefaultImageFile = buttonDownDefaultImageFile;
  }

  /**
   * getter method for buttonDownDefaultImage
   * @return java.lang.String buttonDownDefaultImage
   */
  public String getButtonDownDefaultImage()
  {
    return this.buttonDownDefaultImageFile;
  }

  /**
   * setter method for buttonUpFocusDefaultImage
   * @param buttonUpFocusDefaultImageFile java.lang.String
   */
  public void setButtonUpFocusDefaultImage(String buttonUpFocusDefaultImageFile)
  {
    this.buttonUpFocusDefaultImageFile = buttonUpFocusDefaultImageFile;
  }

  /**
   * getter method for buttonUpFocusDefaultImage
   * @return java.lang.String buttonUpFocusDefaultImage
   */
  public String getButtonUpFocusDefaultImage()
  {
    return this.buttonUpFocusDefaultImageFile;
  }

  public String getButtonPosition()
  {
    return this.buttonPosition;
  }

  public void setButtonPosition(String buttonPosition)
  {
    this.buttonPosition = buttonPosition;
  }

  public String getTextPosition()
  {
    return this.textPosition;
  }

  public void setTextPosition(String textPosition)
  {
    this.textPosition = textPosition;
  }

  /**
   * getter method for titlePosition
   * @return java.lang.String titlePosition
   */
  public String getTitlePosition()
  {
    return this.titlePosition;
  }

  /**
   * setter method for titlePosition
   * @param titlePosition java.lang.String
   */
  public void setTitlePosition(String titlePosition)
  {
    this.titlePosition = titlePosition;
  }

  /**
   * getter method for verticalStretch
   * @return boolean verticalStretch
   */
  public boolean getVerticalStretch()
  {
    return this.verticalStretch;
  }

  /**
   * setter method for verticalStretch
   * @param verticalStretch boolean
   */
  public void setVerticalStretch(boolean verticalStretch)
  {
    this.verticalStretch = verticalStretch;
  }

  /**
   * gets the buttonTextFont property
   * @return Font buttonTextFont
   */
  public Font getButtonTextFont()
  {
    return this.buttonTextFont;
  }

  /**
   * sets the buttonTextFont property
   * @param buttonTextFont Font
   */
  public void setButtonTextFont(Font buttonTextFont)
  {
    this.buttonTextFont = buttonTextFont;
  }

  /**
   * gets the buttonTextColor property
   * @return Color buttonTextColor
   */
  public Color getButtonTextColor()
  {
    return this.buttonTextColor;
  }

  /**
   * sets the buttonTextColor property
   * @param buttonTextColor Color
   */
  public void setButtonTextColor(Color buttonTextColor)
  {
    this.buttonTextColor = buttonTextColor;
  }

  /**
   * The name is looked up again on each showMessage, so a change applies to the next box.
   */
  public void setInactivityTimerName(String inactivityTimerName)
  {
    this.inactivityTimerName = inactivityTimerName;
  }

  public String getInactivityTimerName()
  {
    return this.inactivityTimerName;
  }

  public int getTopPadding()
  {
    return this.topPadding;
  }

  public void setTopPadding(int topPadding)
  {
    this.topPadding = topPadding;
  }

  public int getBottomPadding()
  {
    return this.bottomPadding;
  }

  public void setBottomPadding(int bottomPadding)
  {
    this.bottomPadding = bottomPadding;
  }

  public int getLeftPadding()
  {
    return this.leftPadding;
  }

  public void setLeftPadding(int leftPadding)
  {
    this.leftPadding = leftPadding;
  }

  public int getRightPadding()
  {
    return this.rightPadding;
  }

  public void setRightPadding(int rightPadding)
  {
    this.rightPadding = rightPadding;
  }

  public int getButtonHeight()
  {
    return this.buttonHeight;
  }

  public void setButtonHeight(int buttonHeight)
  {
    this.buttonHeight = buttonHeight;
  }

  public int getButtonWidth()
  {
    return this.buttonWidth;
  }

  public void setButtonWidth(int buttonWidth)
  {
    this.buttonWidth = buttonWidth;
  }

  public int getSidekeyButtonsHeight()
  {
    return this.sidekeyButtonsHeight;
  }

  public void setSidekeyButtonsHeight(int sidekeyButtonsHeight)
  {
    this.sidekeyButtonsHeight = sidekeyButtonsHeight;
  }

  public int getSidekeyButtonsLeft()
  {
    return this.sidekeyButtonsLeft;
  }

  public void setSidekeyButtonsLeft(int sidekeyButtonsLeft)
  {
    this.sidekeyButtonsLeft = sidekeyButtonsLeft;
  }

  public int getSidekeyButtonsTop()
  {
    return this.sidekeyButtonsTop;
  }

  public void setSidekeyButtonsTop(int sidekeyButtonsTop)
  {
    this.sidekeyButtonsTop = sidekeyButtonsTop;
  }

  public int getSidekeyButtonsWidth()
  {
    return this.sidekeyButtonsWidth;
  }

  public void setSidekeyButtonsWidth(int sidekeyButtonsWidth)
  {
    this.sidekeyButtonsWidth = sidekeyButtonsWidth;
  }

  public int getSidekeyTextHeight()
  {
    return this.sidekeyTextHeight;
  }

  public void setSidekeyTextHeight(int sidekeyTextHeight)
  {
    this.sidekeyTextHeight = sidekeyTextHeight;
  }

  public int getSidekeyTextLeft()
  {
    return this.sidekeyTextLeft;
  }

  public void setSidekeyTextLeft(int sidekeyTextLeft)
  {
    this.sidekeyTextLeft = sidekeyTextLeft;
  }

  public int getSidekeyTextTop()
  {
    return this.sidekeyTextTop;
  }

  public void setSidekeyTextTop(int sidekeyTextTop)
  {
    this.sidekeyTextTop = sidekeyTextTop;
  }

  public int getSidekeyTextWidth()
  {
    return this.sidekeyTextWidth;
  }

  public void setSidekeyTextWidth(int sidekeyTextWidth)
  {
    this.sidekeyTextWidth = sidekeyTextWidth;
  }

  public void setSidekeyTextImageName(String sidekeyTextImageName)
  {
    this.sidekeyTextImageName = sidekeyTextImageName;
    // Loaded at once; on error the image is set to null and the failure is logged.
    this.sidekeyTextImage = getImage(sidekeyTextImageName);

    if(this.sidekeyTextImage.isError())
    {
      this.sidekeyTextImage = null;
      this.log.logError("sidekey text image file cannot be created");
    }
    
  }

  public String getSidekeyTextImageName()
  {
    return this.sidekeyTextImageName;
  }

  public void setSidekeyButtonsImageName(String sidekeyButtonsImageName)
  {
    this.sidekeyButtonsImageName = sidekeyButtonsImageName;
    // Same loading and error handling as the sidekey text image.
    this.sidekeyButtonsImage = getImage(sidekeyButtonsImageName);

    if(this.sidekeyButtonsImage.isError())
    {
      this.sidekeyButtonsImage = null;
      this.log.logError("sidekey buttons image file cannot be created");
    }
    
  }

  public String getSidekeyButtonsImageName()
  {
    return this.sidekeyButtonsImageName;
  }

  public int getSidekeyButtonHeight()
  {
    return this.sidekeyButtonHeight;
  }

  public void setSidekeyButtonHeight(int sidekeyButtonHeight)
  {
    this.sidekeyButtonHeight = sidekeyButtonHeight;
  }

  public int getSidekeyButtonWidth()
  {
    return this.sidekeyButtonWidth;
  }

  public void setSidekeyButtonWidth(int sidekeyButtonWidth)
  {
    this.sidekeyButtonWidth = sidekeyButtonWidth;
  }

  public int getIconTopPadding()
  {
    return this.iconTopPadding;
  }

  public void setIconTopPadding(int iconTopPadding)
  {
    this.iconTopPadding = iconTopPadding;
  }

  public int getIconLeftPadding()
  {
    return this.iconLeftPadding;
  }

  public void setIconLeftPadding(int iconLeftPadding)
  {
    this.iconLeftPadding = iconLeftPadding;
  }
  
  public boolean getOverwriteLeftPaddingWithIcon()
  {
    return this.overwriteLeftPaddingWithIcon;
  }
  
  public void setOverwriteLeftPaddingWithIcon(boolean value)
  {
    this.overwriteLeftPaddingWithIcon = value;
  }
  
  //-----------------------------------------------------------------------------
  // Audit
  //-----------------------------------------------------------------------------

  public boolean getAudit()
  {
    return this.audit;
  }

  public void setAudit(boolean audit)
  {
    this.audit = audit;
  }


  /**
   * gets the alias property
   * 
   */
  public String getAlias()
  {
    // For example, with no alias set, a control named "box1" returns "box1".
    return (this.alias != null) ? this.alias : getName();
  }

  /**
   * sets the alias property
   * 
   */
  public void setAlias(String value)
  {
    this.alias = value;
  }

  public void addComponentAllowedWhenModal(Component component)
  {
  	// Takes effect from the next showMessage, when the list is copied to the new dialog.
  	this.componentsAllowedWhenModal.addElement(component);
  }

  public boolean removeComponentAllowedWhenModal(Component component)
  {
  	// Removes the first matching entry and returns whether one was found.
  	return this.componentsAllowedWhenModal.remove(component);
  }
  
  public static String getMessage()
  {
    // Static getters read the most recently shown dialog of any instance, and return null before
    // any box has been shown.
    if (currentDialog == null)
    {
      return null;
    }
    return currentDialog.getCurrentMessage();
  }

  public static String getMessageTitle()
  {
    if (currentDialog == null)
    {
      return null;
    }
    return currentDialog.getCurrentTitle();
  }

  public static String getMessageBoxButtonText(int index)
  {
    if (currentDialog == null)
    {
      return null;
    }
    // The index is passed to the dialog unchecked.
    return currentDialog.getCurrentButtonText(index);    
  }

  public String debug()
  {
    StringBuffer result;
    
    
    // Gives an HTML table cell with this control's name followed by the dialog's own debug output,
    // or null when no dialog is open.
    if (this.dialog != null)
    {
      result = new StringBuffer();
      result.append("<td>").append(this.getName()).append("</td>");
      result.append(this.dialog.debug());
      
      return result.toString();
      
    }
    else
    {
      return null;
    }
  }
}
