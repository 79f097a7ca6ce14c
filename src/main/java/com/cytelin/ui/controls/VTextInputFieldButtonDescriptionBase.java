/*
 * Input field with a button and description, built around a VTextField, to which it forwards mask,
 * length-limit and padding calls through IVTextField. Its width comes from the maximum length, as
 * in the other input fields. When textFieldWidthSet is false and the parent uses a VPanelLayout,
 * that layout's maximum text field width is shared, so a field takes the widest width recorded in
 * that layout so far. Width is recomputed on addNotify, on each font change while displayable, and
 * when the mask or maximum length changes; clearing a limit does not recompute it.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVTextField;
import com.cytelin.ui.iface.IVTextInputFieldButtonDescription;
import com.cytelin.ui.layout.VPanelLayout;

import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class VTextInputFieldButtonDescriptionBase
	extends VBaseInputFieldButtonDescription
	implements IVTextInputFieldButtonDescription
{
	// ************************************************************
	// VTextInputFieldButtonDescriptionBase Instance Variables and Constants
	// ************************************************************

	private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();

	// ************************************************************
	// VTextInputFieldButtonDescriptionBase Constructors
	// ************************************************************

	public VTextInputFieldButtonDescriptionBase()
	{
		super();
	}

	public VTextInputFieldButtonDescriptionBase(String text)
	{
		super(text);
	}

	public VTextInputFieldButtonDescriptionBase(String text, String buttonText)
	{
		super(text, buttonText);
	}

	// ************************************************************
	// VTextInputFieldButtonDescriptionBase Overidden Methods
	// ************************************************************

	protected void createTextField()
	{
		// The IVTextField casts in this class expect the field created here.
		this.textField = new VTextField();
	}

	public void addNotify()
	{
		super.addNotify();
		this.textField.addPropertyChangeListener("font", this.fontChangeMonitor);
		// After super.addNotify the field is inside its parent, so setWidth can find the parent's
		// VPanelLayout; this also sizes a field whose mask was set before it was added.
		this.setWidth();
	}

	public void removeNotify()
	{
		super.removeNotify();
		this.textField.removePropertyChangeListener("font", this.fontChangeMonitor);
	}

	// ************************************************************
	// VTextInputFieldButtonDescriptionBase Public Methods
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
	 * The base width is (maximum length + 1) times the width of 'W'. With a VPanelLayout parent,
	 * suppose a first field computes 100 and a second 150. The layout's maximum rises to 150 and
	 * the second field takes 150, while the first stays at 100 until its own setWidth runs again.
	 * A maximum of -1 or 0 changes nothing.
	 */
	protected void setWidth()
	{
		int maskLength = ((IVTextField) this.textField).getMaxValidLength();
		if (maskLength > 0)
		{
			FontMetrics fm = this.textField.getFontMetrics(this.textField.getFont());
			this.textFieldWidth = fm.charWidth('W') * (maskLength + 1);

			//if the width has not been set then maybe we can get the parent container to assign a width for us
			//this can only be done if there is a panel layout current set
			if (!this.textFieldWidthSet)
			{
				Container parent = this.getParent();
				if (parent != null)
				{
					LayoutManager layoutManager = parent.getLayout();
					if (layoutManager instanceof VPanelLayout)
					{
						VPanelLayout panelLayout = (VPanelLayout) layoutManager;
						if (this.textFieldWidth > panelLayout.getMaximumTextFieldWidth())
						{
							panelLayout.setMaximumTextFieldWidth(this.textFieldWidth);
						}
						this.textFieldWidth = panelLayout.getMaximumTextFieldWidth();
					}
				}
			}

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
	 * The width is not recomputed here, so the last textFieldWidth stays in effect.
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
	// VTextInputFieldButtonDescriptionBase Inner Classes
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
