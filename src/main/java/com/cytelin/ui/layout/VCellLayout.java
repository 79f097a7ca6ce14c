/*
 * Positions components in a grid of rows whose heights come from per-row scale weights and whose
 * cell widths come from per-cell scale weights within each row. layoutContainer first has
 * setRowSizes give each LayoutRow its width, height and vertical origin, then each row sizes and
 * places its own components cell by cell from left to right. Components join a row through the
 * string constraint given to addLayoutComponent and are taken out of every row by
 * removeLayoutComponent. The preferred, minimum and maximum sizes reported are all zero, so the
 * container's size has to be set by its parent.
 */
package com.cytelin.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A layout that stacks rows of cells vertically. Each row's height is its share of the container height
 * according to the row scale values, and each cell's width is its share of the row width according to the
 * cell scale values of that row.
 * Components are added to a row by passing the row index as a string constraint (row 0 when none is given).
 * A component is sized within its cell either by the percentages set for the row or, when none are set, by
 * the ratio of the layout size to the first cell of the row, capped by the maximum percentages. It is then
 * centred in the cell, shifted according to its alignment when it is a <tt>JComponent</tt>.
 */
public class
VCellLayout
implements LayoutManager2
{
	private LayoutRow[] layoutRows;
	private int totalRows;

	
	/**
	 * Create a new panel layout manager with the default single cell.
	 */
	public VCellLayout()
	{
		this(1);
	}
	
	
	/**
	 * Each row starts with a row scale of 100, so rows share the height equally until
	 * setRowScaleSize changes a weight; row indexes passed to the setters must lie between 0 and
	 * totalRows - 1 or the array access throws.
	 */
	public VCellLayout(int totalRows)
	{
		layoutRows = new LayoutRow[totalRows];
		for(int index = 0; index < totalRows; index++)
		{
			layoutRows[index] = new LayoutRow();
		}
		this.totalRows = totalRows;
	}
	
	
	/**
	 * @inheritDoc
	 */
	public void addLayoutComponent(String name, Component comp) {}

    
	/**
	 * @inheritDoc
	 */
	public void removeLayoutComponent(Component comp)
	{
		// The component is searched for in every row, so it is removed whichever row it was added
		// to.
		for(int index = 0; index < totalRows; index++)
			layoutRows[index].removeLayoutComponent(comp);
	}

    
	/**
	 * @inheritDoc
	 */	
    public void layoutContainer(Container parent)
    {
	Dimension layDim = parent.getSize();
	// Row sizes and origins must be refreshed before the rows lay out, since each row places its
	// components from its own stored width, height and origin.
	setRowSizes(parent);
	
	for(int index = 0; index < totalRows; index++)
		layoutRows[index].layoutContainer(parent);
    }

    
	/**
	 * @inheritDoc
	 */
    public Dimension preferredLayoutSize(Container target)
    {
	return new Dimension(0, 0);
    }

    
	/**
	 * @inheritDoc
	 */
    public Dimension minimumLayoutSize(Container target)
    {
	return  preferredLayoutSize(target);
    }
    
    
    /**
     * Fixing the reference size switches that row from percentage mode back to ratio mode; see
     * LayoutRow.layoutContainer.
     */
    public void setLayoutSize(int rowIndex, int w, int h)
    {
	layoutRows[rowIndex].setLayoutSize(w, h);
    }


    public void setLayoutSizes(int w, int h)
    {
	for(int index = 0; index < totalRows; index++)
	{
		layoutRows[index].setLayoutSize(w, h);
	}
    }

    
    /**
     * compIndex selects one of the row's ten scale slots; an index of ten or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setCellScaleSize(int rowIndex, int compIndex, int value)
    {
	layoutRows[rowIndex].setCellScaleSize(compIndex, value);
    }

    
    public void setRowScaleSize(int rowIndex, int value)
    {
	layoutRows[rowIndex].setRowScaleSize(value);
    }
    
    
    /**
	 * @inheritDoc
	 */
    public void addLayoutComponent(Component comp, Object constraints)
    {
	int rowIndex;
	
	// Constraints must be a String holding a decimal row number: another type throws
	// ClassCastException and other text throws NumberFormatException. A row number at or past
	// totalRows is dropped without adding the component, while a negative one throws.
	if(constraints == null)
		rowIndex = 0;
	else
		rowIndex = Integer.parseInt((String) constraints);
	
	if(rowIndex < totalRows)
		layoutRows[rowIndex].addComponent(comp);
    }

    
    public void setPercentages(int rowIndex, int horizontalPercentage, int verticalPercentage)
    {
	layoutRows[rowIndex].setPercentages(horizontalPercentage, verticalPercentage);
    }

    
    public void setAllPercentages(int horizontalPercentage, int verticalPercentage)
    {
	for(int index = 0; index < totalRows; index++)
		layoutRows[index].setPercentages(horizontalPercentage, verticalPercentage);
    }


    /**
     * Shares the parent height among rows by weight and stacks them from the top. For example,
     * with height 301 and weights 100 and 200 the sum is 300, so the rows get 100 and 200 pixels
     * (fractions truncated) at y 0 and 100, leaving one pixel unused at the bottom. If every
     * weight is zero the quotient is NaN and every row gets height 0.
     */
    private void setRowSizes(Container parent)
    {
	int iScaleSum = 0;
	Dimension parentSize = parent.getSize();
	
	for(int index = 0; index < totalRows; index++)
		iScaleSum += layoutRows[index].getRowScaleSize();
	float fScaleSum = (float) iScaleSum;
	float fParentHeight = (float) parentSize.height;
	
	int yOrigin = 0;
	for(int index = 0; index < totalRows; index++)
	{
		int newHeight = (int) (fParentHeight*layoutRows[index].getRowScaleSize()/fScaleSum);
		layoutRows[index].setSize(parentSize.width, newHeight);
		// if origin = 0, rows will be overlap in the top left corner
		layoutRows[index].setOrigin(0, yOrigin);
		// Incrementing after setOrigin puts each row's origin at the top of its own band rather
		// than at its bottom.
		yOrigin += newHeight; // must do increment AFTER 
	}
	
    }
    
    
    /**
     * Holds one row's components, cell weights, sizing mode and geometry; VCellLayout sets its
     * size and origin before each layoutContainer call.
     */
    private class
    LayoutRow
    {
	private Dimension layoutSize;
	private Point rowOrigin;
	/**
	 * Ten weight slots, each 100 by default, one per cell by position; a row with more than ten
	 * components throws during layout when the sum reaches index ten.
	 */
	private int[] componentScaleValues;
	private Vector components;
	private Dimension theRow;
	private int rowScaleValue;
	private int horizontalPercentage, verticalPercentage;
	private int maxHorizontalPercentage, maxVerticalPercentage;
	/**
	 * layoutSizeSet keeps the first measured reference size so later layouts reuse it;
	 * usePercentage selects the fixed-percentage mode turned on by setPercentages.
	 */
	private boolean layoutSizeSet, usePercentage;
	
	
	public LayoutRow()
	{
		layoutSize = new Dimension();
		rowOrigin = new Point();
		components = new Vector();
		theRow = new Dimension();
		rowScaleValue = 100;
		maxHorizontalPercentage = 100;
		maxVerticalPercentage = 100;
		layoutSizeSet = false;
		usePercentage = false;
		componentScaleValues = new int[10];
		for(int index = 0; index < 10; index++)
			componentScaleValues[index] = 100;
	}
	
	
	public void addComponent(Component c)
	{
		components.addElement(c);
	}
    
    
	public void removeComponent(Component c)
	{
		components.removeElement(c);
	}

    
	/**
	 * Sizes each component as a percentage of its cell and places it in that cell, with cells
	 * running left to right from the row origin. The cell widths split theRow.width by the weights
	 * of the first components.size() slots, and every cell has the full row height.
	 */
	public void layoutContainer(Container parent)
	{
		int xPercentage = 0;
		int yPercentage = 0;
		Dimension cellSize = new Dimension();
		Dimension compSize = new Dimension();
		Point cellOrigin = new Point(0, 0);
		Point compPosition = new Point();
		int iComponentScaleValuesSum = 0;
		
		cellSize.height = theRow.height;
		
		if(components.size() != 0)
		{
			for(int index = 0; index < components.size(); index++)
			{
				iComponentScaleValuesSum += componentScaleValues[index];
			}
			float fComponentScaleValuesSum = (float) iComponentScaleValuesSum;

			if(usePercentage)
			{
				xPercentage = horizontalPercentage;
				yPercentage = verticalPercentage;
			}
			else
			{
				// With no explicit reference size, the first component's current size is captured
				// once, falling back to its preferred size when it has not yet been sized.
				if(!layoutSizeSet)
				{
					layoutSize = ((Component) components.elementAt(0)).getSize();
					if((layoutSize.width == 0) && (layoutSize.height == 0))
					{
						layoutSize = ((Component) components.elementAt(0)).getPreferredSize();
					}
					layoutSizeSet = true;
				}
				// Ratio mode derives one pair of percentages from the first cell and applies it to
				// all cells. Example: a reference of 200 by 50 in a row of 600 by 100 with three
				// equal weights gives a first cell of 200 by 100, so xPercentage is 100 and
				// yPercentage 50. A zero-sized cell yields 0 percent rather than a division by
				// zero.
				cellSize.width = (int) (((float) theRow.width)*(componentScaleValues[0])/fComponentScaleValuesSum);
				if(cellSize.width == 0)
					xPercentage = 0;
				else
					xPercentage = (layoutSize.width*100)/cellSize.width;
				// the component size (derived from the layout manager) should be scaled to the cell size
				if(cellSize.height == 0)
					yPercentage = 0;
				else
				{
					yPercentage = (layoutSize.height*100)/cellSize.height;
				}
			}
			
			for(int index = 0; index < components.size(); index++)
			{
				Component component = (Component) components.elementAt(index);
				cellSize.width = (int) (((float) theRow.width)*(componentScaleValues[index])/fComponentScaleValuesSum);
				
				// The caps default to 100, so in ratio mode a component never exceeds its cell
				// unless setMaximumPercentages or setPercentages raised them.
				xPercentage = xPercentage > maxHorizontalPercentage ? maxHorizontalPercentage : xPercentage;
				yPercentage = yPercentage > maxVerticalPercentage ? maxVerticalPercentage : yPercentage;
				
				compSize.width = (cellSize.width*xPercentage)/100;
				compSize.height = (cellSize.height*yPercentage)/100;

				// Centring offset: in the example above a 200 by 50 component in a 200 by 100 cell
				// sits 25 pixels down.
				compPosition.x = (cellSize.width - compSize.width)/2;
				compPosition.y = (cellSize.height - compSize.height)/2;	

				if(component instanceof JComponent)
				{
					// The (int) cast truncates the alignment to -1, 0 or 1: alignment 0 gives -1
					// and moves the component to the cell's left or top edge, 1 doubles the offset
					// to the far edge, and any value strictly between, such as 0.25 or 0.5, gives
					// 0 and keeps it centred.
					float xAlignment = (int) ((((JComponent) component).getAlignmentX() - 0.5F)*2);
					compPosition.x += (int) (compPosition.x*xAlignment);

					float yAlignment = (int) ((((JComponent) component).getAlignmentY() - 0.5F)*2);
					compPosition.y += (int) (compPosition.y*yAlignment);
				}
				
				
				compPosition.x += cellOrigin.x;
				compPosition.y += cellOrigin.y;
				compPosition.x += rowOrigin.x;
				compPosition.y += rowOrigin.y;
	
				component.setSize(compSize);

				component.setLocation(compPosition);
				
				// Advances by the cell width, not the component width, so cells tile the row
				// whatever size each component is.
				cellOrigin.x += cellSize.width;
			}
		}
	}

	
	/**
	 * Also marks the size as set, so the automatic capture from the first component is skipped.
	 */
	public void setLayoutSize(int w, int h)
	{
		layoutSize.width = w;
		layoutSize.height = h;
		layoutSizeSet = true;
		usePercentage = false;
	}
    
    
	public void setCellScaleSize(int index, int value)
	{
		componentScaleValues[index] = value;
	}
    
    
	public void setSize(int w, int h)
	{
		theRow.width = w;
		theRow.height = h;
	}
	
	
	public void setOrigin(int x, int y)
	{
		rowOrigin.x = x;
		rowOrigin.y = y;
	}

	
	public void removeLayoutComponent(Component comp)
	{
		components.removeElement(comp);
	}
	
	
	public void setRowScaleSize(int size)
	{
		rowScaleValue = size;
	}
    
    
	/**
	 * Raising a percentage above its cap raises the cap to match, so the value is never clipped;
	 * lower values leave the cap as it was. For example, hp 120 with a cap of 100 sets both to
	 * 120.
	 */
	public void setPercentages(int hp, int vp)
	{
		horizontalPercentage = hp;
		maxHorizontalPercentage = hp <= maxHorizontalPercentage ? maxHorizontalPercentage : hp;
		verticalPercentage = vp;
		maxVerticalPercentage = vp <= maxVerticalPercentage ? maxVerticalPercentage : vp;
		usePercentage = true;
	}
    
    
	public int getRowScaleSize()
	{
		return rowScaleValue;
	}
	
	
	/**
	 * Unlike setPercentages this leaves the sizing mode alone, and a later setPercentages with a
	 * higher value still lifts these caps.
	 */
	public void setMaximumPercentages(int hp, int vp)
	{
		maxHorizontalPercentage = hp;
		maxVerticalPercentage = vp;
	}
	
    }
    

    public void setMaximumPercentages(int row, int horizontalPercentage, int verticalPercentage)
    {
	layoutRows[row].setMaximumPercentages(horizontalPercentage, verticalPercentage);
    }
	
	
	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(0,0);
	}
	
	
	public float getLayoutAlignmentX(Container target)
	{
		return (float) 0.0;
	}
	
	
	public float getLayoutAlignmentY(Container target)
	{
		return (float) 0.0;
	}
	
	
	public void invalidateLayout(Container target) {}
    
}
