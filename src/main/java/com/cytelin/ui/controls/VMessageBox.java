/*
 * Shows modal message dialogs: most showMessage overloads lead, directly or through another
 * overload, to the seven-argument form. That form builds a fresh VMessageBoxDialog from the
 * colour, font, bounds and button-image settings stored here, shows it, and returns its result.
 * Overloads taking no Component build a temporary Frame with this popup's bounds as the parent and
 * use the context captured by init(). Overloads taking a Component look the context up from it
 * instead. One dialog at a time is held in the dialog field, which toFront, getRetCode and dispose
 * act on while it is showing.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVMessageBoxDialog;
import com.cytelin.ui.util.VAppBusy;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.util.Vector;

import uk.co.datafit.system.engine.BasicPopup;
import uk.co.datafit.system.factory2.AuditManagerFactory;
import uk.co.datafit.system.factory2.DeviceManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.util.Painting;

/**
 * Extends BasicPopup, whose getBounds and getName supply each dialog's bounds and default name.
 */
public class VMessageBox extends BasicPopup implements IMessageBox {
    //
    // Variables
    //
    protected IVMessageBoxDialog dialog;
    /**
     * Reset to null at the start of each show and filled from the dialog afterwards, so it holds
     * only the last dialog's input.
     */
    private Object inputValue = null;
    /**
     * Used as the button value by the two- and three-argument overloads that take no button count.
     */
    protected int buttons = 0;
    /**
     * Context captured by init() from the current InstanceThread; used when inf is true, and for
     * device selection on every show.
     */
    protected IInstanceComponent instanceComponent = null;

    private boolean audit;

    //
    // Gets/Sets
    //
    public boolean getAudit() {
        return audit;
    }

    public void setAudit(boolean value) {
        audit = value;
    }

    //
    // Initialisation
    //
    public void init() {
        super.init();
        // Must run before a show with inf true, otherwise the dialog receives a null context.
        this.instanceComponent = InstanceThread.currentInstance();
    }

    //
    // Show message
    //
    public int showMessage(String message, int messageType,
                           Component c) {
        return this.showMessage(message, (IData)null, (String)null, messageType, c);
    }

    public int showMessage(String message, int messageType,
                           Component c, String ident) {
        return this.showMessage(message, (IData)null, (String)null, messageType, c, ident);
    }

    public int showMessage(String message, String title, int messageType,
                           Component c) {
        return this.showMessage(message, (IData)null, title, messageType, c);
    }

    public int showMessage(String message, String title, int messageType,
                           Component c, String ident) {
        return this.showMessage(message, (IData)null, title, messageType, c, ident);
    }

    public int showMessage(String message, IData data, int messageType,
                           Component c) {
        return showMessage(message, data, null, messageType, c);
    }

    public int showMessage(String message, IData data, int messageType, Component c, String ident) {
        return showMessage(message, data, null, messageType, c, ident);
    }

    public int showMessage(String message, IData data, String title, int messageType, Component c) {
        return this.showMessage(message, data, title, messageType, c, null);
    }

    public void showMessage(final String message, final String title) {
        // Passes the buttons field as the button value; the int result is dropped.
        this.showMessage(message, (IData)null, title, buttons);
    }

    public void showMessage(final String message, final IData data, final String title) {
        this.showMessage(message, data, title, buttons);
    }

    public int showMessage(final String message, final String title, final int buttons) {
        return this.showMessage(message, (IData)null, title, buttons);
    }

    public int showMessage(final String message, final IData data, final String title, final int buttons) {
        // A temporary Frame sized to this popup serves as the parent window; a Frame is a Window,
        // so findParentWindow returns it directly, and the finally disposes it even if the show
        // throws.
        Frame componentHeriarchy = new Frame();
        componentHeriarchy.setBounds(getBounds());

        try {
            return this.showMessage(message, data, title, buttons, componentHeriarchy, this.getName(), true);
        } finally {
            componentHeriarchy.dispose();
        }
    }

    public int showMessage(final String message, final IData data, final String title, final int buttons, final boolean invisibleCancel) {
        Frame componentHeriarchy = new Frame();
        componentHeriarchy.setBounds(getBounds());

        try {
            return this.showMessage(message, data, title, buttons, componentHeriarchy, this.getName(), true);
        } finally {
            componentHeriarchy.dispose();
        }
    }

    public int showMessage(final String message, final IData data, final String title, final int buttons, final String ident) {
        Frame componentHeriarchy = new Frame();
        componentHeriarchy.setBounds(getBounds());

        try {
            return this.showMessage(message, data, title, buttons, componentHeriarchy, ident, true);
        } finally {
            componentHeriarchy.dispose();
        }
    }

    public int showMessage(final String message, final IData data, final String title, final int buttons, final String ident, final boolean close) {
        IDebug.debug.debug(4, this.getName(), "This 'showMessage' method has not yet been implemented in this class");
        return -1;
    }

    public int showMessage(final String message, final IData data, final String title,
                            final int messageType, final Component c, final String ident) {
        return showMessage(message, data, title, messageType, c, ident, false);
    }

