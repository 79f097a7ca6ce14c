/*
 * Stacks a container's visible children top to bottom with fixed borders and gaps, giving labelled
 * input fields a shared label width and indenting check boxes and radio buttons past the labels.
 * layoutContainer lays everything out once and, when the result is taller than the container,
 * repeats with gaps shrunk by 2, 4, 6, 8 and 10 pixels, keeping whichever pass ran last. getSize
 * computes the unshrunk height for the preferred and minimum sizes using the same gap rules. Label
 * and text-field widths set through setMaximumLabelWidth and setMaximumTextFieldWidth are pushed
 * to the children by setToWidth.
 */
package com.cytelin.ui.layout;

import com.cytelin.ui.iface.IComponent;
import com.cytelin.ui.iface.IJToggleButton;
import com.cytelin.ui.iface.IVBaseInputField;
import com.cytelin.ui.iface.IVBaseInputFieldButtonDescription;
import com.cytelin.ui.iface.IVCheckBox;
import com.cytelin.ui.iface.IVRadioButton;
import com.cytelin.ui.iface.IVTextAreaInputField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * An implementation of a layout that stacks labelled input fields, check boxes and radio buttons vertically.
 * One can set the this manager to ensure all the text fields/labels are clones of one another, ie they all align with the same widths.
 * The text fields should be checked to make sure the widths here are large enough for the data.
 * 
 */
