/*
 * Contract for an editable grid panel that wraps a table and a scroll pane and keeps its rows in
 * an IVEditableTableModel. It adds per-column settings for naming, validation, numeric format,
 * masks, lengths, value ranges, field groups and read or write access. It also carries optional
 * add, delete, navigation, search, select and cancel buttons, scroll buttons with their images,
 * and listeners for selection, cell and button events. The grid and its model refer to each other:
 * setModel and getModel here match setGridControl and getGridControl on the model.
 */
package com.cytelin.ui.iface;

import com.cytelin.ui.grids.VEditableGridsScroller;
import com.cytelin.ui.listeners.IGridCellListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public interface IVEditableGrid extends IJPanel, IMandatoryField, ITranslatedField, IHasEnablingFieldGroup {

	public void reset();
	public Component getComponent();
	/**
	 * Mandatory flags per column, alongside the grid-wide mandatory state from IMandatoryField.
	 */
	public boolean isMandatoryColumn(int pColumn);
	public void setMandatoryColumn(boolean pMandatory, int pColumn);
	public JScrollPane getScrollPane(); 
	
	public void setHeaderFont(Font pFont);
	public void addListSelectionListener(ListSelectionListener pListSelectionListener);
	public void removeListSelectionListener(ListSelectionListener pListSelectionListener);
	public void addGridCellListener(IGridCellListener pGridCellListener);
	public void removeGridCellListener(IGridCellListener pGridCellListener);
	
	public void scrollCellToView(int pRow, int pCol);
	public IGridTable getTable();
	/**
	 * Direct edit mode is a grid-wide on and off flag with a matching getter.
	 */
	public void setDirectEditMode(boolean pDirectEditMode);
	public boolean getDirectEditMode();
	public void setHeader(int pPos, String pStr);
	/**
	 * The array overload sets every header at once, while setHeader changes only the one at pPos.
	 */
	public void setHeaders(String[] pHeaders);
	public void setModel(IVEditableTableModel pEditableTableModel);
	public IVEditableTableModel getModel();
	/**
	 * Takes the name of the format whose text gives the headers, unlike the array overload.
	 */
	public void setHeaders(String pFormat);
	/**
	 * setCols sets the number of columns. Widths can then be given for all columns as an array or
	 * for one column, or left to distributeColumnWidths.
	 */
	public void setCols(int pCols);
	public void setColWidths(int[] pWid);
	public void setColWidth(int pCol, int pWid);
	public void distributeColumnWidths();
	/**
	 * The current row and column have setters, but getPrevSel and getPrevCol are read-only.
	 */
	public void setCurSel(int pCurSel);
	public void setCurCol(int pCurCol);
	public int getCurCol();
	public int getPrevCol();
	public int getCurSel();
	public int getPrevSel();
	/**
	 * Takes two separate flags for grid lines, named border and draw.
	 */
	public void setGridLines(boolean pBor, boolean pDraw);
	public boolean deactivateActiveEditor();
	public void startEditingAt(int pRow, int pCol);
	public void setRefresh(boolean pValue);
	public void clear();
	public void addRow();
	public void insertRow(int pRow);
	/**
	 * Cell values are written and read as Object by row and column, while getCurrentValue further
	 * down returns a String for a position.
	 */
	public void setColData(int pRow, int pCol, Object pData);
	public Object getColData(int pRow, int pCol);
	public void deleteRow(int pRow);
	public int nrRows();
	public int nrCols();
	public void addKeyListener(KeyListener pKeyListener);
	
	/**
	 * Each column can take its own renderer and editor; an editor can be a Swing TableCellEditor
	 * or a plain JComponent.
	 */
	public void setCellRenderer(TableCellRenderer TCellRend, int pCol);
	public void setCellEditor(TableCellEditor TCellEditor, int pCol);
	public void setCellEditor(JComponent pComponent, int pCol);

	/**
	 * Per-column setters from here on take the column index as their last argument. Getters for
	 * numeric and boolean settings return the boxed types Integer, Double and Boolean, while the
	 * setters take primitives.
	 */
	public void setName(String pName, int pCol);
	public String getName(int pCol);
	public void setSetServiceName(String pSetServiceName, int pCol);
	public String getSetServiceName(int pCol);
	public void setValidatorName(String pValidatorName, int pCol);
	public String getValidatorName(int pCol);
	/**
	 * Integers, decimals, signed and show-positive-sign are per-column numeric format settings.
	 */
	public void setIntegers(int pIntegers, int pCol);
	public Integer getIntegers(int pCol);
	public void setDecimals(int pDecimals, int pCol);
	public Integer getDecimals(int pCol);
	public void setSigned(boolean pSigned, int pCol);
	public Boolean isSigned(int pCol);
	public void setShowPositiveSign(boolean pShowPositiveSign, int pCol);
	public Boolean getShowPositiveSign(int pCol);
	public void setMask(String pMask, int pCol);
	public String getMask(int pCol);
	/**
	 * Length limits are ints and value limits are doubles, each read back through a boxed getter.
	 */
	public void setMinValidLength(int pMinValidLength, int pCol);
	public Integer getMinValidLength(int pCol);
	public void setMaxValidLength(int pMaxValidLength, int pCol);
	public Integer getMaxValidLength(int pCol);
	public void setMinValidValue(double pMinValidValue, int pCol);
	public Double getMinValidValue(int pCol);
	public void setMaxValidValue(double pMaxValidValue, int pCol);
	public Double getMaxValidValue(int pCol);
	/**
	 * Field groups are set as int arrays but read back as Vectors.
	 */
	public void setEnablingFieldGroup(int[] pEnablingFieldGroup, int pCol);
	public Vector getEnablingFieldGroup(int pCol);
	/**
	 * Unlike its neighbours, the exclusive group setter takes no column index, although its getter
	 * does.
	 */
	public void setExclusiveFieldGroup(int [] pExclusiveFieldGroup);
	public Vector getExclusiveFieldGroup(int pCol);
	/**
	 * The validation group is set here but read back through getValidationDependentFieldGroup, not
	 * a getter of the same name.
	 */
	public void setValidationFieldGroup(int[] pValidationFieldGroup, int pCol);
	public Vector getValidationDependentFieldGroup(int pCol);
	/**
	 * Trailing minus and use-enter-for-next-row are grid-wide and take Boolean objects, while
	 * use-delete-as-clear takes a primitive.
	 */
	public void setTrailingMinus(Boolean pTrailingMinus);
	public Boolean getTrailingMinus();
	public void setUseEnterForNextRow(Boolean pUseEnterForNextRow);
	public void setUseDeleteAsClear(boolean pUseDeleteAsClear);
	/**
	 * Readable and writable flags are set separately for each column.
	 */
	public void setColumnReadable(boolean pColumnReadable, int pCol);
	public Boolean getColumnReadable(int pCol);
	public void setColumnWritable(boolean pColumnWritable, int pCol);
	public Boolean getColumnWritable(int pCol);
	
	/**
	 * Each optional button has its own required flag, and the buttons themselves are reached
	 * through the getters below.
	 */
	public void setAddButtonRequired(boolean pAddButtonRequired);
	public boolean isAddButtonRequired();
	public void setDeleteButtonRequired(boolean pDeleteButtonRequired);
	public boolean isDeleteButtonRequired();
	public void setNavigationRequired(boolean pNavigationRequired);
	public boolean isNavigationRequired();
	public void setSearchButtonRequired(boolean pSearchButtonRequired);
	public boolean isSearchButtonRequired();
	public void setSelectButtonRequired(boolean pSelectButtonRequired);
	public boolean isSelectButtonRequired();
	public void setCancelButtonRequired(boolean pCancelButtonRequired);
	public boolean isCancelButtonRequired();

	/**
	 * Listeners for the grid's buttons are registered here on the grid.
	 */
	public void addButtonActionListener(ActionListener pActionListener);
	public void removeButtonActionListener(ActionListener pActionListener);
	public void addButtonKeyListener(KeyListener pKeyListener);
	public void removeButtonKeyListener(KeyListener pKeyListener);
	public IVButton getAddButton();
	public IVButton getDeleteButton();
	public IVButton getFirstButton();
	public IVButton getPreviousButton();
	public IVButton getSearchButton();
	public IVButton getNextButton();
	public IVButton getLastButton();
	public IVButton getSelectButton();
	public IVButton getCancelButton();
	public void doUpButton();
	public void doDownButton();

	/**
	 * The same three row-deletion and new-row queries also exist on IVEditableTableModel.
	 */
	public void markRowForDeletion(boolean pDelete, int pRow);
	public boolean isRowMarkedForDeletion(int pRow);
	public boolean isRowNew(int pRow);

	/**
	 * Arrow button images are given by name as Strings, in up and down pairs.
	 */
	public void setUpButtonUpImage(String pImage);
	public String getUpButtonUpImage();
	public void setUpButtonDownImage(String pImage);
	public String getUpButtonDownImage();
	public void setDownButtonUpImage(String pImage);
	public String getDownButtonUpImage();
	public void setDownButtonDownImage(String pImage);
	public String getDownButtonDownImage();

	/**
	 * Scroll delay and scroll button size are plain ints with matching getters.
	 */
	public void setScrollDelay(int pScrollDelay);
	public int getScrollDelay();
	public void setScrollButtonWidth(int pScrollButtonWidth);
	public int getScrollButtonWidth();
	public void setScrollButtonHeight(int pScrollButtonHeight);
	public int getScrollButtonHeight();

	public void setBackgroundImageFile(String pBackgroundImageFile);
	public String getBackgroundImageFile();

	public void setFgColor(Color pFgColor);
	public Color getFgColor();

	public void setLookupButtonUpImage(String pLookupButtonUpImage);
	public String getLookupButtonUpImage();
	public void setLookupButtonDownImage(String pLookupButtonDownImage);
	public String getLookupButtonDownImage();

	public void setBaseArrowButtonUpImage(String pArrowButtonUpImage);
	public String getBaseArrowButtonUpImage();
	public void setBaseArrowButtonDownImage(String pArrowButtonDownImage);
	public String getBaseArrowButtonDownImage();

	/**
	 * Extra buttons are supplied as an array, apart from the named buttons above.
	 */
	public void setExtraButtons(IVButton[] pButtons);
	public IVButton[] getExtraButtons();

	public void setButtonTextPrefix(String pButtonTextPrefix);

	/**
	 * Editing can start at once with startEditingAt, or later with delayedStartEditingAt, which
	 * stopDelayedStartEditingAt stops. It can also start through editTableCellAt with the
	 * triggering event, which returns a boolean.
	 */
	public void delayedStartEditingAt(int pRow, int pCol);
	public void stopDelayedStartEditingAt();
	public boolean editTableCellAt(int pRow, int pCol, EventObject pEventObject);

	/**
	 * The scroller is a concrete class from the grids package, not an interface.
	 */
	public void setVEditableGridScroller(VEditableGridsScroller pVEditableGridsScroller);
	public VEditableGridsScroller getVEditableGridScroller();

	/**
	 * Column alignment is an Integer, matching the type used by IVCellRenderer.setAlignment.
	 */
	public void setColumnAlignment(Integer pAlignment, int pCol);
	public Integer getColumnAlignment(int pCol);

	/**
	 * getHeader comes in two forms, with and without a column index.
	 */
	public String getHeader(int pCol);
	public String getHeader();
	
	public String getCurrentValue(int pRowIndex, int pColIndex);
	/**
	 * Touch mode is a grid-wide flag with a setter and a getter.
	 */
	public boolean getTouchMode();
	public void setTouchMode(boolean pTouchMode);

}
