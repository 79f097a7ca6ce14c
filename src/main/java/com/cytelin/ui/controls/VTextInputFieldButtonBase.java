/*
 * Button-bearing input field built around a VTextField, to which it forwards mask, length-limit
 * and padding calls through IVTextField. A mask or maximum-length change, and each font change
 * while displayable, recomputes textFieldWidth from the maximum length and redoes the layout. The
 * font listener lives between addNotify and removeNotify. Clearing either limit, setting the
 * minimum and padding calls are forwarded without recomputing the width.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVTextField;
import com.cytelin.ui.iface.IVTextInputFieldButton;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class VTextInputFieldButtonBase
	extends VBaseInputFieldButton
	implements IVTextInputFieldButton
{
	// ************************************************************
	// VTextInputFieldButtonBase Instance Variables and Constants
	// ************************************************************

	private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();

	// ************************************************************
	// VTextInputFieldButtonBase Constructors
	// ************************************************************

	public VTextInputFieldButtonBase()
	{
		super();
	}

	public VTextInputFieldButtonBase(String text)
	{
		super(text);
	}

	public VTextInputFieldButtonBase(String text, String buttonText)
	{
		super(text, buttonText);
	}

	// ************************************************************
	// VTextInputFieldButtonBase Overidden Methods
	// ************************************************************

	protected void createTextField()
	{
		// The IVTextField casts in this class expect the field created here.
		this.textField = new VTextField();
	}

	public void addNotify()
	{
		super.addNotify();
		// From here until removeNotify, a font change on textField reruns setWidth.
		this.textField.addPropertyChangeListener("font", this.fontChangeMonitor);
	}

	public void removeNotify()
	{
		super.removeNotify();
		this.textField.removePropertyChangeListener("font", this.fontChangeMonitor);
	}

	// ************************************************************
	// VTextInputFieldButtonBase Public Methods
	// ************************************************************

	public void setMask(String mask)
	{
		((IVTextField) this.textField).setMask(mask);
		this.setWidth();
	}

	public String getMask()
	{
		return ((IVTextField) this.textField).getMask();
	}

	/**
	 * Width is (maximum length + 1) times the width of 'W': a maximum of 8 with a 10-pixel 'W'
	 * gives 90. A maximum of -1 (none) or 0 leaves the width and layout as they are.
	 */
	protected void setWidth()
	{
		int maskLength = ((IVTextField) this.textField).getMaxValidLength();
		if (maskLength > 0)
		{
			FontMetrics fm = this.textField.getFontMetrics(this.textField.getFont());
			this.textFieldWidth = fm.charWidth('W') * (maskLength + 1);

			this.doLayout();
		}
	}

    public void setMinValidLength(int minValidLength)
    {
        ((IVTextField) this.textField).setMinValidLength(minValidLength);
    }

    public int getMinValidLength()
    {
        return ((IVTextField) this.textField).getMinValidLength();
    }

    public void setMaxValidLength(int maxValidLength)
    {
        ((IVTextField) this.textField).setMaxValidLength(maxValidLength);
        this.setWidth();
    }

    public int getMaxValidLength()
    {
        return ((IVTextField) this.textField).getMaxValidLength();
    }

	/**
	 * Unlike setMaxValidLength, this does not call setWidth, so textFieldWidth keeps its last
	 * value.
	 */
	public void setNoMaxValidLength()
	{
		((IVTextField) this.textField).setNoMaxValidLength();
	}

	public void setNoMinValidLength()
	{
		((IVTextField) this.textField).setNoMinValidLength();
	}

	public void setPadWithLeadingZeros(boolean padWithLeadingZeros)
	{
		((IVTextField) this.textField).setPadWithLeadingZeros(padWithLeadingZeros);
	}

	public boolean getPadWithLeadingZeros()
	{
		return ((IVTextField) this.textField).getPadWithLeadingZeros();
	}
	
	public void padWithLeadingZeros()
	{
		((IVTextField) this.textField).padWithLeadingZeros();
	}


	// ************************************************************
	// VTextInputFieldButtonBase Inner Classes
	// ************************************************************

	public class FontChangeMonitor
	implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			setWidth();
		}
	}

}
