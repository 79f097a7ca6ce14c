/*
 * A Swing radio button bound to one named field of a data source. When the user changes the
 * selection, the item monitor writes the Boolean state to the data source and asks the registered
 * validation fields to revalidate; dataSourceChanged pulls the value back the other way. Event
 * firing is limited to moments when the button, or for a deselection some member of its group,
 * holds focus, so changes made from code do not echo back into the data source. The readable and
 * writable flags decide whether the button may be enabled. The label is stored untranslated and
 * translated again whenever the device name changes or the button is added to a hierarchy.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IHasValidationFieldGroup;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVRadioButton;
import com.cytelin.ui.iface.IValidatable;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;

public class VRadioButtonBase extends JRadioButton implements IVRadioButton {

    protected IVPanel panel;
    /**
     * Fields asked to revalidate after each user change; only the entries that implement
     * IValidatable are called.
     */
    protected Vector validationFieldGroup = new Vector();
    /**
     * Names handed to the panel when setEnablingFields registers this button with its enabling
     * field group.
     */
    protected String enablingFieldNames = null;
    protected boolean allEnablingFieldsRequired = true;
    protected String fieldName;
    /**
     * When false, updateDataSource writes nothing, but dataSourceChanged still reads into the
     * button.
     */
    protected boolean callAutoSet = true;
    protected IDataSource dataSource;
    /**
     * Enables the button when the watched text is non-empty and disables it when the text is
     * empty.
     */
    protected IEmptyTextListener enablingEmptyTextListener = new EnablingEmptyTextListener();
    /**
     * The format and language managers are looked up on the first translation that has a device
     * name, then cached; a null lookup is tried again on the next call.
     */
    private IFormatManager formatManager = null;
    private ILanguageManager languageManager = null;
    private String deviceName = null;
    /**
     * The untranslated label, kept so each new translation starts from it rather than from text
     * that was already translated.
     */
    private String origText = null;
    /**
     * Attached in addNotify and detached in removeNotify, so it writes to the data source only
     * while the button is in a displayed hierarchy.
     */
    private ItemListener itemMonitor = new ItemMonitor();
    private IEnablingFieldGroup enablingFieldGroup = null;
    private boolean readable = true;
    private boolean writable = true;

    public VRadioButtonBase() {
        super();
    }

    public VRadioButtonBase(String text) {
        super();
        setText(text);
    }

    /**
     * Enabling takes effect only when the button is both readable and writable, while disabling
     * always goes through. For example, with writable false, setEnabled(true) does nothing. Focus
     * is moved away before disabling so it does not stay on a disabled control.
     */
    public void setEnabled(boolean enabled) {
        if ((isWritable() && isReadable()) || (enabled == false)) {
            if (hasFocus() && (enabled == false)) {
                VFocusRequester.transferFocus(this);
            }
            super.setEnabled(enabled);
        }
    }

    /**
     * Events fire only while the button has focus, so selection changed from code (setValue,
     * dataSourceChanged) notifies no listeners and cannot echo back into the data source. A
     * deselection by another button of its group that has the focus is written to the data source
     * only.
     */
    protected void fireActionPerformed(ActionEvent event) {
        if (hasFocus()) {
            super.fireActionPerformed(event);
        }
    }

    protected void fireItemStateChanged(ItemEvent event) {
        if (hasFocus()) {
            super.fireItemStateChanged(event);
        } else if (event.getStateChange() == ItemEvent.DESELECTED && groupHasFocus()) {
            // Calls the monitor directly instead of through registered listeners, so the value is
            // written even if addNotify has not attached it, and remote validation also runs.
            itemMonitor.itemStateChanged(event);
        }
    }

    /**
     * Returns true only when the model is a DefaultButtonModel that belongs to a ButtonGroup and
     * some member of that group has focus. It is called only when this button lacks focus, so in
     * practice the focused member is another button.
     */
    private boolean groupHasFocus() {
        if (!(getModel() instanceof DefaultButtonModel)) {
            return false;
        }
        ButtonGroup group = ((DefaultButtonModel) getModel()).getGroup();
        if (group == null) {
            return false;
        }
        Enumeration buttons = group.getElements();
        while (buttons.hasMoreElements()) {
            if (((AbstractButton) buttons.nextElement()).hasFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * ChangeEvents follow the same focus rule, so programmatic setSelected calls do not reach
     * change listeners.
     */
    protected void fireStateChanged() {
        if (hasFocus()) {
            super.fireStateChanged();
        }
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Detaching here and attaching in addNotify keeps a single registration across repeated add
     * and remove cycles.
     */
    public void removeNotify() {
        removeItemListener(itemMonitor);
        super.removeNotify();
    }

    public void setDataSource(IDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Unregisters from the panel under the old names before storing the new ones, then registers
     * again so the panel rebuilds the group. Without a panel the names are only stored.
     */
    public void setEnablingFields(String enablingFieldNames) {
        if (panel != null) {
            panel.unsetupEnablingFieldGroup(this);
        }
        this.enablingFieldNames = enablingFieldNames;
        if (panel != null) {
            panel.setupEnablingFieldGroup(this);
        }
    }

    public void setPanel(IVPanel panel) {
        this.panel = panel;
    }

    public String getEnablingFields() {
        return enablingFieldNames;
    }

    public void setAllEnablingFieldsRequired(boolean allEnablingFieldsRequired) {
        this.allEnablingFieldsRequired = allEnablingFieldsRequired;
    }

    public boolean getAllEnablingFieldsRequired() {
        return allEnablingFieldsRequired;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setCallAutoSet(boolean callAutoSet) {
        this.callAutoSet = callAutoSet;
    }

    public boolean getCallAutoSet() {
        return callAutoSet;
    }

    /**
     * Null clears the selection. Any non-null value must be a Boolean, or the cast throws
     * ClassCastException.
     */
    public void setValue(Object value) {
        setSelected(value == null ? false : ((Boolean) value).booleanValue());
    }

    public Object getValue() {
        return new Boolean(isSelected());
    }

    /**
     * Requires autoset, readability, a data source and a field name. Writability is not checked
     * here.
     */
    public void updateDataSource() {
        if (callAutoSet == true && this.readable && dataSource != null && fieldName != null) {
            dataSource.setValue(fieldName, getValue());
        }
    }

    /**
     * Unlike updateDataSource, this ignores callAutoSet and depends only on readability and the
     * binding.
     */
    public void dataSourceChanged() {
        if (this.readable && dataSource != null && fieldName != null) {
            setValue(dataSource.getValue(fieldName));
        }
    }

    public IEmptyTextListener getEnablingEmptyTextListener() {
        return enablingEmptyTextListener;
    }

    public void setText(String text) {
        origText = text;
        super.setText(translate(text));
    }

    /**
     * Setting the text again from the stored original makes the new device name take effect at
     * once.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        setText(origText);
    }

    /**
     * The listener is attached and the text translated again once the button is in a hierarchy,
     * where VContextFinder may now find a context.
     */
    public void addNotify() {
        super.addNotify();
        addItemListener(itemMonitor);
        setText(origText);
    }

    /**
     * Null text stays null and, without a device name, text is returned unchanged. Otherwise each
     * missing manager is found through the component's context, or through the current thread's
     * instance if there is none. If either manager is still missing, the text is returned as it
     * is. If both are found, the result is the format manager's output job for the device, the
     * text and the language info, converted with toString.
     */
    private String translate(String text) {
        if (text == null) {
            return null;
        }
        if (deviceName == null) {
            return text;
        }
        if (formatManager == null) {
            IInstanceComponent instanceComponent = VContextFinder.findContext(this);
            if (instanceComponent != null) {
                this.formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
            } else {
                this.formatManager = FormatManagerFactory.findFormatManager(InstanceThread.currentInstance());
            }
        }
        if (languageManager == null) {
            IInstanceComponent instanceComponent = VContextFinder.findContext(this);
            if (instanceComponent != null) {
                languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
            } else {
                languageManager = LanguageManagerFactory.findLanguageManager(InstanceThread.currentInstance());
            }
        }
        if (formatManager == null || languageManager == null) {
            return text;
        }
        return ((Object) this.formatManager.getOutputJob(deviceName, text, this.languageManager.getLangInfo(null))).toString();
    }

    public Component getDataComponent() {
        return this;
    }

    public void setEnablingFieldGroup(IEnablingFieldGroup enablingFieldGroup) {
        this.enablingFieldGroup = enablingFieldGroup;
    }

    public IEnablingFieldGroup getEnablingFieldGroup() {
        return enablingFieldGroup;
    }

    public void addValidationField(IHasValidationFieldGroup field) {
        validationFieldGroup.add(field);
    }

    public Vector getValidationFieldGroup() {
        return validationFieldGroup;
    }

    public int getPreferredHeight() {
        return getPreferredSize().height;
    }

    public void setSelectedImage(String selectedImage) {
    }

    public String getSelectedImage() {
        return null;
    }

    public void setSelectedDisabledImage(String selectedDisabledImage) {
    }

    public String getSelectedDisabledImage() {
        return null;
    }

    public void setImage(String image) {
    }

    public String getImage() {
        return null;
    }

    public void setDisabledImage(String disabledImage) {
    }

    public String getDisabledImage() {
        return null;
    }

    public AbstractButton getButton() {
        return this;
    }

    /**
     * Clearing the flag disables the button and stops reads and writes to the data source; setting
     * it again does not re-enable the button.
     */
    public void setReadable(boolean readable) {
        this.readable = readable;
        if (readable == false) {
            setEnabled(false);
        }
    }

    public boolean isReadable() {
        return this.readable;
    }

    /**
     * Clearing the flag disables the button; setting it again does not re-enable it.
     */
    public void setWritable(boolean writable) {
        this.writable = writable;
        if (writable == false) {
            setEnabled(false);
        }
    }

    public boolean isWritable() {
        return this.writable;
    }

    public class ItemMonitor implements ItemListener {

        /**
         * Writes the new value first, then walks the validation group in order.
         */
        public void itemStateChanged(ItemEvent event) {
            updateDataSource();
            if (validationFieldGroup != null) {
                IHasValidationFieldGroup field;
                Enumeration enumeration = validationFieldGroup.elements();
                while (enumeration.hasMoreElements()) {
                    field = (IHasValidationFieldGroup) enumeration.nextElement();
                    if (field instanceof IValidatable) {
                        ((IValidatable) field).remoteValidate();
                    }
                }
            }
        }
    }

    public class EnablingEmptyTextListener implements IEmptyTextListener {

        /**
         * A non-empty text only requests enabling; setEnabled still refuses when the button is not
         * both readable and writable.
         */
        public void textStateChanged(boolean empty) {
            setEnabled(!empty);
        }
    }
}
