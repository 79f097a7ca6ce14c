package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IVEditableTableModel;

/**
 * A VEditableGrid control.
 */

public class VEditableGrid extends VEditableGridBase {
	/**
	 * Constructor.
	 */
	public VEditableGrid() {
		super () ;
	}
	/**
	 * Constructor.
	 * 
	 * @param aModel	A subclass of VEditableTableModel.
	 */
	public VEditableGrid ( IVEditableTableModel aModel ) {
		super( aModel ) ;
	}
	/**
	 * Constructor.
	 * 
	 * @param scrollButtonsRequired	Not used.
	 */
	public VEditableGrid( boolean scrollButtonsRequired ) {
		// The flag is ignored; this matches the no-argument constructor.
		this() ;
	}
	/**
	 * Constructor.
	 * 
	 * @param aModel				A subclass of VEditableTableModel.
	 * @param scrollButtonsRequired	Not used.
	 */
	public VEditableGrid ( IVEditableTableModel aModel, boolean scrollButtonsRequired ) {
		// The flag is ignored; only the model is used.
		this( aModel ) ;
	}
}
