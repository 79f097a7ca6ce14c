/*
 * Dialog that lists data for the user to pick from and gives back the pick through
 * getSelectedData. The data can come as an IData array, a Vector, a business object with a group
 * fetcher and a preselected value, or a generic lookup with a query. Each form also takes a title
 * and a group size. Headers, column widths, a caller object, colours, images, button images and
 * button fonts can be set as well.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IGenericLookup;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.query.QQuery;
import uk.co.datafit.util.config.Bitmap;

public interface IVLookupDialog extends IVDialog, IContextProvider {

	public void showDataList(IData[] pDataList, String pTitle, int pGroupSize);
	public void showDataList(Vector pDataList, String pTitle, int pGroupSize);
	/**
	 * The business-object and query forms return a boolean, whereas the array and Vector forms
	 * return nothing.
	 */
	public boolean showDataList(IBusinessObject pLookupPDO, ILookupGroupFetcher pLookupGroupFetcher, String pTitle, int pGroupSize, IBusinessObject pSelectedValue);
	public boolean showDataList(IGenericLookup pGenericLookup, QQuery pQuery, String pTitle, int pGroupSize);
	public void setHeaders(String pHeaders);
	public void setCols(int pSize);
	public void setHeader(int pPos, String pStr);
	public void setColWidth(int pCol, int pWid);
	public IGridTable getTable();
	public IVLookupList getLookupList();
	public IData getSelectedData();
	public void setCaller(Object pCaller);
	public Object getCaller();
	public Color getBgColor();
	public void setBgColor(Color pBgColor);
	public void setGridImageName(String pGridImageName);
	public String getGridImageName();
	public void setImage(Bitmap pImage);
	public Bitmap getImage();

	public void setButtonUpImageName(String pButtonUpImageName);
	public String getButtonUpImageName();
	public void setButtonDownImageName(String pButtonDownImageName);
	public String getButtonDownImageName();
	public void setButtonUpFocusImageName(String pButtonUpFocusImageName);
	public String getButtonUpFocusImageName();
	public void setButtonDisabledImageName(String pButtonDisabledImageName);
	public String getButtonDisabledImageName();

	public Font getButtonTextFont();
	public void setButtonTextFont(Font pButtonTextFont);
	public Color getButtonTextColor();
	public void setButtonTextColor(Color pButtonTextColor);

	/**
	 * The group size can also be set on its own and read back, apart from the showDataList
	 * argument.
	 */
	public void setGroupSize(int pDataGroupSize);
	public int getGroupSize();

}
