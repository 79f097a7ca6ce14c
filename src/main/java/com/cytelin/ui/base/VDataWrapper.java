/*
 * Stores up to ten values in one fixed array and reaches them two ways: by the names "first" to
 * "tenth" through getValue and setValue, and through one getter and setter per slot. Both ways
 * read and write the same array, so a value set through setThird is what getValue("third")
 * returns. A name with a dot is split at its first dot. The part before the dot picks the slot,
 * and the rest is handed on to that slot's value when the value is itself an IData.
 */
package com.cytelin.ui.base;

import com.cytelin.ui.iface.IVDataWrapper;

import uk.co.datafit.system.iface.IData;

/**
 * IData holder with ten untyped slots, readable as the fields "first" to
 * "tenth", e.g. to pass a row or a few message values to a format job.
 * The constructors fill the slots in order and leave the rest null.
 */
public class VDataWrapper implements IVDataWrapper
{
    /** The field names of the slots, in order. */
    private static final String[] NAMES = {
        "first", "second", "third", "fourth", "fifth",
        "sixth", "seventh", "eighth", "ninth", "tenth"
    };

    /**
     * Always ten long, one element for each entry of NAMES at the same index; a constructor with
     * fewer arguments leaves the trailing elements null.
     */
    private Object[] slots = new Object[NAMES.length];

    public VDataWrapper(Object pFirst)
    {
        // Each public constructor packs its arguments into an array in order and hands it to the
        // private constructor, so argument n lands in slot n-1.
        this(new Object[] {pFirst});
    }

    public VDataWrapper(Object pFirst, Object pSecond)
    {
        this(new Object[] {pFirst, pSecond});
    }

    public VDataWrapper(Object pFirst, Object pSecond, Object pThird)
    {
        this(new Object[] {pFirst, pSecond, pThird});
    }

    public VDataWrapper(Object pFirst, Object pSecond, Object pThird, Object pFourth)
    {
        this(new Object[] {pFirst, pSecond, pThird, pFourth});
    }

    public VDataWrapper(Object pFirst, Object pSecond, Object pThird, Object pFourth, Object pFifth)
    {
        this(new Object[] {pFirst, pSecond, pThird, pFourth, pFifth});
    }

    public VDataWrapper(Object pFirst, Object pSecond, Object pThird, Object pFourth, Object pFifth,
                        Object pSixth)
    {
        this(new Object[] {pFirst, pSecond, pThird, pFourth, pFifth, pSixth});
    }

    public VDataWrapper(Object pFirst, Object pSecond, Object pThird, Object pFourth, Object pFifth,
                        Object pSixth, Object pSeventh)
    {
        this(new Object[] {pFirst, pSecond, pThird, pFourth, pFifth, pSixth, pSeventh});
    }

    public VDataWrapper(Object pFirst, Object pSecond, Object pThird, Object pFourth, Object pFifth,
                        Object pSixth, Object pSeventh, Object pEighth)
    {
        this(new Object[] {pFirst, pSecond, pThird, pFourth, pFifth, pSixth, pSeventh, pEighth});
    }

    public VDataWrapper(Object pFirst, Object pSecond, Object pThird, Object pFourth, Object pFifth,
                        Object pSixth, Object pSeventh, Object pEighth, Object pNinth)
    {
        this(new Object[] {pFirst, pSecond, pThird, pFourth, pFifth, pSixth, pSeventh, pEighth, pNinth});
    }

    public VDataWrapper(Object pFirst, Object pSecond, Object pThird, Object pFourth, Object pFifth,
                        Object pSixth, Object pSeventh, Object pEighth, Object pNinth, Object pTenth)
    {
        this(new Object[] {pFirst, pSecond, pThird, pFourth, pFifth, pSixth, pSeventh, pEighth, pNinth, pTenth});
    }

    private VDataWrapper(Object[] values)
    {
        // Copies values.length elements from index 0; every caller passes between one and ten
        // values, so the copy fits the ten-element array.
        System.arraycopy(values, 0, slots, 0, values.length);
    }

    //------------------------------------------------------------------------
    // IData methods
    //------------------------------------------------------------------------

    /**
     * The slot named "first" to "tenth"; a dotted name ("first.code") reads on
     * into the slot's value when that is an IData. Other names give null.
     */
    public Object getValue(String name)
    {
        // Only the first dot counts: for "first.a.b" the slot is "first", and "a.b" is passed
        // whole to the nested IData, which may split it again. The name must not be null.
        int dot = name.indexOf('.');
        // Example: "third.code" has its dot at index 5, so slotIndex gets "third" and returns 2.
        int slot = slotIndex(dot < 0 ? name : name.substring(0, dot));
        if (slot < 0)
            return null;
        if (dot < 0)
            return slots[slot];
        // A dotted name whose slot is null or not an IData falls through to null, the same result
        // as an unknown name.
        if (slots[slot] instanceof IData)
            return ((IData)slots[slot]).getValue(name.substring(dot + 1));
        return null;
    }

    /**
     * Sets the slot named "first" to "tenth"; a dotted name sets the field in
     * the slot's IData. Other names are ignored.
     */
    public void setValue(String name, Object value)
    {
        int dot = name.indexOf('.');
        int slot = slotIndex(dot < 0 ? name : name.substring(0, dot));
        if (slot < 0)
            return;
        // A plain name replaces the slot's value. A dotted name whose slot holds no IData changes
        // nothing and raises no error.
        if (dot < 0)
            slots[slot] = value;
        else if (slots[slot] instanceof IData)
            ((IData)slots[slot]).setValue(name.substring(dot + 1), value);
    }

    private int slotIndex(String name)
    {
        // Linear search over the ten names with exact, case-sensitive equals, so "First" or "
        // first" give -1.
        for (int i = 0; i < NAMES.length; i++)
            if (NAMES[i].equals(name))
                return i;
        return -1;
    }

    //------------------------------------------------------------------------
    // IVDataWrapper methods
    //------------------------------------------------------------------------

    public Object getFirst() { return slots[0]; }
    /**
     * The getters and setters index the array directly at the same position as NAMES, so
     * setFirst(x) and setValue("first", x) do the same thing.
     */
    public void setFirst(Object pFirst) { slots[0] = pFirst; }

    public Object getSecond() { return slots[1]; }
    public void setSecond(Object pSecond) { slots[1] = pSecond; }

    public Object getThird() { return slots[2]; }
    public void setThird(Object pThird) { slots[2] = pThird; }

    public Object getFourth() { return slots[3]; }
    public void setFourth(Object pFourth) { slots[3] = pFourth; }

    public Object getFifth() { return slots[4]; }
    public void setFifth(Object pFifth) { slots[4] = pFifth; }

    public Object getSixth() { return slots[5]; }
    public void setSixth(Object pSixth) { slots[5] = pSixth; }

    public Object getSeventh() { return slots[6]; }
    public void setSeventh(Object pSeventh) { slots[6] = pSeventh; }

    public Object getEighth() { return slots[7]; }
    public void setEighth(Object pEighth) { slots[7] = pEighth; }

    public Object getNinth() { return slots[8]; }
    public void setNinth(Object pNinth) { slots[8] = pNinth; }

    public Object getTenth() { return slots[9]; }
    public void setTenth(Object pTenth) { slots[9] = pTenth; }
}
