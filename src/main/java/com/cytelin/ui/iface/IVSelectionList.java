package com.cytelin.ui.iface;

import java.util.Vector;

import uk.co.datafit.system.iface.IData;

/**
 * Layer2 interface for the VSelectionList implementation.
 * It is the base SelectionList to be used by all selection list components.
 *
 */
public interface IVSelectionList extends IVEditableList
{
    /**
     * Returns the data record that is currently selected.
     */
    IData getSelectedData();
    void showDataList(IData[] records, String dataClass);
    /**
     * The four-argument overload takes two record sets, possible and selected, each with its own
     * data class name.
     */
    void showDataList(IData[] possibleRecords, String possibleDataClass,
        IData[] selectedRecords, String selectedDataClass);

    /**
     * Same as the array form, but takes the records as a Vector.
     */
    void showDataList(Vector records, String dataClass);
}