public class
VPanelLayout
implements LayoutManager
{
	private int topBorderGap;
	private int bottomBorderGap;
	private int sideBorderGap;
	private int internalGap;
	private int toggleButtonGap;
	private int toggleButtonToToggleButtonGap;
	private int toggleButtonHeight;
	/**
	 * Label width pushed to children by setToWidth; while it is zero, setToWidth leaves labels and
	 * toggle bounds alone.
	 */
	private int maximumLabelWidth;
	/**
	 * During layout this is replaced only when a field reports a wider text field, subject to the
	 * clamp in setMaximumTextFieldWidth.
	 */
	private int maximumTextFieldWidth;
	private IComponent maxLabelWidthComponent;
	private boolean alignToggleBoxes;
	/**
	 * Upper bound for maximumTextFieldWidth; zero means no bound.
	 */
	private int maximumAllowedTextFieldWidth;


	public VPanelLayout()
	{
		topBorderGap = 12;
		bottomBorderGap = 12;
		sideBorderGap = 12;
		internalGap = 12;
		toggleButtonGap = 10;
		toggleButtonToToggleButtonGap = 1;
		toggleButtonHeight = 18;
		maximumLabelWidth = 0;
		maximumTextFieldWidth = 0;
		maxLabelWidthComponent = null;
		alignToggleBoxes = true;
		maximumAllowedTextFieldWidth = 0;
	}
	

	/**
	 * @inheritDoc
	 */
	public void addLayoutComponent(String name, Component comp) {}
	
	
	/**
	 * @inheritDoc
	 */
	public void removeLayoutComponent(Component comp) {}
	
	
	public Dimension preferredLayoutSize(Container parent)
	{
		return getSize(parent);
	}
	
	
	public Dimension minimumLayoutSize(Container parent)
	{
		return getSize(parent);
	}

	
	/**
	 * Mirrors reallyLayoutContainer with no gap reduction but places nothing: it sums the heights
	 * of visible children plus the borders and the gap between each pair, using toggleButtonGap
	 * after an IJToggleButton and internalGap otherwise. The width is the parent's current width.
	 * Example: two input fields of height 20 give 12 + 20 + 12 + 20 + 12 = 76.
	 */
	public Dimension getSize(Container parent)
	{
		Component[] comps = parent.getComponents();
		Component previousComp = null;

		int yPosition = topBorderGap;

		for(int i = 0; i < comps.length; i++)
		{
			if(comps[i].isVisible())
			{
				if(previousComp != null)
				{
					if(previousComp instanceof IJToggleButton)
						yPosition += toggleButtonGap;
					else
						yPosition += internalGap;
				}
				
				if(comps[i] instanceof IVBaseInputField)	
				{
					IVBaseInputField inputField = (IVBaseInputField) comps[i];
					yPosition += inputField.getPreferredHeight();
				}
				else if(comps[i] instanceof IVTextAreaInputField)	
				{
					IVTextAreaInputField inputField = (IVTextAreaInputField) comps[i];
					yPosition += inputField.getPreferredHeight();
				}
				else if(comps[i] instanceof IVCheckBox)	
				{
					// A check box or radio button right after an IJToggleButton replaces the
					// toggle gap with toggleButtonToToggleButtonGap, so the defaults put 1 pixel
					// rather than 10 between them.
					if((previousComp != null) && (previousComp instanceof IJToggleButton))
						yPosition = yPosition - toggleButtonGap + toggleButtonToToggleButtonGap;
					yPosition += ((IVCheckBox) comps[i]).getPreferredHeight();
				}
				else if(comps[i] instanceof IVRadioButton)	
				{
					if((previousComp != null) && (previousComp instanceof IJToggleButton))
						yPosition = yPosition - toggleButtonGap + toggleButtonToToggleButtonGap;
					yPosition += ((IVRadioButton) comps[i]).getPreferredHeight();
				}
				else
				{
					Dimension dim = comps[i].getPreferredSize();
					yPosition += dim.height;
				}
				previousComp = comps[i];
			}
		}
		return new Dimension(parent.getWidth(), yPosition + bottomBorderGap);
	}

	
	/**
	 * With zero height the container is not yet sized, so one pass is enough. Otherwise up to five
	 * retries shrink the gaps by 2, 4, 6, 8 and 10 until the content fits; if none fits, the
	 * 10-pixel pass stays in place.
	 */
	public void layoutContainer(Container parent)
	{
		int height = parent.getSize().height;
		
		int testHeight = reallyLayoutContainer(parent, 0);
		
		if(height > 0)
		{
			int gapReduction = 2;
		
			while((testHeight > height) && (gapReduction < 11))
			{
				testHeight = reallyLayoutContainer(parent, gapReduction);
				gapReduction += 2;
			}
		}
	}

	
	/**
	 * Each pass re-sets the bounds of every visible child and returns the bottom of the content.
	 * gapReduction is taken off the top border, each gap and the bottom border, so with default
	 * gaps of 12 a reduction of 4 leaves 8 pixels each; a reduction larger than a configured gap
	 * makes that gap negative.
	 */
	private int reallyLayoutContainer(Container parent, int gapReduction)
	{
		Component[] comps = parent.getComponents();
		Component previousComp = null;

		int yPosition = topBorderGap - gapReduction;
		
		// First pass: finds the widest label among visible input fields, used both for fields
		// whose label width was not set explicitly and for the toggle indent below.
		int maxLabelWidth = 0;
		
		for(int i = 0; i < comps.length; i++)
		{
			if(comps[i].isVisible())
			{
				if(comps[i] instanceof IVBaseInputField)
				{
					int labelWidth = ((IVBaseInputField) comps[i]).getLabelWidth();
					if(labelWidth > maxLabelWidth)
						maxLabelWidth = labelWidth;
				}
				else if(comps[i] instanceof IVTextAreaInputField)
				{
					int labelWidth = ((IVTextAreaInputField) comps[i]).getLabelWidth();
					if(labelWidth > maxLabelWidth)
						maxLabelWidth = labelWidth;
				}
			}
		}
		
		for(int i = 0; i < comps.length; i++)
		{
			if(comps[i].isVisible())
			{
				if(previousComp != null)
				{
					if(previousComp instanceof IJToggleButton)
						yPosition += toggleButtonGap - gapReduction;
					else
						yPosition += internalGap - gapReduction;
				}
			
				if(comps[i] instanceof IVBaseInputField)	
				{
					IVBaseInputField inputField = (IVBaseInputField) comps[i];
					if(!inputField.getLabelWidthSet())
						inputField.setToMaxLabelWidth(maxLabelWidth);
					// Fields with a button description share one text-field width: a wider field
					// raises maximumTextFieldWidth, clamped by maximumAllowedTextFieldWidth, and
					// each field not set explicitly gets the current maximum; setToWidth, called
					// after each field, pushes a new maximum back to fields placed earlier.
					if(comps[i] instanceof IVBaseInputFieldButtonDescription)
					{
						IVBaseInputFieldButtonDescription inputField2 = (IVBaseInputFieldButtonDescription) comps[i];
						if(!inputField2.getTextFieldWidthSet())
						{
							if(inputField2.getTextFieldWidth() > maximumTextFieldWidth)
							{
								setMaximumTextFieldWidth(inputField2.getTextFieldWidth());
							}
							inputField2.setMaxTextFieldWidth(maximumTextFieldWidth);
						}
					} 
					inputField.setPosition(sideBorderGap, yPosition);
					yPosition += inputField.getPreferredHeight();
					// setToWidth uses the fields maximumLabelWidth and maximumTextFieldWidth, not
					// the local maxLabelWidth, and changes no label while maximumLabelWidth is
					// zero.
					setToWidth(parent); // in order for an inputfield's components to be readjusted if the new text is too large
				}
				else if(comps[i] instanceof IVTextAreaInputField)	
				{
					IVTextAreaInputField inputField = (IVTextAreaInputField) comps[i];
					if(!inputField.getLabelWidthSet())
						inputField.setToMaxLabelWidth(maxLabelWidth);
					inputField.setPosition(sideBorderGap, yPosition);
					inputField.setComponentHeight(inputField.getPreferredHeight());
					yPosition += inputField.getPreferredHeight();
					setToWidth(parent); // in order for an inputfield's components to be readjusted if the new text is too large
				}
				else if(comps[i] instanceof IVCheckBox)	
				{
					if((previousComp != null) && (previousComp instanceof IJToggleButton))
						yPosition = yPosition - (toggleButtonGap - gapReduction) + toggleButtonToToggleButtonGap;
					if(alignToggleBoxes)
					{
						// Aligned toggles start 10 pixels past the widest label. Example: parent
						// width 400, side gap 12 and widest label 80 give x 102 and width 400 - 24
						// - 90 = 286.
						comps[i].setBounds(sideBorderGap + maxLabelWidth + 10, yPosition,
						             parent.getWidth() - 2*sideBorderGap - (maxLabelWidth + 10),
						             ((IVCheckBox) comps[i]).getPreferredHeight());
					}
					else
					{
						comps[i].setBounds(sideBorderGap, yPosition,
						             parent.getWidth() - 2*sideBorderGap,
						             ((IVCheckBox) comps[i]).getPreferredHeight());
					}
					yPosition += ((IVCheckBox) comps[i]).getPreferredHeight();
				}
				else if(comps[i] instanceof IVRadioButton)	
				{
					if((previousComp != null) && (previousComp instanceof IJToggleButton))
						yPosition = yPosition - (toggleButtonGap - gapReduction) + toggleButtonToToggleButtonGap;
					if(alignToggleBoxes)
					{
						comps[i].setBounds(sideBorderGap + maxLabelWidth + 10, yPosition,
						             parent.getWidth() - 2*sideBorderGap - (maxLabelWidth + 10),
						             ((IVRadioButton) comps[i]).getPreferredHeight());
					}
					else
					{
						comps[i].setBounds(sideBorderGap, yPosition,
						             parent.getWidth() - 2*sideBorderGap,
						             ((IVRadioButton) comps[i]).getPreferredHeight());
					}
					yPosition += ((IVRadioButton) comps[i]).getPreferredHeight();
				}				
				else
				{
					// Any other component keeps its preferred size at the left border and is not
					// stretched to the parent width.
					Dimension dim = comps[i].getPreferredSize();
					comps[i].setBounds(sideBorderGap, yPosition, dim.width, dim.height);
					yPosition += dim.height;
				}
				previousComp = comps[i];
			}
		}
		return yPosition + bottomBorderGap - gapReduction;
	}
	
	
	/**
	 * Stores the shared label width, pushes it to every child at once, then lays out the parent
	 * again so positions follow the new widths.
	 */
	public void setMaximumLabelWidth(Container parent, int maximumLabelWidth, IComponent maxLabelWidthComponent)
	{
		this.maximumLabelWidth = maximumLabelWidth;
		this.maxLabelWidthComponent = maxLabelWidthComponent;
		setToWidth(parent);
		parent.doLayout();
	}


	public int getMaximumLabelWidth()
	{
		return maximumLabelWidth;
	}


	public int getMaximumTextFieldWidth()
	{
		return maximumTextFieldWidth;
	}


	public IComponent getMaximumTextFieldWidthComponent()
	{
		return maxLabelWidthComponent;
	}


	/**
	 * Clamps to maximumAllowedTextFieldWidth when that is non-zero; for example, an allowed width
	 * of 300 turns a request of 350 into 300.
	 */
	public void setMaximumTextFieldWidth(int maximumTextFieldWidth)
	{
		if((maximumAllowedTextFieldWidth != 0) && (maximumTextFieldWidth >= maximumAllowedTextFieldWidth))
			this.maximumTextFieldWidth = maximumAllowedTextFieldWidth;
		else
			this.maximumTextFieldWidth = maximumTextFieldWidth;
	}
	
	
	/**
	 * Pushes maximumLabelWidth and maximumTextFieldWidth to children that have no explicit width,
	 * skipping each while it is zero. When alignToggleBoxes is on, it moves every IJToggleButton
	 * to the same indent rule used in layout, keeping its y and height. Because layout calls this
	 * after each input field, a non-zero maximumLabelWidth replaces the indent that layout
	 * computed from the widest label for toggles placed earlier in the pass.
	 */
	public void setToWidth(Container parent)
	{
		Component[] comp = parent.getComponents();
		for(int i=0;i<comp.length;i++)
		{
			if(comp[i] != null)
			{
				if(comp[i] instanceof IVBaseInputField)
				{
					IVBaseInputField element = (IVBaseInputField) comp[i];
					if(!element.getLabelWidthSet() && (maximumLabelWidth != 0))
						element.setToMaxLabelWidth(maximumLabelWidth);
					if(comp[i] instanceof IVBaseInputFieldButtonDescription)
					{
						IVBaseInputFieldButtonDescription element2 = (IVBaseInputFieldButtonDescription) comp[i];
						if(!element2.getTextFieldWidthSet() && (maximumTextFieldWidth != 0))
							element2.setMaxTextFieldWidth(maximumTextFieldWidth);
					} 
				}
				else if(comp[i] instanceof IVTextAreaInputField)
				{
					IVTextAreaInputField element = (IVTextAreaInputField) comp[i];
					if(!element.getLabelWidthSet() && (maximumLabelWidth != 0))
						element.setToMaxLabelWidth(maximumLabelWidth);
				}
				else if((comp[i] instanceof IJToggleButton) && alignToggleBoxes)
				{
					IJToggleButton element = (IJToggleButton) comp[i];
					if(maximumLabelWidth != 0)
					{
						Rectangle r = element.getBounds();
						element.setBounds(sideBorderGap + maximumLabelWidth + 10, r.y,
						             parent.getWidth() - 2*sideBorderGap - (maximumLabelWidth + 10),
						             r.height);
					}
				}
			}
		}
	}


	public void setMaximumAllowedTextFieldWidth(int maximumAllowedTextFieldWidth)
	{
		this.maximumAllowedTextFieldWidth = maximumAllowedTextFieldWidth;
	}


	public int getMaximumAllowedTextFieldWidth()
	{
		return maximumAllowedTextFieldWidth;
	}


	public void setTopBorderGap(int topBorderGap)
	{
		this.topBorderGap = topBorderGap;
	}


	public int getTopBorderGap()
	{
		return topBorderGap;
	}


	public void setBottomBorderGap(int bottomBorderGap)
	{
		this.bottomBorderGap = bottomBorderGap;
	}


	public int getBottomBorderGap()
	{
		return bottomBorderGap;
	}


	public void setInternalGap(int internalGap)
	{
		this.internalGap = internalGap;
	}


	public int getInternalGap()
	{
		return internalGap;
	}


	public void setToggleButtonGap(int toggleButtonGap)
	{
		this.toggleButtonGap = toggleButtonGap;
	}


	public int getToggleButtonGap()
	{
		return toggleButtonGap;
	}


	public void setToggleButtonToToggleButtonGap(int toggleButtonToToggleButtonGap)
	{
		this.toggleButtonToToggleButtonGap = toggleButtonToToggleButtonGap;
	}


	public int getToggleButtonToToggleButtonGap()
	{
		return toggleButtonToToggleButtonGap;
	}


	public void setAlignToggleBoxes(boolean alignToggleBoxes)
	{
		this.alignToggleBoxes = alignToggleBoxes;
	}


	public boolean getAlignToggleBoxes()
	{
		return alignToggleBoxes;
	}
}
