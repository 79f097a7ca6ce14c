/*
 * Input field built around a VTextField, to which it forwards mask, length-limit and padding calls
 * through IVTextField. Whenever the mask or maximum length changes, and on each font change while
 * the component is displayable, it recomputes textFieldWidth from the maximum length and lays
 * itself out again. The font listener is attached in addNotify and detached in removeNotify, so
 * width updates from font changes happen only in between. Minimum length and padding calls are
 * forwarded without touching the width.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVTextField;
import com.cytelin.ui.iface.IVTextInputField;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class VTextInputFieldBase
extends VBaseInputField
implements IVTextInputField
{

	// ************************************************************
	// VTextInputFieldBase Instance Variables and Constants
	// ************************************************************

	private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();

	// ************************************************************
	// VTextInputFieldBase Constructors
	// ************************************************************

	public VTextInputFieldBase()
	{
		super();
	}

	public VTextInputFieldBase(String text)
	{
		super(text);
	}

	// ************************************************************
	// VTextInputFieldBase Overidden Methods
	// ************************************************************

	protected void createTextField()
	{
		// The IVTextField casts throughout this class expect the field created here.
		this.textField = new VTextField();
	}

	public void addNotify()
	{
		super.addNotify();
		// The listener is registered after super.addNotify; from then on a font change on
		// textField triggers setWidth.
		this.textField.addPropertyChangeListener("font", this.fontChangeMonitor);
	}

	public void removeNotify()
	{
		super.removeNotify();
		this.textField.removePropertyChangeListener("font", this.fontChangeMonitor);
	}

	// ************************************************************
	// VTextInputFieldBase Public Methods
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
	 * The width is (maximum length + 1) times the width of 'W' in the field's font: a maximum of
	 * 10 and an 11-pixel 'W' give 121. With no maximum (-1) or 0, the previous width is kept and
	 * no layout is done.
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

	public void setNoMinValidLength()
	{
		((IVTextField) this.textField).setNoMinValidLength();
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

	public void setNoMaxValidLength()
	{
		((IVTextField) this.textField).setNoMaxValidLength();
		// With the maximum cleared, setWidth finds -1 and leaves the last width in place.
		this.setWidth();
	}

    public int getMaxValidLength()
    {
        return ((IVTextField) this.textField).getMaxValidLength();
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
	// VTextInputFieldBase Inner Classes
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
