package com.cytelin.ui.iface;

import java.util.Vector;

import uk.co.datafit.system.iface.IData;

/**
 * Layer 2 interface for the VSelectionTableModel implementation.
 * It is the base selection tableModel to be used by all selection
 * tableModel components.
 *
 */
public interface IVSelectionTableModel extends IVEditableTableModel
{
    /**
     * Records come in two sets, plain and suffixed with 1, each as an array or a Vector.
     */
    IData[] getRecords();
    IData[] getRecords1();

    Vector getRecordsVector();
    Vector getRecordsVector1();

    void showDataList(Vector records, String dataClass);
    /**
     * Fills both record sets at once, each with its own data class name.
     */
    void showDataList(IData[] possibleRecords, String possibleDataClass,
        IData[] selectedRecords, String selectedDataClass);
    void showDataList(IData[] records, String dataClass);
}
