/*
 * A screen lock dialog whose only content is a password field, centred in a 1024 by 768 content
 * pane that has no layout manager. showDialog attaches the key and action monitors and resets the
 * cursor, and dispose detaches them before the base dispose. An action from the field closes the
 * dialog only when the field holds non-empty text, and getInput returns that text. Focus listeners
 * and initial focus are both directed at the field.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVScreenLockDialog;
import com.cytelin.ui.iface.IVTextField;
import com.cytelin.ui.util.GlobalFocusMonitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface2.IInstanceComponent;

public class VScreenLockDialog extends VDialog implements IVScreenLockDialog {

    /**
     * The single child of the content pane and the source of getInput.
     */
    private IVTextField inputField = new VPasswordTextField();
    protected String format;
    private IVPanel panel;
    private KeyListener keyMonitor = new KeyMonitor();
    private ActionListener actionMonitor = new ActionMonitor();

    /**
     * Clears whatever the base dialog placed in the content pane and drops the layout manager, so
     * the explicit bounds set in arrangeComponents decide where the field goes.
     */
    public VScreenLockDialog(Window window, IVPanel panel) {
        super(window, panel);
        this.panel = panel;
        setName("ScreenLockDialog");
        getContentPane().removeAll();
        getContentPane().setLayout(null);
        getContentPane().add((Component) inputField);
        arrangeComponents();
    }

    /**
     * Uses the panel's context when a panel was given, otherwise the current thread's instance.
     */
    public IInstanceComponent getContext() {
        if (panel != null) {
            return panel.getContext();
        } else {
            return InstanceThread.currentInstance();
        }
    }

    /**
     * Centres a 200 by 30 field on the pane's centre: (512 - 100, 384 - 15) gives bounds at x 412,
     * y 369.
     */
    protected void arrangeComponents() {
        Rectangle bounds = new Rectangle(0, 0, 1024, 768);

        getContentPane().setBounds(bounds);

        setUpButtons();

        Dimension d = new Dimension(200, 30);
        this.inputField.setPreferredSize(d);
        Rectangle inputBounds = new Rectangle((int) (bounds.getCenterX() - d.width / 2.0), (int) (bounds.getCenterY() - d.height / 2.0), d.width, d.height);
        inputField.setBounds(inputBounds);
        inputField.setOpaque(true);

    }

    /**
     * Focus listeners go only to the input field, the dialog's single focus target.
     */
    protected void addFocusListeners(FocusListener listener) {
        inputField.addFocusListener(listener);
    }

    protected void removeFocusListeners(FocusListener listener) {
        inputField.removeFocusListener(listener);
    }

    private void setUpButtons() {
    }

    /**
     * The monitors are attached on each show and removed in dispose. The cursor is reset to the
     * default on both the parent and the dialog.
     */
    public void showDialog() {
        inputField.addActionListener(actionMonitor);
        inputField.addKeyListener(keyMonitor);
        setWait(false);
        super.showDialog();
    }

    /**
     * Applies the wait cursor or the default cursor to the parent, when there is one, and to the
     * dialog itself.
     */
    private void setWait(boolean b) {
        if (b) {
            if (getParent() != null) {
                getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            if (getParent() != null) {
                getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Detaches both monitors before the base dispose, undoing what showDialog attached.
     */
    public void dispose() {
        inputField.removeActionListener(actionMonitor);
        inputField.removeKeyListener(keyMonitor);
        super.dispose();
    }

    protected Component getInitialFocusComponent() {
        return (Component) inputField;
    }

    /**
     * Returns the field's current text, which may be empty.
     */
    public Object getInput() {
        return inputField.getText();
    }

    public void setButtonUpImageName(String buttonUpImageName) {
    }

    public String getButtonUpImageName() {
        return null;
    }

    public void setButtonDownImageName(String buttonDownImageName) {
    }

    public String getButtonDownImageName() {
        return null;
    }

    public void setButtonUpFocusImageName(String buttonUpFocusImageName) {
    }

    public String getButtonUpFocusImageName() {
        return null;
    }

    public void setButtonDisabledImageName(String buttonDisabledImageName) {
    }

    public String getButtonDisabledImageName() {
        return null;
    }

    public Font getButtonTextFont() {
        return null;
    }

    public void setButtonTextFont(Font buttonTextFont) {
    }

    public Color getButtonTextColor() {
        return null;
    }

    public void setButtonTextColor(Color buttonTextColor) {
    }

    public Font getTextFont() {
        return null;
    }

    public void setTextFont(Font textFont) {
    }

    public void setPanelImageName(String panelImageName) {
    }

    public String getPanelImageName() {
        return null;
    }

    public void setPanelImageLeft(int x) {
    }

    public int getPanelImageLeft() {
        return 0;
    }

    public void setPanelImageTop(int y) {
    }

    public int getPanelImageTop() {
        return 0;
    }

    public void setPanelImageWidth(int width) {
    }

    public int getPanelImageWidth() {
        return 0;
    }

    public void setPanelImageHeight(int height) {
    }

    public int getPanelImageHeight() {
        return 0;
    }

    /**
     * Handles key releases in the field. Escape is ignored, Ctrl+Tab moves focus, and Enter
     * returns early while the input is empty.
     */
    public class KeyMonitor extends KeyAdapter {

        private KeyEvent lastEvent = null;

        public void keyReleased(KeyEvent e) {
            if (KeyEvent.VK_ESCAPE != e.getKeyCode()) {
                if (KeyEvent.VK_TAB == e.getKeyCode() && (e.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK) {
                    // Skips a KeyEvent object that was already handled, compared by identity with
                    // the last Ctrl+Tab event.
                    if (e != lastEvent) {
                        JComponent nextComp = (JComponent) getFocusComponent().getNextFocusableComponent();
                        JComponent comp = getFocusComponent();
                        // Follows the next-focusable chain past disabled components and stops if
                        // it wraps back to the field, so focus returns to the field when
                        // everything else is disabled.
                        while (nextComp.isEnabled() == false && nextComp != comp) {
                            nextComp = (JComponent) nextComp.getNextFocusableComponent();
                        }
                        GlobalFocusMonitor.setFocusOwner(nextComp);
                    }
                    lastEvent = e;
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    JComponent comp = getFocusComponent();
                    if (comp != null && (comp instanceof JButton || comp instanceof JTextField) && comp.isEnabled()) {
                        if (getInput() == null || ((String) getInput()).equals("")) {
                            return;
                        }
                        if (comp instanceof JButton) {
                            ((JButton) comp).doClick(100);
                        }
                    }
                }
            }
        }

        /**
         * The field is always treated as the focused component.
         */
        private JComponent getFocusComponent() {
            return (JComponent) inputField;
        }
    }

    public class ActionMonitor implements ActionListener {

        /**
         * An action from the field disposes the dialog only when text has been entered, and
         * disposing also removes both monitors.
         */
        public void actionPerformed(ActionEvent e) {
            if (getInput() == null || ((String) getInput()).equals("")) {
                return;
            }
            Object source = e.getSource();
            if (source == inputField) {
                dispose();
            }
        }
    }
}
