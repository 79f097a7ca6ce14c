package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVBaseInputFieldButtonDescription;
import com.cytelin.ui.iface.IVDescriptionTextField;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Dimension;
import java.awt.FontMetrics;

import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Extends the button field with a description box, laid out as label, input, button, description.
 */
public abstract class VBaseInputFieldButtonDescription extends VBaseInputFieldButton implements IVBaseInputFieldButtonDescription {

    protected IVDescriptionTextField     description         = null;
    protected int                           descriptionWidth    = 100;
    protected String                        descriptionFieldName= null;
    protected int                           maxTextFieldWidth   = 100;

    public VBaseInputFieldButtonDescription() {
        super();
        this.initDescriptionField();
    }

    public VBaseInputFieldButtonDescription(String label) {
        super(label);
        this.initDescriptionField();
    }

    public VBaseInputFieldButtonDescription(String label, String button) {
        super(label,button);
        this.initDescriptionField();
    }

    private void initDescriptionField() {
        description = new VDescriptionTextField();
        add(description.getComponent());
    }

    public void setMaxTextFieldWidth(int width) {
        maxTextFieldWidth = width;
        // This setter relayouts at once; setDescriptionWidth does not.
        doSize();
    }

    protected void doSize() {
        int parentWidth = getParent() == null ? 0 : getParent().getWidth() - x;

		/* component clips to the its maximum or the width available */
        int localMaximumWidth = (maximumWidth != 0 && parentWidth >= maximumWidth) ? maximumWidth : parentWidth;

        // get the width of the button
        int localButtonWidth = buttonWidth;
        if(!buttonWidthSet) {
            // scale the button's preferred width to the height of the control
            double factor = (double)button.getPreferredSize().height / (double)componentHeight;
            localButtonWidth = (int)((double)button.getPreferredSize().width / factor);
        }

        // calculate the effective width of the textfield
        int localMaxTextFieldWidth = maxTextFieldWidth;
        // The description column is placed after whichever is wider, the actual text field or
        // maxTextFieldWidth, so descriptions line up across fields with shorter inputs.
        if(textFieldWidth > maxTextFieldWidth) {
            localMaxTextFieldWidth = textFieldWidth;
        }

        // if the component does not fit inside the panel then  revert to the defaults
        if(localMaximumWidth != 0 && labelWidth + (2 * inset) + localMaxTextFieldWidth + localButtonWidth + descriptionWidth > localMaximumWidth) {
            // The fit test includes two insets, one before the text field and one before the
            // description.
            System.out.println("Warning: invalid InputFieldButton dimensions [" + getLabel() + "] - using default size.");
            System.out.println("labelWidth=[" + labelWidth + "], inset= [" + inset + "], textFieldWidth=[" + textFieldWidth + "] (maxTextFieldWidth = [" + maxTextFieldWidth +  "]),  descriptionWidth=[" + descriptionWidth + "], maximumWidth=[" + localMaximumWidth + "].");

            localButtonWidth = defaultButtonWidth;
            // Example: a maximum of 400, inset 4, label 100 and button 24 leaves (400-8-100-24)/2
            // = 134 each for the text field and the description.
            int commonWidth = (localMaximumWidth - (2 * inset) - labelWidth - localButtonWidth) / 2;

            label.setBounds(0, 0, labelWidth, componentHeight);
            textField.setBounds(labelWidth + inset, 0, commonWidth, componentHeight);
            button.setBounds(labelWidth + commonWidth + inset, 0, localButtonWidth, componentHeight);
            // The description is right-aligned to the clipped width, and integer halving can leave
            // a one-pixel gap.
            description.setBounds(localMaximumWidth - commonWidth, 0, commonWidth, componentHeight);

			/* set global bounds of this panel */

            if(!boundsSet) {
                setComponentBounds(x, y, localMaximumWidth, componentHeight);
            }

            setPreferredSize(new Dimension(localMaximumWidth, componentHeight));
        } else {

            // if the component does fit inside the panel then position it using the configured values
            // label	input	button	description
            label.setBounds(0, 0, labelWidth, componentHeight);
            int endTextArea = labelWidth + textFieldWidth + inset;
            textField.setBounds(labelWidth + inset, 0, textFieldWidth, componentHeight);
            // The button follows the real text field, so when it is narrower than the maximum a
            // gap opens before the description.
            button.setBounds(endTextArea, 0, localButtonWidth, componentHeight);	// use actual text field

            int endMaxTextArea = labelWidth + localMaxTextFieldWidth + inset;
            description.setBounds(endMaxTextArea + localButtonWidth + inset, 0, descriptionWidth, componentHeight);	// use coded text field

			/* size if the bounds were not specified */

            if(!boundsSet) {
                // The overall width is measured from the maximum text area, not the actual text
                // field width.
                setComponentBounds(x, y, endMaxTextArea + inset + localButtonWidth + descriptionWidth, componentHeight);
            }

            setPreferredSize(new Dimension(endMaxTextArea + inset + localButtonWidth + descriptionWidth, componentHeight));
        }
    }

    public void setDescriptionWidth(int width) {
        descriptionWidth = width;
    }

    /**
     * Sets the description width to fit the given number of chars
     * @param chars number of chars in the column
     */
    public void setChars(int chars) {
        FontMetrics fm = textField.getFontMetrics(textField.getFont());
        // Uses the width of 'W' plus one extra character of slack, e.g. a 'W' of 10px and 8 chars
        // gives 90. The layout is not redone here.
        descriptionWidth = fm.charWidth('W') * (chars + 1);
    }

    public int getDescriptionWidth() {
        return descriptionWidth;
    }

    public void setDescription(String description) {
        this.description.setText(description);
    }

    /**
     * Sets the name of this component to be name
     *
     */
    public void setName(String name) {
        super.setName(name);
        // The super call also renames the button, so the field gets both a "Search" and a
        // "Description" sibling name.
        setDescriptionName(name+"Description");
    }

    public void setDescriptionName(String name) {
        description.setName(name);
    }

    public String getDescriptionName() {
        return description.getName();
    }

    public String getDescription() {
        return description.getText();
    }

    public void setDescriptionFieldName(String name) {
        descriptionFieldName = name;
    }

    public String getDescriptionFieldName() {
        return descriptionFieldName;
    }

    /**
     * When the field becomes invalid this method is called.
     * Also clears the description.
     */
    protected void onRemoteInvalid() {
        super.onRemoteInvalid();
        // A null description is passed straight through to the description field.
        description.setText(null);
    }

    public void dataSourceChanged() {
        super.dataSourceChanged();

        // Without a description field name nothing is cleared; a missing name is only logged when
        // a main fieldName is set.
        if(isReadable() && dataSource != null) {
            if(descriptionFieldName != null) {
                Object value = dataSource.getValue(descriptionFieldName);

                if(value == null) {
                    description.setText(null);
                } else {
                    description.setText(value.toString());
                }
            } else {
                if(fieldName != null) {
                    IDebugManager debugManager = DebugManagerFactory.findDebugManager( VContextFinder.findContext(this) );
                    // debug level 4
                    debugManager.debug(4, getName(), "Description field name not set");
                }
            }
        }
    }
}
