package com.cytelin.ui.navigation;

/**
 * The listener interface for receiving cell events.
 */
public interface ICellListener
{

	/**
	 * Receives events raised by a navigation cell.
	 */
	public void cellEventReceived(CellEvent ke);

}
