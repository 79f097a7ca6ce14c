/*
 * Adapts a button cell editor so that its text field edits numbers. The constructor hands the base
 * class a VNumericTextField, and every other method fetches the field through getTextFieldObject,
 * checks that it is an IVNumericTextField and then delegates to it. A cell value goes in as a
 * Number turned into a ScaledNumber and comes back out as that number's string form, so the table
 * model receives text rather than a Number. The format settings live only in the field. When the
 * field is not numeric, getters return -1 or false and setters do nothing.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VNumericTextField;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVNumericButtonCellEditor;
import com.cytelin.ui.iface.IVNumericTextField;

import java.awt.Component;

import javax.swing.JTable;

import uk.co.datafit.util.ScaledNumber;

public class VNumericButtonCellEditorBase extends VButtonCellEditor implements IVNumericButtonCellEditor
{    // Constructors
    public VNumericButtonCellEditorBase()
    {
        // A field of any other kind would make every method below take its fallback branch.
        super(new VNumericTextField());
    }  

    /**
     * Any Number is widened through doubleValue into a ScaledNumber: an Integer 42 becomes
     * ScaledNumber(42.0), and the decimals setting of the field decides how it is shown. Any other
     * value, including null or a numeric String, clears the field.
     */
    public Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int row, int column)
    {
        IVBaseTextField textField = getTextFieldObject();
        if (textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) textField;
            if( value instanceof Number)
            {
                Number number = (Number)value;
                numericComponent.setNumber(new ScaledNumber(number.doubleValue()));
            }
            else
                numericComponent.setNumber(null);
            // The base editor is handed the field's formatted text rather than the original value,
            // so it starts from the same string the numeric field holds.
            return super.getTableCellEditorComponent(table, numericComponent.getText(), isSelected, row, column);
        }
        else
            return getComponent();
    }

    /**
     * The result is a String built by ScaledNumber.toString, or null when the field holds no
     * number or is not numeric.
     */
    public Object getCellEditorValue()
    {
        IVBaseTextField textField = getTextFieldObject();
        if (textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) textField;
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
     * The value -1 here, and in getDecimals, stands for "no numeric field".
     */
    public int getIntegers()
    {
        IVBaseTextField textField = getTextFieldObject();
        if (textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) textField;
            return numericComponent.getIntegers();
        }
        else
            return -1;
    }

    public int getDecimals()
    {
        IVBaseTextField textField = getTextFieldObject();
        if (textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) textField;
            return numericComponent.getDecimals();
        }
        else
            return -1;
    }

    public boolean isSigned()
    {
        IVBaseTextField textField = getTextFieldObject();
        if (textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) textField;
            return numericComponent.isSigned();
        }
        else
            return false;
    }
    
    /**
     * These setters change only the field; without a numeric field the call is silently ignored.
     */
    public void setIntegers(int integers)
    {
        IVBaseTextField textField = getTextFieldObject();
        if (textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) textField;
            numericComponent.setIntegers(integers);
        }
    }

    public void setDecimals(int decimals)
    {
        IVBaseTextField textField = getTextFieldObject();
        if (textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) textField;
            numericComponent.setDecimals(decimals);
        }
    }

    public void setSigned(boolean signed)
    {
        IVBaseTextField textField = getTextFieldObject();
        if (textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField) textField;
            numericComponent.setSigned(signed);
        }
    }

    public void setMinValidValue(double minValidValue)
    {
        IVBaseTextField textField = getTextFieldObject();
        if(textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)textField;
            numericComponent.setMinValidValue(minValidValue);
        }
    }

    /**
     * The -1 fallback cannot be told apart from a minimum that was really set to -1.
     */
    public double getMinValidValue()
    {
        IVBaseTextField textField = getTextFieldObject();
        if(textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)textField;
            return numericComponent.getMinValidValue();
        }
        else
            return -1;
    }

    public void setMaxValidValue(double maxValidValue)
    {
        IVBaseTextField textField = getTextFieldObject();
        if(textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)textField;
            numericComponent.setMaxValidValue(maxValidValue);
        }
    }

    public double getMaxValidValue()
    {
        IVBaseTextField textField = getTextFieldObject();
        if(textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)textField;
            return numericComponent.getMaxValidValue();
        }
        else
            return -1;
    }

    /**
     * Like the other settings, this is kept on the field itself, so it outlasts a single edit.
     */
    public void setTrailingMinus(boolean trailingMinus)
    {
        IVBaseTextField textField = getTextFieldObject();
        if(textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)textField;
            numericComponent.setTrailingMinus(trailingMinus);
        }
    }

    public boolean getTrailingMinus()
    {
        IVBaseTextField textField = getTextFieldObject();
        if(textField instanceof IVNumericTextField)
        {
            IVNumericTextField numericComponent = (IVNumericTextField)textField;
            return numericComponent.getTrailingMinus();
        }
        else
            return false;
    }

}
