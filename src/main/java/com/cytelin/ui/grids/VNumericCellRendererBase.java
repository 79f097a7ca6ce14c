package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VNumericTextField;
import com.cytelin.ui.iface.IVNumericCellRenderer;
import com.cytelin.ui.iface.IVNumericTextField;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import uk.co.datafit.util.ScaledNumber;

/**
 * An implementation of {@link VCellRenderer}
 * used to display values entered into a numeric cell.
 * <p>
 * Negative number are shown in red and the default is that
 * a plus sign in front of a positive value is not shown.
 * <p>
 * The class contains methods for setting the number of integers,
 * number of decimals and whether the field is signed.
 * <p>
 * 
 * @see VNumericCellEditorBase
 * @see VCellRenderer
 * @see VIntegerCellRenderer
 * @see VTextCellRenderer
 * @see VNumericTextField
 */
public class VNumericCellRendererBase extends VCellRenderer implements IVNumericCellRenderer
{
    /**
     * Shared by every numeric renderer; null means red is used.
     */
    private static Color negativeColor;
    private boolean showPositiveSign = false;
    IVNumericTextField numericField = null;

    // Constructors
    
    public VNumericCellRendererBase()
    {
        // Signed by default, so negative values are formatted with their sign and not rejected.
        numericField = new VNumericTextField();
        numericField.setSigned(true);
    }

    /**
     * Sets the default negative color for all 
     * numeric cell renderers.
     * <p>
     * The default negative color is red.
     * 
     * @param numericNegativeColor the new default negative color
     */
    public static void setDefaultNegativeColor(Color numericNegativeColor)
    {
        // This affects every numeric renderer, including ones already shown, the next time they
        // paint.
        negativeColor = numericNegativeColor;
    }
    
    // VCellRenderer overrides

    /**
      * Side effect of this is that for a negative value
      * the cellRenderer foreground is set to the negative
      * color (red if none has been set).
      **/
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
        // The superclass sets the default text and colours first; the steps below then override
        // the text for numbers.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // Non-empty strings are parsed: "12" becomes an Integer and decimals are forced to 0,
        // while "1.5" becomes a Double; anything else keeps its plain text.
        int savedDecimals = numericField.getDecimals();
        if(!(value instanceof Number) && value != null && value.toString().trim().length() > 0)
        {
            try
            {
                value = new Integer(value.toString());
                // Decimals are set to 0 for this value only and restored once the text is formatted.
                numericField.setDecimals(0);
            }
            catch(NumberFormatException nfe)
            {
                try
                {
                    value = new Double(value.toString());
                }
                catch(NumberFormatException nfe2)
                {
                    // not a number, so the text is shown as it is
                }
            }
        }
        
        if(value instanceof Number)
        {
            Number number = (Number)value;
            numericField.setNumber(new ScaledNumber(number.doubleValue()));
            if( number != null && number.doubleValue() < 0)
            {
                setEnabled(true);
                // Only negatives change the foreground, so the superclass call above must reset it
                // for other values.
                setForeground(negativeColor != null? negativeColor : Color.red);
            }
            String text = numericField.getText();
            if(numericField.getDecimals() != savedDecimals)
                numericField.setDecimals(savedDecimals);
            // Zero and negative values never get a "+" sign.
            if(showPositiveSign && number != null && number.doubleValue() > 0)
                text = "+" + text;
            this.setText(text);
        }
        // Every cell, numeric or not, is right-aligned.
        setHorizontalAlignment(SwingConstants.RIGHT);
        return this;
    }

    // VNumericCellRenderer pass-thru methods

    public int getIntegers()
    {
        return numericField.getIntegers();
    }

    public int getDecimals()
    {
        return numericField.getDecimals();
    }

    public boolean isSigned()
    {
        return numericField.isSigned();
    }

    public void setIntegers(int integers)
    {
        numericField.setIntegers(integers);
    }

    public void setDecimals(int decimals)
    {
        numericField.setDecimals(decimals);
    }

    public void setSigned(boolean signed)
    {
        numericField.setSigned(signed);
    }

    public void setTrailingMinus(boolean trailingMinus)
    {
        numericField.setTrailingMinus(trailingMinus);
    }

    public boolean getTrailingMinus()
    {
        return numericField.getTrailingMinus();
    }

    public void setShowPositiveSign(boolean showPositiveSign)
    {
        this.showPositiveSign = showPositiveSign;
    }
}