    /**
     * With inf true, the context from init() is used and c is not searched; with inf false, the
     * context is looked up from c, and -1 is returned without showing anything when none is found.
     */
    public int showMessage(final String message, final IData data, final String title,
                           final int buttons, final Component c, final String ident, final boolean inf) {
        // An earlier dialog still referenced is disposed before it is replaced.
        if(dialog != null)
            dialog.dispose();

        Painting.setPaintingOff(false);

        IInstanceComponent localinstanceComponent = instanceComponent;

        if(!inf)
            localinstanceComponent = VContextFinder.findContext(c);

        if(localinstanceComponent == null && !inf)
            return -1;

        // Parent is the nearest Window at or above c, or null when c is null.
        dialog = new VMessageBoxDialog(findParentWindow(c), localinstanceComponent);

        if(ident != null)
            dialog.setName(ident);

        // Settings are copied as they are, so fields never set reach the dialog as null.
        dialog.setMessageColour(messageColour);
        dialog.setMessageFont(messageFont);

        // Only a set colour is applied; otherwise the content pane keeps its own background.
        if(backgroundColour != null)
            dialog.getContentPane().setBackground(backgroundColour);

        dialog.setBounds(getBounds());

        dialog.setButtonUpImage(buttonUpImageFile);
        dialog.setButtonDownImage(buttonDownImageFile);
        dialog.setButtonUpFocusImage(buttonUpFocusImageFile);
        dialog.setButtonUpDefaultImage(buttonUpDefaultImageFile);
        dialog.setButtonDownDefaultImage(buttonDownDefaultImageFile);
        dialog.setButtonUpFocusDefaultImage(buttonUpFocusDefaultImageFile);

        inputValue = null;
        // A busy state is cleared while the dialog waits for the user and restored afterwards.
        boolean appBusy = VAppBusy.getBusy();
        if(appBusy)
            VAppBusy.setBusy(false);

        Vector v = new Vector();
        // Selects devices for the stored context with an empty Vector, whatever inf is.
        DeviceManagerFactory.findDeviceManager(instanceComponent).selectDevices(v);

        // This result, from the dialog, is what the method returns and what is audited.
        int result = dialog.showMessage(message, data, title, buttons, inf);
        
        if(appBusy)
            VAppBusy.setBusy(true);

        // dispose() sets dialog to null, so if it ran while the dialog was showing, the input
        // value is not read and stays null.
        if(dialog != null) {
            inputValue = dialog.getInputValue();
            dialog.dispose();
        }

        dialog = null;

        if(audit) {
            // Audits against the current thread's instance, not the stored or looked-up context.
            AuditManagerFactory.findAuditManager(InstanceThread.currentInstance()).auditMessageAction(message, result);
        }

        return result;
    }

    public Object getInputValue() {
        return inputValue;
    }

    private Color backgroundColour = null;
    public void setBackgroundColour(Color backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public Color getBackgroundColour() {
        return backgroundColour;
    }

    //
    // Utility Functions
    //
    private Window findParentWindow(Component c) {
        // Example: a button inside a JFrame walks up its parents until the JFrame is reached; a
        // Window passed in is returned at once; a component with no Window ancestor gives null.
        if(c == null)
            return null;

        Container parent = null;

        // A Container is tested itself first, so a Window passed in is its own parent; other
        // components start from their parent.
        if(c instanceof Container)
            parent = (Container)c;
        else
            parent = c.getParent();

        while(parent != null && !(parent instanceof Window))
            parent = parent.getParent();

        return (Window)parent;
    }

    public void toFront() {
        if(dialog != null)
            dialog.toFront();
    }

    public int getRetCode() {
        // dialog is cleared at the end of each show, so a code other than -1 is only seen while a
        // dialog is up.
        if(dialog != null)
            return dialog.getRetCode();

        return -1;
    }

    public void dispose() {
        // Clearing the field also stops a running show from reading the input value afterwards.
        if(dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }

    public String debug() {
        return null;
    }


    //
    // Set Get Methods
    //
    public int getButtons() {
        return buttons;
    }

    public void setButtons(int value) {
        buttons = value;
    }

    //
    // Additional attributes...
    //

    // message text colour
    private Color    messageColour  = null;
    public  void     setMessageColour(Color value)  {messageColour  = value;}
    public  Color    getMessageColour()             {return messageColour;}

    // message text font
    private Font     messageFont    = null;
    public  void     setMessageFont(Font value)     {messageFont    = value;}
    public  Font     getMessageFont()               {return messageFont;}

    // button up image
    private String buttonUpImageFile = null;
    public void setButtonUpImage(String filename) {this.buttonUpImageFile = filename;}
    public String getButtonUpImage() {return buttonUpImageFile;}

    // button down image
    private String buttonDownImageFile = null;
    public void setButtonDownImage(String filename) {this.buttonDownImageFile = filename;}
    public String getButtonDownImage() {return buttonDownImageFile;}

    // button up focus image
    private String buttonUpFocusImageFile = null;
    public void setButtonUpFocusImage(String filename) {this.buttonUpFocusImageFile = filename;}
    public String getButtonUpFocusImage() {return buttonUpFocusImageFile;}

    // button up image - default button
    private String buttonUpDefaultImageFile = null;
    public void setButtonUpDefaultImage(String filename) {this.buttonUpDefaultImageFile = filename;}
    public String getButtonUpDefaultImage() {return buttonUpDefaultImageFile;}

    // button down image - default button
    private String buttonDownDefaultImageFile = null;
    public void setButtonDownDefaultImage(String filename) {this.buttonDownDefaultImageFile = filename;}
    public String getButtonDownDefaultImage() {return buttonDownDefaultImageFile;}

    // button up focus image - default button
    private String buttonUpFocusDefaultImageFile = null;
    public void setButtonUpFocusDefaultImage(String filename) {this.buttonUpFocusDefaultImageFile = filename;}
    public String getButtonUpFocusDefaultImage() {return buttonUpFocusDefaultImageFile;}
    
    public void addComponentAllowedWhenModal(Component c) {
        // Always throws; this class keeps no list of components usable while modal.
        throw new UnsupportedOperationException("Not supported in the default implementation");
    }

    /**
     * Always throws, like addComponentAllowedWhenModal.
     */
    public boolean removeComponentAllowedWhenModal(Component c) {
        throw new UnsupportedOperationException("Not supported in the default implementation");
    }

}
