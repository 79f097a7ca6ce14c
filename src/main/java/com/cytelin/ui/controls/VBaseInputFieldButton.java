/*
 * A labelled text input with a lookup button to its right. Key, focus and action listeners are
 * attached to the text field and button in addNotify and detached in removeNotify. Pressing F7 in
 * the text field clicks the button, and any button action sends focus back to the text field.
 * doSize lays out label, text field and button left to right, and uses a default button width when
 * the total overflows the available width.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVBaseInputFieldButton;
import com.cytelin.ui.iface.IVButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

public abstract class VBaseInputFieldButton extends VBaseInputField implements IVBaseInputFieldButton {

    protected IVButton      button              = null;
    /**
     * buttonWidth takes this value when the instance is built; doSize also falls back to it when
     * the layout does not fit.
     */
    protected int           defaultButtonWidth  = 24;
    protected int           buttonWidth         = defaultButtonWidth;
    /**
     * Set true only by setButtonWidth(int); while false, doSize ignores buttonWidth and scales the
     * button's preferred width instead.
     */
    protected boolean       buttonWidthSet      = false;

    private KeyListener     keyMonitor          = new KeyMonitor();
    private FocusListener   focusMonitor        = new FocusMonitor();
    private ActionListener  actionMonitor       = new ActionMonitor();

    /**
     * True for any version string not starting with "1.3"; FocusMonitor acts only when this is
     * false.
     */
    protected static boolean java_1_4             = !System.getProperty("java.version").startsWith("1.3");

    public VBaseInputFieldButton() {
        this(null, "Lookup");
    }

    public VBaseInputFieldButton(String label) {
        this(label, "Lookup");
    }

    public VBaseInputFieldButton(String label, String buttonText) {
        super(label);
        this.createButton(buttonText);
        // createButton must leave button non-null, since it is dereferenced here; an override runs
        // before the subclass's own field initialisers.
        add(button.getComponent());
    }

    public void addNotify() {
        // The same listener instances are removed in removeNotify, so they are registered only
        // while the control is displayed.
        button.addActionListener(actionMonitor);
        textField.addKeyListener(keyMonitor);
        textField.addFocusListener(focusMonitor);
        super.addNotify();
    }

    public void removeNotify() {
        button.removeActionListener(actionMonitor);
        textField.removeKeyListener(keyMonitor);
        textField.removeFocusListener(focusMonitor);
        super.removeNotify();
    }

    protected void createButton(String text) {
        button = new VLookupButton();
        button.setText(text);
    }

    /**
     * Focus moves to the button before the click; ActionMonitor then returns focus to the text
     * field.
     */
    public class KeyMonitor extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
            if(e.getKeyCode() == KeyEvent.VK_F7) {
                button.requestFocus();
                button.doClick();
            }
        }
    }

    public class ActionMonitor implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            textField.requestFocus();
        }
    }

    /**
     * While the text field has focus, focusing the button skips the focus owner's input verifier;
     * leaving the field restores verification.
     */
    public class FocusMonitor implements FocusListener {
        public void focusGained(FocusEvent e) {
            if(!java_1_4) {
                button.setVerifyInputWhenFocusTarget(false);
            }
        }
        public void focusLost(FocusEvent e) {
            if(!java_1_4) {
                button.setVerifyInputWhenFocusTarget(true);
            }
        }
    }

    protected void doSize() {
        // Space from this control's x to the parent's right edge, or 0 with no parent. The next
        // line caps it at maximumWidth. With maximumWidth 300 and parentWidth 400 the result is
        // 300; with parentWidth 250 it is 250. A result of 0 turns off the overflow check.
        int parentWidth = getParent() == null ? 0 : getParent().getWidth() - x;

		/* control clips to the width available */
        int localMaximumWidth = (maximumWidth != 0 && parentWidth >= maximumWidth) ? maximumWidth : parentWidth;

        // set the width of the button based on the height of the control
        int localButtonWidth = buttonWidth;

        // if the width has not been explicitly set then
        // scale the button's preferred width to the height of the control
        if(!buttonWidthSet) {
            // Keeps the button's aspect ratio at the control's height: a 40x30 preferred size with
            // componentHeight 20 gives a factor of 1.5 and a width of 26.
            double factor = (double)button.getPreferredSize().height / (double)componentHeight;
            localButtonWidth = (int)((double)button.getPreferredSize().width / factor);
        }

        // constrain the control dimensions to its size
        // if the total size is to big then make sure the button does not exceed the control size.
        if(localMaximumWidth != 0 && labelWidth + inset + textFieldWidth + localButtonWidth > localMaximumWidth) {
            // debug
            IDebug debug = IDebug.debug;
            ILogHandler handler = debug.getLogHandler(getClass().getName());

            handler.logValues("VBaseInputFieldButton.doSize Warning: invalid VBaseInputFieldButton " + getName() + " dimensions [" + getLabel() + "] - using default size.");
            handler.logValues("labelWidth=[" + labelWidth + "], inset= [" + inset + "], textFieldWidth=[" + textFieldWidth + "], localButtonWidth=[" + localButtonWidth + "], maximumWidth=[" + localMaximumWidth + "].");

            // In the overflow case the button gets the default width and the text field takes the
            // rest. For example, a width of 200, label 60, inset 5 and button 24 give a 111-wide
            // field at x 65 and the button at x 176.
            localButtonWidth = defaultButtonWidth;

            label.setBounds(0,0, labelWidth, componentHeight);
            // position the textField

            textField.setBounds(labelWidth + inset, 0, localMaximumWidth - (labelWidth + localButtonWidth + inset) , componentHeight);
            // position the button control

            button.setBounds(localMaximumWidth - localButtonWidth, 0,localButtonWidth,componentHeight);

			/* size if the bounds were not specified */

            if(!boundsSet) {
                // Bounds are changed only when none were set explicitly. The preferred size is
                // always updated.
                setComponentBounds(x, y, localMaximumWidth, componentHeight);
            }

            setPreferredSize(new Dimension(localMaximumWidth, componentHeight));

        } else {
			/* set the bounds of the control to be the specified size */

            // position the label

            label.setBounds(0,0, labelWidth, componentHeight);

            // set the end text area

            int endTextArea = labelWidth + textFieldWidth + inset;

            // position the label

            label.setBounds(0,0, labelWidth, componentHeight);

            // position the textField

            textField.setBounds(labelWidth + inset, 0, textFieldWidth, componentHeight);

            // position the button control

            button.setBounds(endTextArea, 0,localButtonWidth,componentHeight);

			/* size if the bounds were not specified */

            if(!boundsSet) {
                // The total width is the end of the text field plus the button width.
                setComponentBounds(x, y, endTextArea + localButtonWidth, componentHeight);
            }

            setPreferredSize(new Dimension(endTextArea + localButtonWidth, componentHeight));
        }
    }

    /**
     * This does not re-run doSize, so the new width applies at the next layout.
     */
    public void setButtonWidth(int width) {
        buttonWidthSet = true;
        buttonWidth = width;
    }

    public void setButtonWidth() {
        // buttonWidthSet stays false here, so doSize keeps scaling the button and does not use
        // this value.
        buttonWidth = button.getPreferredSize().width;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public void setButtonLabel(String label) {
        button.setText(label);
        // A new label refreshes buttonWidth from the new preferred size unless an explicit width
        // was given.
        if(!buttonWidthSet) setButtonWidth();
    }

    public String getButtonLabel() {
        return button.getText();
    }

    public void setButtonName(String name) {
        button.setName(name);
    }

    public String getButtonName() {
        return button.getName();
    }
    public void setEnabled(boolean enabled) {
        // Disabling always applies to both the field and the button. Enabling happens only when
        // the field is both writable and readable.
        if((isWritable() && isReadable()) || !enabled) {
            super.setEnabled(enabled);
            button.setEnabled(enabled);
        }
    }

    public void setName(String name) {
        super.setName(name);
        // For example, the name "code" makes the button name "codeSearch".
        setButtonName(name+"Search");
    }

    public IVButton getButtonObject() {
        return button;
    }


}
