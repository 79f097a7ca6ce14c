/*
 * Converts values between the data model and the display. On the data side, empty primitive fields
 * are held as sentinel values (the type's MIN_VALUE, or NEGATIVE_INFINITY for double and float).
 * convertToData turns null or empty display input into those sentinels and parses strings into the
 * target type. convertToDisplay turns the sentinels back into null, so a blank field round-trips
 * as blank.
 */
package com.cytelin.ui.base;

import com.cytelin.ui.iface.ITypeConversion;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import uk.co.datafit.system.iface.ILangInfo;
import uk.co.datafit.system.util.Inspector;
import uk.co.datafit.util.IsAssignable;

public class VTypeConversion implements ITypeConversion {

    private ILangInfo langInfo;

    /**
     * Returns the langInfo.
     * @return ILangInfo
     */
    public ILangInfo getLangInfo() {
        return langInfo;
    }

    /**
     * Sets the langInfo.
     * @param langInfo The langInfo to set
     */
    public void setLangInfo(ILangInfo langInfo) {
        this.langInfo = langInfo;
    }

    /* (non-Javadoc)
     * @see com.cytelin.ui.iface.ITypeConversion#convertToDisplay(java.lang.Object, java.lang.Class)
     */
    public Object convertToDisplay(Object dataObj, Class type) {
        // Null and the empty string both display as null, so the type checks below never see them.
        if (dataObj == null || dataObj.equals("")) return(null);
        // Only primitive target types paired with the matching wrapper value are checked. With
        // int.class and Integer.MIN_VALUE the result is null, but with Integer.class the same
        // value passes through unchanged.
        if (type.equals(byte.class) && dataObj instanceof Byte) {
            byte byteVal = ((Byte)dataObj).byteValue();
            if ( byteVal == Byte.MIN_VALUE) {
                return(null);
            }
        } else
        if (type.equals(double.class) && dataObj instanceof Double) {
            double doubleVal = ((Double)dataObj).doubleValue();
            if ( doubleVal == Double.NEGATIVE_INFINITY) {
                return(null);
            }
        } else
        if (type.equals(int.class) && dataObj instanceof Integer) {
            int intVal = ((Integer)dataObj).intValue();
            if ( intVal == Integer.MIN_VALUE) {
                return(null);
            }
        } else
        if (type.equals(float.class) && dataObj instanceof Float) {
            float floatVal = ((Float)dataObj).floatValue();
            if ( floatVal == Float.NEGATIVE_INFINITY) {
                return(null);
            }
        } else
        if (type.equals(long.class) && dataObj instanceof Long) {
            long longVal = ((Long)dataObj).longValue();
            if ( longVal == Long.MIN_VALUE) {
                return(null);
            }
        } else
        if (type.equals(short.class) && dataObj instanceof Short) {
            short shortVal = ((Short)dataObj).shortValue();
            if ( shortVal == Short.MIN_VALUE) {
                return(null);
            }
        }
        // Any value that is not a sentinel is returned as is, without formatting.
        return(dataObj);
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.ui.iface.ITypeConversion#convertToData(java.lang.Object, java.lang.Class)
     */
    public Object convertToData(Object displayObj, Class type) {
        Object retObj = null;
        // Blank input maps to the sentinel that convertToDisplay reads back as null. Types not
        // listed, such as boolean, char or any wrapper class, yield null.
        if (displayObj == null || displayObj.equals("")) {
            if (type.equals(byte.class)) {
                retObj = new Byte(Byte.MIN_VALUE);
            } else
            if (type.equals(double.class)) {
                retObj = new Double(Double.NEGATIVE_INFINITY);
            } else
            if (type.equals(int.class)) {
                retObj = new Integer(Integer.MIN_VALUE);
            } else
            if (type.equals(float.class)) {
                retObj = new Float(Float.NEGATIVE_INFINITY);
            } else
            if (type.equals(long.class)) {
                retObj = new Long(Long.MIN_VALUE);
            } else
            if (type.equals(short.class)) {
                retObj = new Short(Short.MIN_VALUE);
            }
            return(retObj);
        }
        Class actualType = displayObj.getClass();
        // When Inspector reports the value's class compatible with the target, it is returned
        // unchanged, so only other values reach the parsing below.
        if (Inspector.typesCompatible(actualType, type) == true) return(displayObj);

        // Only String inputs are parsed. Any other class leaves retObj null and ends in the
        // ClassCastException below.
        if (IsAssignable.from(String.class, actualType)) {
            if (type.equals(boolean.class) || IsAssignable.from(Boolean.class, type) == true) {
                String val = displayObj.toString();
                // "true" or "yes" in any case gives true; every other string, including "1", gives
                // false.
                retObj = new Boolean(val.equalsIgnoreCase("true") || val.equalsIgnoreCase("yes"));
            } else
            if (type.equals(byte.class) || IsAssignable.from(Byte.class, type) == true) {
                retObj = new Byte((String)displayObj);
            } else
            if (type.equals(char.class) || IsAssignable.from(Character.class, type)) {
                // The string is read as a decimal character code, not as the character itself:
                // "65" yields 'A', and "A" throws NumberFormatException.
                retObj = new Character((char)(Integer.parseInt((String)displayObj)));
            } else
            if (type.equals(double.class) || IsAssignable.from(Double.class, type)) {
                // The default locale's decimal separator is swapped for '.' before parsing, so
                // "3,5" under a comma locale becomes 3.5. Grouping separators are not removed, so
                // "1.234,5" fails.
                Locale l = Locale.getDefault();
                DecimalFormatSymbols dfs = new DecimalFormatSymbols(l);
                retObj = new Double(((String)displayObj).replace(dfs.getDecimalSeparator(), '.'));
            } else
            if (type.equals(int.class) || IsAssignable.from(Integer.class, type)) {
                // Parse failures here and in the other numeric branches propagate as
                // NumberFormatException, not ClassCastException.
                retObj = new Integer((String)displayObj);
            } else
            if (type.equals(float.class) || IsAssignable.from(Float.class, type)) {
                retObj = new Float((String)displayObj);
            } else
            if (type.equals(long.class) || IsAssignable.from(Long.class, type)) {
                retObj = new Long((String)displayObj);
            } else
            if (type.equals(short.class) || IsAssignable.from(Short.class, type)) {
                retObj = new Short((String)displayObj);
            } else
            if (IsAssignable.from(BigDecimal.class, type)) {
                retObj = new BigDecimal((String)displayObj);
            }
        } 
        // A null here means no branch handled this type pair; both types are printed to standard
        // output before the exception.
        if (retObj == null) {
            System.out.println("Data Type " + type);
            System.out.println("Display Type " + actualType);
            throw(new ClassCastException());
        }
        return(retObj);
    }

}
