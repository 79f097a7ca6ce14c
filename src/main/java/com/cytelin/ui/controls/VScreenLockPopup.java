/*
 * Keeps appearance settings for a screen lock popup and builds a VScreenLockDialog on request.
 * createDialog stores the window, panel and invoker before handing over to the inherited
 * createDialog. getNewDialog builds the dialog from the stored window and panel, and prepareDialog
 * copies the stored button images, text font and panel image geometry onto it. isShowing and
 * getInput both read from the current dialog.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IScreenLockPopup;
import com.cytelin.ui.iface.IVDialog;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVScreenLockDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;

public class VScreenLockPopup extends VBaseDialogWrapper implements IScreenLockPopup {

    private Component invoker = null;
    private Color fgColor = null;
    /**
     * The button image names and the text font stay null until set, and prepareDialog passes them
     * on as they are, nulls included.
     */
    private String buttonUpImageName = null;
    private String buttonDownImageName = null;
    private String buttonUpFocusImageName = null;
    private String buttonDisabledImageName = null;
    private String arrowButtonUpImageName = null;
    private String arrowButtonDownImageName = null;
    private String arrowButtonUpFocusImageName = null;
    private String panelImageName = null;
    /**
     * Panel image geometry defaults to 0 and is handed to each new dialog by prepareDialog.
     */
    private int panelImageLeft = 0;
    private int panelImageTop = 0;
    private int panelImageWidth = 0;
    private int panelImageHeight = 0;
    private Font textFont = null;
    private Window window = null;
    private IVPanel panel = null;

    public VScreenLockPopup() {
        super();
    }

    /**
     * The window and panel must be stored before the inherited createDialog runs, because
     * getNewDialog reads them.
     */
    public void createDialog(Window window, IVPanel panel, Component invoker) {
        this.window = window;
        this.panel = panel;
        this.invoker = invoker;
        super.createDialog();
    }

    /**
     * Uses the window and panel stored by createDialog; if a dialog is built before that call,
     * both are null.
     */
    protected IVDialog getNewDialog() {
        return new VScreenLockDialog(window, panel);
    }

    /**
     * Runs the base preparation first, then copies the settings. The panel image values are read
     * through their getters, so a subclass that overrides the getters changes what the dialog
     * receives.
     */
    protected void prepareDialog(IVDialog dialog) {
        super.prepareDialog(dialog);
        ((IVScreenLockDialog) dialog).setButtonUpImageName(buttonUpImageName);
        ((IVScreenLockDialog) dialog).setButtonDownImageName(buttonDownImageName);
        ((IVScreenLockDialog) dialog).setButtonUpFocusImageName(buttonUpFocusImageName);
        ((IVScreenLockDialog) dialog).setButtonDisabledImageName(buttonDisabledImageName);
        ((IVScreenLockDialog) dialog).setTextFont(textFont);
        ((IVScreenLockDialog) dialog).setPanelImageName(getPanelImageName());
        ((IVScreenLockDialog) dialog).setPanelImageLeft(getPanelImageLeft());
        ((IVScreenLockDialog) dialog).setPanelImageTop(getPanelImageTop());
        ((IVScreenLockDialog) dialog).setPanelImageWidth(getPanelImageWidth());
        ((IVScreenLockDialog) dialog).setPanelImageHeight(getPanelImageHeight());
    }

    /**
     * Returns false until a dialog exists; after that it reports whether the dialog's component is
     * visible.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.getComponent().isVisible();
        } else {
            return false;
        }
    }

    public Color getFgColor() {
        return fgColor;
    }

    public void setFgColor(Color fgColor) {
        this.fgColor = fgColor;
    }

    public void setButtonUpImageName(String buttonUpImageName) {
        this.buttonUpImageName = buttonUpImageName;
    }

    public String getButtonUpImageName() {
        return buttonUpImageName;
    }

    public void setButtonDownImageName(String buttonDownImageName) {
        this.buttonDownImageName = buttonDownImageName;
    }

    public String getButtonDownImageName() {
        return buttonDownImageName;
    }

    public void setButtonUpFocusImageName(String buttonUpFocusImageName) {
        this.buttonUpFocusImageName = buttonUpFocusImageName;
    }

    public String getButtonUpFocusImageName() {
        return buttonUpFocusImageName;
    }

    public void setButtonDisabledImageName(String buttonDisabledImageName) {
        this.buttonDisabledImageName = buttonDisabledImageName;
    }

    public String getButtonDisabledImageName() {
        return buttonDisabledImageName;
    }

    public void setArrowButtonUpImageName(String arrowButtonUpImageName) {
        this.arrowButtonUpImageName = arrowButtonUpImageName;
    }

    public String getArrowButtonUpImageName() {
        return arrowButtonUpImageName;
    }

    public void setArrowButtonDownImageName(String arrowButtonDownImageName) {
        this.arrowButtonDownImageName = arrowButtonDownImageName;
    }

    public String getArrowButtonDownImageName() {
        return arrowButtonDownImageName;
    }

    public void setArrowButtonUpFocusImageName(String arrowButtonUpFocusImageName) {
        this.arrowButtonUpFocusImageName = arrowButtonUpFocusImageName;
    }

    public String getArrowButtonUpFocusImageName() {
        return arrowButtonUpFocusImageName;
    }

    public Font getTextFont() {
        return textFont;
    }

    public void setTextFont(Font textFont) {
        this.textFont = textFont;
    }

    public void setPanelImageName(String panelImageName) {
        this.panelImageName = panelImageName;
    }

    public String getPanelImageName() {
        return panelImageName;
    }

    public void setPanelImageLeft(int x) {
        this.panelImageLeft = x;
    }

    public int getPanelImageLeft() {
        return panelImageLeft;
    }

    public void setPanelImageTop(int y) {
        this.panelImageTop = y;
    }

    public int getPanelImageTop() {
        return panelImageTop;
    }

    public void setPanelImageWidth(int width) {
        this.panelImageWidth = width;
    }

    public int getPanelImageWidth() {
        return panelImageWidth;
    }

    public void setPanelImageHeight(int height) {
        this.panelImageHeight = height;
    }

    public int getPanelImageHeight() {
        return panelImageHeight;
    }

    /**
     * Requires a dialog to have been created. With no dialog the call throws NullPointerException;
     * otherwise it returns the dialog's field text.
     */
    public Object getInput() {
        return ((IVScreenLockDialog) dialog).getInput();
    }
}
