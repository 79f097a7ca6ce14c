/*
 * An abstract Swing component that pairs a label with a text field built by a subclass, places
 * them side by side with a gap, and links the field to a data source, named validator services and
 * other fields on the same panel. Layout runs through doLayout, which first settles the label
 * width (possibly agreeing a shared width with a VPanelLayout parent) and then calls doSize to
 * place both children. Validation runs through the InputVerifier installed on the text field: it
 * checks the text format, then a named validator, and on success writes the value to the data
 * source, notifies the panel and revalidates dependent fields. Mandatory, value and empty-text
 * calls are forwarded only when the text field implements the matching interface, and the readable
 * and writable flags gate both enabling and data flow.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.event.ValidateEvent;
import com.cytelin.ui.iface.IComponent;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IEmptyField;
import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IHasValidationFieldGroup;
import com.cytelin.ui.iface.IMandatoryField;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVBaseInputField;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVDateInputFieldButton;
import com.cytelin.ui.iface.IVLabel;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IValidatable;
import com.cytelin.ui.iface.IValidator;
import com.cytelin.ui.iface.IValueField;
import com.cytelin.ui.layout.VPanelLayout;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.IReplayRecording;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.iface2.IServiceManager;

public abstract class VBaseInputField extends JComponent implements IVBaseInputField, IReplayRecording {

    protected IVLabel label;
    protected IVBaseTextField textField;
    /**
     * Zero means no label column: doSize then starts the text field at x 0, though the inset still
     * counts in the overall width.
     */
    protected int labelWidth = 0;
    protected int textFieldWidth = 100;
    /**
     * Horizontal gap in pixels between the label and the text field.
     */
    protected int inset = 12;
    /**
     * Once true, the automatic label sizing in setLabelWidth() and setToMaxLabelWidth leaves
     * labelWidth alone.
     */
    protected boolean labelWidthSet = false;
    protected boolean textFieldWidthSet = false;
    /**
     * Set by either setBounds overload; doSize then only positions the children and leaves this
     * component's own bounds to the caller.
     */
    protected boolean boundsSet = false;
    protected int componentHeight = 24;
    protected int x = 0;
    protected int y = 0;
    /**
     * Zero means no cap of its own; doSize then limits only by the width left in the parent.
     */
    protected int maximumWidth = 0;
    protected IVPanel panel = null;
    protected String enablingFieldNames = null;
    protected boolean allEnablingFieldsRequired = true;
    protected String validationFieldNames = null;
    /**
     * Fields that onValid asks to revalidate after this field passes validation.
     */
    protected Vector validationFieldGroup = new Vector();
    protected String exclusiveFieldName = null;
    protected String fieldName;
    /**
     * Gates updateDataSource, so a false value stops validated input from reaching the data
     * source.
     */
    protected boolean callAutoSet = true;
    protected boolean isKeyField;
    protected IDataSource dataSource;
    protected IEmptyTextListener exclusiveEmptyTextListener = new ExclusiveEmptyTextListener();
    protected IEmptyTextListener enablingEmptyTextListener = new EnablingEmptyTextListener();
    private IMessageBox messageBox = null;
    private IEnablingFieldGroup enablingFieldGroup = null;
    private String validatorName = null;
    private String addValidatorName = null;
    private boolean useAddValidator = false;
    private boolean readable = true;
    private boolean writable = true;
    /**
     * Resolved lazily by getDebugManager and cached from then on.
     */
    private IDebugManager debugManager = null;

    public VBaseInputField() {
        // Null layout because doSize sets the bounds of the label and text field by hand.
        setLayout(null);
        label = new VLabel();
        add(label.getComponent());
        // The subclass must assign textField here, because the following lines use it at once;
        // this runs before the subclass's own field initialisers and constructor body, so it
        // cannot depend on them.
        createTextField();
        add(textField.getComponent());
        textField.setUseActionSupport(true);
        textField.setInputVerifier(new Validator());
    }

    @Override
    public void addNotify() {
        // Sizing waits until a parent exists, because doSize reads the parent's width.
        super.addNotify();
        doSize();
    }

    public VBaseInputField(String label) {
        this();
        setLabel(label);
    }

    public Component getComponent() {
        return this;
    }

    public void setPanel(IVPanel panel) {
        textField.setPanel(panel);
        this.panel = panel;
    }

    public void setDataSource(IDataSource dataSource) {
        this.dataSource = dataSource;
    }

    abstract protected void createTextField();

    @Override
    public void setBounds(java.awt.Rectangle r) {
        // Bounds given from outside count as fixed, and their width becomes the maximum width that
        // doSize must respect.
        boundsSet = true;
        x = r.x;
        y = r.y;
        maximumWidth = r.width;
        componentHeight = r.height;
        super.setBounds(r);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        boundsSet = true;
        this.x = x;
        this.y = y;
        maximumWidth = width;
        componentHeight = height;
        super.setBounds(x, y, width, height);
    }

    // allow this to be called to force no maximum width
    public void setComponentBounds(int x, int y, int width, int height) {
        // Unlike setBounds this leaves boundsSet and maximumWidth untouched, which is why doSize
        // can call it without fixing the size.
        this.x = x;
        this.y = y;
        super.setBounds(x, y, width, height);
    }

    public void setPosition(int x, int y) {
        // Keeps the current width and height and only moves the component.
        java.awt.Rectangle r = getBounds();
        this.x = x;
        this.y = y;
        super.setBounds(x, y, r.width, r.height);
    }

    public int getPreferredHeight() {
        return getPreferredSize().height;
    }

    public void setMaximumWidth(int width) {
        // Passing 0 removes the cap, leaving only the parent's width as a limit.
        maximumWidth = width;
        doSize();
    }

    public boolean getLabelWidthSet() {
        return labelWidthSet;
    }

    public boolean getTextFieldWidthSet() {
        return textFieldWidthSet;
    }

    @Override
    public void doLayout() {
        // The label width must be settled first, since doSize derives every child position from
        // it.
        setLabelWidth();
        doSize();
    }

    protected void doSize() {
        // use the maximum width if it fits in the parent, otherwise the width left in the parent
        int parentWidth = ((getParent() == null) ? 0 : getParent().getWidth() - x);
        if (parentWidth < 0) {
            parentWidth = 0;
        }
        // Example: parent 300 wide and x 20 give 280; with maximumWidth 250 the limit is 250. A
        // limit of 0 (no parent, or the field at the parent's edge) means the width is not
        // restricted here, even when maximumWidth is set.
        int localMaximumWidth = (maximumWidth == 0 || parentWidth < maximumWidth) ? parentWidth : maximumWidth;
        // Example: labelWidth 100, inset 12 and textFieldWidth 200 need 312, which exceeds a limit
        // of 250, so the text field is cut to 250 - 112 = 138 pixels.
        if (localMaximumWidth != 0 && ((labelWidth + inset + textFieldWidth) > localMaximumWidth)) {
            // field cannot fit inside region, shrink the text field to the available width
            ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());
            if (log.isLogValuesEnabled()) {
                log.logValues("Warning: invalid VBaseInputField " + getName() + " dimensions [" + getLabel() + "] - using default size.");
                log.logValues("labelWidth=[" + labelWidth + "], inset= [" + inset + "], textFieldWidth=[" + textFieldWidth + "], maximumWidth=[" + localMaximumWidth + "].");
            }
            label.setBounds(0, 0, labelWidth, componentHeight);
            int xLocal = (labelWidth == 0) ? 0 : labelWidth + inset;
            textField.setBounds(xLocal, 0, localMaximumWidth - (labelWidth + inset), componentHeight);
            if (!boundsSet) {
                setComponentBounds(x, y, localMaximumWidth, componentHeight);
            }
            // The preferred width is capped at the limit, so a parent layout that honours
            // preferred sizes will not widen the field again.
            setPreferredSize(new java.awt.Dimension(localMaximumWidth, componentHeight));
        } else {
            // Everything fits, so both children keep their natural widths and the component is
            // sized to their sum plus the inset.
            int endTextArea = labelWidth + textFieldWidth + inset;
            label.setBounds(0, 0, labelWidth, componentHeight);
            int xLocal = (labelWidth == 0) ? 0 : labelWidth + inset;
            textField.setBounds(xLocal, 0, textFieldWidth, componentHeight);
            if (!boundsSet) {
                setComponentBounds(x, y, endTextArea, componentHeight);
            }
            setPreferredSize(new java.awt.Dimension(labelWidth + inset + textFieldWidth, componentHeight));
        }
    }

	public void setLabelWidth(int labelWidthValue)
    {
		// Fixes the width against later automatic sizing; this does not re-lay the component, so
		// doSize or doLayout must follow for it to show.
		labelWidthSet = true;
        labelWidth = labelWidthValue;
    }

    public void setToMaxLabelWidth(int maxLabelWidth) {
        // An explicitly set label width is never overridden by the panel-wide maximum.
        if (!labelWidthSet) {
            int actualLabelWidth = label.getPreferredSize().width;
            // When the shared maximum is at least the label's own preferred width, the label is
            // widened to it so labels on the panel line up.
            if (maxLabelWidth >= actualLabelWidth) {
                labelWidth = maxLabelWidth;
                doSize();
            } else {
                // label is wider than the maximum, so widen the maximum in the panel layout
                Container container = getParent();
                if (container != null) {
                    LayoutManager layout = container.getLayout();
                    if (layout instanceof VPanelLayout) {
                        VPanelLayout panelLayout = (VPanelLayout) layout;
                        panelLayout.getMaximumTextFieldWidthComponent();
                        // The label needs more than the shared maximum, so the layout is asked to
                        // raise the maximum to this label's preferred width for the whole
                        // container.
                        panelLayout.setMaximumLabelWidth(container, actualLabelWidth, this);
                    }
                }
            }
        }
    }

	public void setLabelWidth()
    {
        if (!labelWidthSet) {
            // Starts from the width the label's current text needs.
            labelWidth = label.getPreferredSize().width;
            Container container = getParent();
            if (container != null) {
                LayoutManager layout = container.getLayout();
                if (layout instanceof VPanelLayout) {
                    VPanelLayout panelLayout = (VPanelLayout) layout;
                    IComponent currentWidestComponent = panelLayout.getMaximumTextFieldWidthComponent();
                    // Example: a preferred width of 150 against a shared maximum of 120 raises the
                    // shared maximum to 150; so does any width when the layout records this
                    // component as the widest, so that it can shrink the maximum again.
                    if (labelWidth > panelLayout.getMaximumLabelWidth() || (currentWidestComponent != null && currentWidestComponent.equals(this))) {
                        panelLayout.setMaximumLabelWidth(container, labelWidth, this);
                    } else {
                        // Example: a preferred width of 80 against a shared maximum of 120 gives
                        // 120, so this label lines up with the wider ones.
                        labelWidth = panelLayout.getMaximumLabelWidth();
                    }
                }
            }
        }
    }

	public int getLabelWidth()
    {
        return labelWidth;
    }

 	public int getTextFieldWidth()
    {
        return textFieldWidth;
    }

    public void setLabel(String labelValue) {
        label.setText(labelValue);
        // Re-measures for the new text unless the width was fixed; the children are not
        // repositioned until doSize runs.
        if (!labelWidthSet) {
            setLabelWidth();
        }
    }

    public String getLabel() {
        return label.getText();
    }

	public IVLabel getLabelObject()
    {
        return label;
    }

    public void setLabelColor(Color color) {
        label.setForeground(color);
    }

    public Color getLabelColor() {
        return label.getForeground();
    }

    public void setLabelFont(Font font) {
        label.setFont(font);
    }

    public Font getLabelFont() {
        return label.getFont();
    }

	public void setInset(int insetValue)
    {
        inset = insetValue;
    }

    public int getInset() {
        return inset;
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public String getText() {
        return textField.getText();
    }

    public boolean isEmpty() {
        return textField.isEmpty();
    }

	public void setTextFieldNumChars(int num) {
        // Relies on the text field's current font, so a later font change leaves this width
        // unchanged.
        textFieldWidthSet = true;
        java.awt.FontMetrics fm = textField.getFontMetrics(textField.getFont());
        // One extra character of room; example: if 'W' is 10 pixels wide, 8 characters give 10 * 9
        // = 90 pixels.
        textFieldWidth = fm.charWidth('W') * (num + 1);
    }

    public void setTextFieldWidth(int width) {
        textFieldWidthSet = true;
        textFieldWidth = width;
    }

    public void setName(String name) {
        super.setName(name);
        // Child names derive from this one, for example "surname" gives "surnameText" and
        // "surnameLabel".
        setTextFieldName(name + "Text");
        label.setName(name + "Label");
    }

    public void setTextFieldName(String name) {
        textField.setName(name);
    }

    public void setEnabled(boolean enabled) {
        // Disabling always goes through, but enabling only does so when the field is both readable
        // and writable; example: with writable false, setEnabled(true) is ignored.
        if ((isWritable() && isReadable()) || !enabled) {
            super.setEnabled(enabled);
            textField.setEnabled(enabled);
            // Editability follows the enabled state, so a disabled field cannot be typed into
            // either.
            textField.setEditable(enabled);
        }
    }

	public void setComponentHeight(int componentHeightValue)
    {
        componentHeight = componentHeightValue;
    }

	public IVBaseTextField getTextFieldObject()
    {
        return textField;
    }

    public boolean isNonEmpty() {
        // Tests the text directly, whereas isEmpty leaves the decision to the text field.
        String text = getText();
        return (null != text) && (!text.equals(""));
    }

    public boolean isMandatoryValid() {
        // Every mandatory method follows this pattern: it forwards only when the text field
        // implements IMandatoryField, otherwise it returns a neutral default or does nothing.
        if (textField instanceof IMandatoryField) {
            return textField.isMandatoryValid();
        }
        // if not a mandatory field return true
        return true;
    }

    public boolean isMandatory() {
        if (textField instanceof IMandatoryField) {
            return textField.isMandatory();
        }
        // if not a mandatory field return false
        return false;
    }

    public void setMandatory(boolean flag) {
        if (textField instanceof IMandatoryField) {
            textField.setMandatory(flag);
        }
    }

    public void setMandatoryList(IMandatoryList mandatoryList) {
        if (textField instanceof IMandatoryField) {
            textField.setMandatoryList(mandatoryList);
        }
    }

    public IMandatoryList getMandatoryList() {
        if (textField instanceof IMandatoryField) {
            return textField.getMandatoryList();
        }
        return null;
    }

    public void setMandatoryBorderColour(Color mandatoryBorderColour) {
        if (textField instanceof IMandatoryField) {
            textField.setMandatoryBorderColour(mandatoryBorderColour);
        }
    }

    public Color getMandatoryBorderColour() {
        if (textField instanceof IMandatoryField) {
            return textField.getMandatoryBorderColour();
        }
        return null;
    }

    public void setDisabledMandatoryBorderColour(Color disabledMandatoryBorderColour) {
        if (textField instanceof IMandatoryField) {
            textField.setDisabledMandatoryBorderColour(disabledMandatoryBorderColour);
        }
    }

    public Color getDisabledMandatoryBorderColour() {
        if (textField instanceof IMandatoryField) {
            return textField.getDisabledMandatoryBorderColour();
        }
        return null;
    }

	public void setEnablingFields(String enablingFieldNamesValue)
    {
        // The panel's group is removed before the names change and rebuilt afterwards, so the
        // panel never keeps a group built from the old names.
        if (panel != null) {
            panel.unsetupEnablingFieldGroup(this);
        }
        enablingFieldNames = enablingFieldNamesValue;
        if (panel != null) {
            panel.setupEnablingFieldGroup(this);
        }
    }

    public String getEnablingFields() {
        return enablingFieldNames;
    }

	public void setAllEnablingFieldsRequired(boolean allEnablingFieldsRequiredValue)
    {
        allEnablingFieldsRequired = allEnablingFieldsRequiredValue;
    }

	public boolean getAllEnablingFieldsRequired()
    {
        return allEnablingFieldsRequired;
    }

    //	IEmptyField
    public void addEmptyTextListener(IEmptyTextListener listener) {
        // Listeners are silently dropped when the text field does not implement IEmptyField.
        if (textField instanceof IEmptyField) {
            textField.addEmptyTextListener(listener);
        }
    }

    public void removeEmptyTextListener(IEmptyTextListener listener) {
        if (textField instanceof IEmptyField) {
            textField.removeEmptyTextListener(listener);
        }
    }

	public void setExclusiveField(String exclusiveFieldNameValue)
    {
        exclusiveFieldName = exclusiveFieldNameValue;
    }

	public String getExclusiveField()
    {
        return exclusiveFieldName;
    }

    public void setFieldName(String fieldNameValue) {
        fieldName = fieldNameValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setCallAutoSet(boolean callAutoSetValue) {
        callAutoSet = callAutoSetValue;
    }

    public boolean getCallAutoSet() {
        return callAutoSet;
    }

    public void setValue(Object value) {
        // Values are ignored by a text field that does not implement IValueField, and getValue
        // then returns null.
        if (textField instanceof IValueField) {
            textField.setValue(value);
        }
    }

    public Object getValue() {
        if (textField instanceof IValueField) {
            return textField.getValue();
        }
        return null;
    }

	public void updateDataSource()
    {
        // Writes only when auto-set is on, the field is readable, a source and field name are
        // present and the text field holds values.
        if (callAutoSet && readable && dataSource != null && fieldName != null) {
            if (textField instanceof IValueField) {
                dataSource.setValue(fieldName, getValue());
            }
        }
    }

    // change our value if we need to if our input data source has changed
    public void dataSourceChanged() {
        // An unreadable field also ignores changes coming from the data source.
        if (readable && dataSource != null && fieldName != null) {
            Object value = dataSource.getValue(fieldName);
            Object curValue = getValue();
            // Null-safe comparison: example: a source value of null against a current value of "x"
            // counts as a change, while two equal values do not, so the field is not reset to the
            // value it already holds.
            if (((value == null) && (curValue != null) || (value != null) && (curValue == null) || ((value != null) && !value.equals(getValue())))) {
                if (textField instanceof IValueField) {
                    textField.setValue(value);
                }
            }
        }
    }

    public void setKeyField(boolean isKeyFieldValue) {
        isKeyField = isKeyFieldValue;
    }

    public boolean isKeyField() {
        return isKeyField;
    }

    public IEmptyTextListener getEnablingEmptyTextListener() {
        return enablingEmptyTextListener;
    }

    public IEmptyTextListener getExclusiveEmptyTextListener() {
        return exclusiveEmptyTextListener;
    }

    protected void onComponentInValid() {
        // Logs at level 4; the event sent next carries the flags false and true, whereas onInValid
        // sends false, false and queueValid sends true, false.
        getDebugManager().debug(4, getName(), "Invalid Entry");
        if (panel != null) {
            panel.componentValidated(new ValidateEvent(this, false, true, getText()));
        }
    }

    protected IDebugManager getDebugManager() {
        if (debugManager == null) {
            // Uses the context found from the component hierarchy when there is one, otherwise the
            // current thread's instance.
            IInstanceComponent instanceComponent = VContextFinder.findContext(this);
            if (instanceComponent != null) {
                debugManager = DebugManagerFactory.findDebugManager(instanceComponent);
            } else {
                debugManager = DebugManagerFactory.findDebugManager(InstanceThread.currentInstance());
            }
        }
        return debugManager;
    }

    protected IMessageBox getMessageBox() {
        // Only a non-null result is cached, so a missing context or a failed lookup is tried again
        // on the next call.
        if (messageBox == null) {
            try {
                IInstanceComponent instanceComponent = VContextFinder.findContext(this);
                if (instanceComponent != null) {
                    messageBox = (IMessageBox) ServiceManagerFactory.findServiceManager(instanceComponent).getServiceObject("MessageBox");
                }
            } catch (VException ve) {
                ve.printStackTrace();
            }
        }
        return messageBox;
    }

    public Component getDataComponent() {
        return textField.getComponent();
    }

	public void setEnablingFieldGroup(IEnablingFieldGroup enablingFieldGroupValue)
    {
        enablingFieldGroup = enablingFieldGroupValue;
    }

	public IEnablingFieldGroup getEnablingFieldGroup()
    {
        return enablingFieldGroup;
    }

    public void setValidatorName(String validatorNameValue) {
        validatorName = validatorNameValue;
    }

    public String getValidatorName() {
        return validatorName;
    }

    public void setAddValidatorName(String addValidatorNameValue) {
        addValidatorName = addValidatorNameValue;
    }

    public String getAddValidatorName() {
        return addValidatorName;
    }

    public void setUseAddValidator(boolean useAddValidatorValue) {
        useAddValidator = useAddValidatorValue;
    }

    protected boolean checkValidator() {
        IValidator validator;
        // The add validator name replaces the normal one while useAddValidator is true.
        String curValidatorName = useAddValidator ? addValidatorName : validatorName;
        boolean result;
        // Without a validator name the field counts as valid.
        if (curValidatorName != null) {
            try {
                if (panel == null) {
                    // Without a panel there is no context to look up the validator, so the field
                    // counts as valid.
                    return true;
                }
                IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
                validator = (IValidator) serviceManager.getServiceObject(curValidatorName);
                if (validator == null) {
                    // A name that the service manager cannot resolve makes the field invalid.
                    return false;
                } else {

                    // Both date-range buttons are fetched by name from the panel; after validation
                    // their clicked flag is cleared only when both exist.
                    IVDateInputFieldButton dateFrom = (IVDateInputFieldButton) panel.getComponentByName("dateRangeFrom");
                    IVDateInputFieldButton dateTo = (IVDateInputFieldButton) panel.getComponentByName("dateRangeTo");
                    result = validator.validate(panel, getValue(), getName());
                    if (dateFrom != null && dateTo != null) {
                        dateFrom.setClicked(false);
                        dateTo.setClicked(false);
                    }
                    return result;
                }
            } catch (VException ve) {
                // A lookup failure counts as invalid.
                ve.printStackTrace();
                // default to false
                return false;
            }
        }
        return true;
    }

    protected void queueValid() {
        if (panel != null) {
            // Reports success to the panel, with the current text.
            panel.componentValidated(new ValidateEvent(this, true, false, getText()));
        }
    }

    protected void onValid() {
        // The order matters: the value reaches the data source first, then the panel is told, then
        // dependents are revalidated after the source already holds this field's value.
        updateDataSource();
        queueValid();
        // revalidate the fields that depend on this one
        if (validationFieldGroup != null) {
            Enumeration fields = validationFieldGroup.elements();
            while (fields.hasMoreElements()) {
                IHasValidationFieldGroup field = (IHasValidationFieldGroup) fields.nextElement();
                // Only dependents that can validate themselves are rechecked; other entries are
                // skipped.
                if (field instanceof IValidatable) {
                    ((IValidatable) field).remoteValidate();
                }
            }
        }
    }

    protected void onInValid() {
        if (panel != null) {
            panel.componentValidated(new ValidateEvent(this, false, false, getText()));
        }
    }

    protected void onRemoteInvalid() {
        // A dependent that fails when rechecked from another field is cleared, the null is written
        // to the data source, and a valid event is sent instead of an error.
        setValue(null);
        updateDataSource();
        queueValid();
    }

    public boolean remoteValidate() {
        // Unlike Validator.verify, this neither pads the text nor checks whether the field is
        // enabled.
        if (isComponentValid() && checkValidator()) {
            return true;
        } else {
            onRemoteInvalid();
        }
        return false;
    }

	public void setValidationFields(String validationFieldNamesValue)
    {
        validationFieldNames = validationFieldNamesValue;
    }

	public String getValidationFields()
    {
        return validationFieldNames;
    }

	public void addValidationField(IHasValidationFieldGroup field)
    {
        validationFieldGroup.add(field);
    }

	public Vector getValidationFieldGroup()
    {
        return validationFieldGroup;
    }

    public void requestMandatoryFocus() {
        if (textField instanceof IMandatoryField) {
            textField.requestMandatoryFocus();
        }
    }

    public void padWithLeadingZeros() {
        // does nothing by default; subclasses may pad the text before validation
    }

    protected boolean isComponentValid() {
        return textField.isTextValid();
    }

    public class Validator extends InputVerifier {

        public boolean verify(JComponent input) {
            // don't need to check an disabled field
            if (isEnabled()) {
                // Padding comes first so the format check sees the padded text.
                padWithLeadingZeros();
                if (isComponentValid()) {
                    // A format failure goes to onComponentInValid, a validator failure to
                    // onInValid; Swing keeps focus in the field when verify returns false.
                    if (checkValidator()) {
                        onValid();
                        return true;
                    } else {
                        onInValid();
                        return false;
                    }
                }
                onComponentInValid();
                return false;
            }
            return true;
        }
    }

    public class EnablingEmptyTextListener implements IEmptyTextListener {

		@Override
		public void textStateChanged(boolean empty)
        {
            // Enables this field while the watched field has text; going through setEnabled means
            // an unreadable or unwritable field still stays disabled.
            setEnabled(!empty);
        }
    }

    public class ExclusiveEmptyTextListener implements IEmptyTextListener {

		@Override
		public void textStateChanged(boolean empty)
        {
            // The reverse of the enabling listener: this field is enabled only while the watched
            // field is empty.
            setEnabled(empty);
        }
    }

    public void setReadable(boolean flag) {
        this.readable = flag;
        // Clearing the flag disables the field and its label and stops data flowing both ways;
        // setting it again re-enables nothing, so the caller must call setEnabled.
        if (readable == false) {
            setEnabled(false);
            label.setEnabled(false);
        }
    }

    public boolean isReadable() {
        return readable;
    }

    public void setWritable(boolean flag) {
        this.writable = flag;
        // Unlike setReadable, the label stays enabled and validated values still reach the data
        // source while the field is readable.
        if (writable == false) {
            setEnabled(false);
        }
    }

    public boolean isWritable() {
        return writable;
    }

    public void replay(IInput inp) {
        String s = inp.sourceName();
        // Keeps the part after the last dot, for example "form.surname.valid" gives "valid"; a
        // name without a dot is kept whole.
        s = s.substring(s.lastIndexOf('.') + 1);
        // Only recorded validation outcomes are replayed; the text is entered again and the same
        // verifier runs, so the same handlers fire as in the recorded session.
        if (s.equals("valid") || s.equals("invalid") || s.equals("invalidComponent")) {
            replayText(inp.stringValue());
            InputVerifier v = textField.getInputVerifier();
            if (v != null) {
                // Casts the text field to JComponent, so replay expects every text field
                // implementation to be a JComponent.
                v.verify((javax.swing.JComponent) textField);
            }
        }
    }

    protected void replayText(String text) {
        // Subclasses can override this to replay text in a different form.
        setText(text);
    }
}
