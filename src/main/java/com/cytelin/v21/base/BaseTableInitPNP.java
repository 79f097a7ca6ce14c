/*
 * Gives a named grid on a panel a fresh editable table model, then hands grid, model and panel to
 * a subclass for set-up, as one panel interaction. doInteraction takes the panel from the input
 * and looks up the debug and security managers for that panel's context into protected fields. It
 * then finds the grid by gridControlName, attaches a new VEditableDataTableModel and calls the
 * abstract initialiseGrid. The transaction is stored before any check, so subclasses can reach it
 * from initialiseGrid.
 */
package com.cytelin.v21.base;

import com.cytelin.ui.grids.VEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.SecurityManagerFactory;
import com.cytelin.v21.iface.bobject.ISecurityManager;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

public abstract class BaseTableInitPNP extends BasePNP {

	/**
	 * Must be set before doInteraction runs; while it is null the interaction logs and returns 0
	 * without touching the grid.
	 */
	private String gridControlName = null;

	protected IDebugManager debugManager;
	protected ISecurityManager securityManager;
	
	protected ITransaction transaction;

	/**
	 * Attaches a new table model to the configured grid of the panel and
	 * lets the subclass initialise the grid.
	 * Returns 1 on success and 0 on failure.
	 */
	public int doInteraction(IInput data, ITransaction transaction) throws VException{

		IVPanel panel;
		IVEditableDataTableModel model;
		IVEditableGrid grid;
		this.transaction = transaction;
				
		if (data instanceof IVInput) {
	        panel = (IVPanel)((IVInput)data).getPanel();
	        if (panel != null) {

				debugManager = DebugManagerFactory.findDebugManager(panel.getContext());

				securityManager = SecurityManagerFactory.findSecurityManager(panel.getContext());
				
				// The managers are looked up again on every call, so they follow the context of
				// the latest panel; this check logs through debugManager, so the lookup must come
				// first.
				if (getGridControlName() == null) {
					debugManager.debug(4, getName(), "gridControlName has not been set");
					return 0;
				}

				grid = (IVEditableGrid)panel.getComponentByName(getGridControlName());
				if (grid == null) {
					debugManager.debug(4, getName(), "Grid control named " + getGridControlName() + " could not be found");
					return 0;					
				}

				// create and attach table model
				model = new VEditableDataTableModel();
				// The model is attached before initialiseGrid, so the subclass gets a grid already
				// bound to the model it is passed.
				grid.setModel(model);
				
				initialiseGrid(grid, model, panel);
								
				return 1;

			}

			// Reached when the input carries no panel; the final return covers input that is not
			// an IVInput.
			return 0;
        }
		
		return 0;

	}	

	protected abstract void initialiseGrid(IVEditableGrid grid, IVEditableDataTableModel model, IVPanel panel);

	public String getGridControlName() {
		return gridControlName;
	}

	public void setGridControlName(String gridControlName) {
		this.gridControlName = gridControlName;
	}
	
}
