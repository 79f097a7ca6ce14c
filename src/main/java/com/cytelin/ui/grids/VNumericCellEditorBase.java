package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VNumericTextField;
import com.cytelin.ui.iface.IVNumericCellEditor;
import com.cytelin.ui.iface.IVNumericTextField;

import java.awt.Component;

import javax.swing.JTable;

import uk.co.datafit.util.ScaledNumber;

/**
 * Numeric cell editor without a button; it works on getComponent() rather than a separate text
 * field object.
 */
public class VNumericCellEditorBase extends VCellEditor implements IVNumericCellEditor
{
    // Constructors
    public VNumericCellEditorBase()
    {
        super(new VNumericTextField());
    }

    // VNumericCellEditor pass-thru methods

    /**
     * Sets up the editor component. 
     * 
     * @param table   the JTable that is asking the editor to edit;
     *                can be null
     * @param value   the value of the cell to be edited;
     *                it is up to the specific editor to interpret
     *                and draw the value.  For example, if value is
     *                the string "true", it could be rendered as a
     *                string or it could be rendered as a check
     *                box that is checked.  null is a valid value
     * @param isSelected  true if the cell is to be rendered with highlighting
     * @param row     the row of the cell being edited
     * @param column  the column of the cell being edited
     * @return        the component for editing
     * 
     * @see VCellEditor
     */
    public Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int row, int column)
    {
        // The superclass call below only configures the editor, and the component itself is
        // returned whether or not it is numeric.
        Component component = getComponent();
        if (component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) component;
            if( value instanceof Number)
            {
                Number number = (Number)value;
                numericComponent.setNumber(new ScaledNumber(number.doubleValue()));
            }
            else
                numericComponent.setNumber(null);
            // Passing the formatted text, not the number, keeps the superclass from writing the
            // raw value over the field.
            super.getTableCellEditorComponent(table, numericComponent.getText(), isSelected, row, column);
        }
        return component;
    }

    /**
     * Returns the value contained in the editor.
     * <p>
     * If this is not a <code>IVNumericTextField</code> then
     * null is returned.
     * 
     * @return the value contained in the editor
     * 
     * @see #getTableCellEditorComponent
     */
    public Object getCellEditorValue()
    {
        // The result is a String, so table models that store Numbers must parse it back; a blank
        // field gives null.
        Component component = getComponent();
        if (component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) component;
            ScaledNumber number = numericComponent.getNumber();
            if( number == null)
                return null;
            else
                return number.toString();
        }
        else
            return null;
    }

    /**
     * -1 marks a component that is not an IVNumericTextField.
     */
    public int getIntegers()
    {
        Component component = getComponent();
        if (component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) component;
            return numericComponent.getIntegers();
        }
        else
            return -1;
    }

    public int getDecimals()
    {
        Component component = getComponent();
        if (component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) component;
            return numericComponent.getDecimals();
        }
        else
            return -1;
    }

    public boolean isSigned()
    {
        Component component = getComponent();
        if (component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) component;
            return numericComponent.isSigned();
        }
        else
            return false;
    }

    /**
     * Ignored when the component is not numeric.
     */
    public void setIntegers(int integers)
    {
        Component component = getComponent();
        if (component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) component;
            numericComponent.setIntegers(integers);
        }
    }

    public void setDecimals(int decimals)
    {
        Component component = getComponent();
        if (component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) component;
            numericComponent.setDecimals(decimals);
        }
    }

    public void setSigned(boolean signed)
    {
        Component component = getComponent();
        if (component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) component;
            numericComponent.setSigned(signed);
        }
    }

    public void setMinValidValue(double minValidValue)
    {
        Component component = getComponent();
        if(component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)component;
            numericComponent.setMinValidValue(minValidValue);
        }
    }

    /**
     * -1 is a fallback and overlaps with real limits of -1.
     */
    public double getMinValidValue()
    {
        Component component = getComponent();
        if(component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)component;
            return numericComponent.getMinValidValue();
        }
        else
            return -1;
    }

    public void setMaxValidValue(double maxValidValue)
    {
        Component component = getComponent();
        if(component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)component;
            numericComponent.setMaxValidValue(maxValidValue);
        }
    }

    public double getMaxValidValue()
    {
        Component component = getComponent();
        if(component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)component;
            return numericComponent.getMaxValidValue();
        }
        else
            return -1;
    }

    public void setTrailingMinus(boolean trailingMinus)
    {
        Component component = getComponent();
        if(component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)component;
            numericComponent.setTrailingMinus(trailingMinus);
        }
    }

    public boolean getTrailingMinus()
    {
        Component component = getComponent();
        if(component instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)component;
            return numericComponent.getTrailingMinus();
        }
        else
            return false;
    }
}
