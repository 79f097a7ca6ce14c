package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IGenericLookup;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.query.QQuery;

/*
 * An interface to a modal dialog that shows data from the server
 * allowing the operator to select a row (or nothing).
 */

public interface ILookup extends IModalDialogWrapper
{
	/*
	 * Creates the basic modal dialog with the lookup panel
	 * as its content.
	 */
	
	public void createDialog(Window owner, IVPanel lookupPanel);
	
	/*
	 * Creates the basic modal dialog with the lookup panel
	 * as its content, using the given active component to 
	 * work out the parent window for the dialog.
	 */
	
	public void createDialog(Window owner, IVPanel lookupPanel, Component activeComponent);
	
	/*
	 * Destroys the lookup dialog. Must be called after the dialog
	 * is finished with.
	 */
	
	public void destroyDialog();	
	
	/*
	 * Shows the dialog. Expects the data to have already
	 * been filled.
	 */
	
	public void showDialog();
	
	/*
	 * Shows the given array of IData objects in the
	 * lookup table.
	 */
	
	public void showDataList(IData[] list, String caption);
	/**
	 * This overload takes a single column index to leave out, unlike the fetcher's fieldsToExclude
	 * array of names.
	 */
	public void showDataList(IData[] list, String caption, int columnToExcludes);
	/**
	 * Vector overloads take a raw Vector, so element types are not checked at compile time.
	 */
	public void showDataList(Vector list, String caption);
	public void showDataList(Vector list, String caption, int columnToExcludes);	
	
	/*
	 * Shows the given next group from the server using the 
	 * given group fetcher, business object template, starting 
	 * business object and optional filter business object.
	 */
	
	public boolean showDataList(IBusinessObject bo, ILookupGroupFetcher fetcher, String caption, IBusinessObject startBo);
	/**
	 * These fetch through the given fetcher or generic lookup and return a boolean, which the
	 * in-memory list overloads do not.
	 */
	public boolean showDataList(IBusinessObject bo, ILookupGroupFetcher fetcher, String caption, int columnToExclude, IBusinessObject startBo);
	
	/*
	 * Shows data based on a generic lookup. A business object template is not needed
	 * since the generic lookup defines the SELECT statement.
	 */
	
	public boolean showDataList(IGenericLookup lookup, QQuery queryFilter, String caption);
	public boolean showDataList(IGenericLookup lookup, QQuery queryFilter, String caption, int columnToExclude);
	
	/*
	 * Sets on the table columns the given headings (separated by semi-colons)
	 */
	
	public void setHeaders(String headers);
	
	/*
	 * Sets the number of columns in the data table.
	 */
	
	public void setCols(int cols);
	
	/*
	 * Sets the given column with the given header.
	 */
	
	public void setHeader(int column, String text);

	/*
	 * Sets the column width.
	 */
	
	public void setColWidth(int col, int width);
	
	/*
	 * Gets the grid table
	 */
	
	public IGridTable getTable();
	
	/*
	 * Gets the list used in this dialog.
	 */
	
	public IVLookupList getLookupList();
	
	/* 
	 * Gets the selected data.
	 */
	
	public IData getSelectedData();
	
	/*
	 * Sets/gets the dialog caller.
	 */
	
	public void setCaller(Object caller);
	/**
	 * The caller is held as a plain Object, so any type may be stored and readers must cast it
	 * back.
	 */
	public Object getCaller();
}
