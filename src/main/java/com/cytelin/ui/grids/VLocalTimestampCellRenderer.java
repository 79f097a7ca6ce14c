/*
 * Concrete LocalTimestamp cell renderer; all formatting comes from
 * VLocalTimestampCellRendererBase.
 */
package com.cytelin.ui.grids;

public class VLocalTimestampCellRenderer extends VLocalTimestampCellRendererBase 
{

	/** Creates new VLocalTimestampCellRenderer */
	public VLocalTimestampCellRenderer()
	{
	}
}
