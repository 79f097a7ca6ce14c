/*
 * Creates each widget, cell renderer, cell editor, dialog and tree node type of the UI layer
 * behind interfaces, so callers get components without naming concrete classes. Most methods take
 * no arguments. The few that do pass in what the new object needs when it is made: an arrow type,
 * an existing table model, a parent window, an instance component, a display name with data, or a
 * starting date.
 */
package com.cytelin.ui.iface;

import java.awt.Window;

import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.util.LocalDate;

public interface IVComponentFactory {

	/**
	 * The int chooses the arrow button type; its legal values are not defined in this interface.
	 */
	public IVArrowButton newVArrowButton(int arrowButtonType);
	public IVBaseTextField newVBaseTextField();
	public IVButton newVButton();
	public IVBooleanCellRenderer newVBooleanCellRenderer();
	public IVCellRenderer newVCellRenderer();
	public IVCheckBox newVCheckBox();
	public IVCurrencyCellEditor newVCurrencyCellEditor();
	public IVCurrencyCellRenderer newVCurrencyCellRenderer();
	public IVCurrencyInputField newVCurrencyInputField();
	public IVCurrencyTextField newVCurrencyTextField();
	public IVDateCellEditor newVDateCellEditor();
	public IVDateCellRenderer newVDateCellRenderer();
	public IVDateInputFieldButton newVDateInputFieldButton();
	/**
	 * Builds a date popup that starts from pDate and is tied to the button pOnToButton and to the
	 * instance component pInput.
	 */
	public IVDateSelectionPopupDialog newVDateSelectionPopupDialog(LocalDate pDate, IVButton pOnToButton, IInstanceComponent pInput);
	public IVDateTimeInputField newVDateTimeInputField();
	public IVDateTextField newVDateTextField();
	public IVDateTimeTextField newVDateTimeTextField();
	public IVDescriptionTextField newVDescriptionTextField();
	public IVEditableGrid newVEditableGrid();
	/**
	 * The no-argument overload leaves the choice of model to the implementation; this one takes an
	 * existing model, as the list and selection-list overloads below do.
	 */
	public IVEditableGrid newVEditableGrid(IVEditableTableModel pEditableTableModel);
	public IVEditableList newVEditableList();
	public IVEditableList newVEditableList(IVEditableTableModel pEditableTableModel);
	public IVGroupBox newVGroupBox();
	public IVImageButtonCellEditor newVImageButtonCellEditor();
	public IVLabel newVLabel();
	public IVLookupButton newVLookupButton();
	/**
	 * Dialogs take the parent Window they belong to and the instance component they work for, as
	 * the message box below does.
	 */
	public IVLookupDialog newVLookupDialog(Window pParent, IInstanceComponent pInput);
	public IVLookupList newVLookupList();
	public IVMessageBoxDialog newVMessageBoxDialog(Window pParent, IInstanceComponent pInput);
	/**
	 * A tree node pairs a display object, typed Object rather than String, with its IData payload.
	 */
	public IVNode newVNode(Object pDisplayName, IData pData);
	public IVNumericButtonCellEditor newVNumericButtonCellEditor();
	public IVNumericCellEditor newVNumericCellEditor();
	public IVNumericCellRenderer newVNumericCellRenderer();
	public IVNumericInputField newVNumericInputField();
	public IVNumericInputFieldButton newVNumericInputFieldButton();
	public IVNumericInputFieldButtonDescription newVNumericInputFieldButtonDescription();
	public IVNumericTextField newVNumericTextField();
	public IVPasswordInputField newVPasswordInputField();
	public IVPasswordTextField newVPasswordTextField();
	public IVPopupMenu newVPopupMenu();
	public IVRadioButton newVRadioButton();
	public IVSelectionList newVSelectionList();
	public IVSelectionList newVSelectionList(IVSelectionTableModel pSelectionTableModel);
	public IVTabbedPane newVTabbedPane();
	public IVTextArea newVTextArea();
	public IVTextAreaInputField newVTextAreaInputField();
	public IVTextButtonCellEditor newVTextButtonCellEditor();
	public IVTextCellEditor newVTextCellEditor();
	public IVTextField newVTextField();
	public IVTextInputField newVTextInputField();
	public IVTextInputFieldButton newVTextInputFieldButton();
	public IVTextInputFieldButtonDescription newVTextInputFieldButtonDescription();
	public IVTextInputFieldButtonImage newVTextInputFieldButtonImage();
	public IVTree newVTree();
	public IVTreeComponent newVTreeComponent();
}
