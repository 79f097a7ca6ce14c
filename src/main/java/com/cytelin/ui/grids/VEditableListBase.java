/*
 * Builds an editable grid whose table is a ListTable, a GridTable subclass that behaves like a
 * list. createTable returns that table in place of the superclass's table. ListTable clears the
 * border on each rendered cell and rewrites some keys before handing them to JTable's own
 * handling: LEFT and RIGHT become UP and DOWN, and HOME and END always carry CTRL.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.iface.IGridTable;
import com.cytelin.ui.iface.IVEditableList;
import com.cytelin.ui.iface.IVEditableTableModel;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

/**
 * Vision base editable list component
 */
public class VEditableListBase extends VEditableGrid implements IVEditableList {

    /**
     * Default, parameterless constructor
     */
    public VEditableListBase() {
        super();
    }

    public VEditableListBase(IVEditableTableModel model){

        super(model);

    }

    /* inherit from VEditableGridBase */
    protected IGridTable createTable() {
        // A new ListTable is made on each call, with no caching here.
        return new ListTable();
    }
    /* end method */

    /**
     *
     * Specialised table implementation supporting arrow keys
     *
     */
    protected class ListTable extends GridTable  {

        /**
         * Parameterless Constructor
         */
        protected ListTable() {
            super();
        }

        /* inherit Jtable */
        public boolean isManagingFocus() { return false; } // let the tab key move focus

        /* inherit from JTable */
        public Component prepareRenderer(TableCellRenderer renderer,int row, int col) {
            Component c = super.prepareRenderer(renderer, row, col);
            // JTable asks for a renderer component for every cell it paints, so the border is
            // cleared here on each call.
            if ((c != null)  &&
                    (c instanceof JComponent)) {
                ((JComponent)c).setBorder(null); // remove focus border ......
            }
            return c;
        }


        /** Map LEFT key to UP and RIGHT key to DOWN; HOME and END always act with CTRL */
        public void processKeyEvent(KeyEvent e) {
            int keyCode = e.getKeyCode();
            if ( keyCode == KeyEvent.VK_LEFT ) {
                // Source, event id, time and modifiers are kept and only the key code changes, so
                // SHIFT+LEFT extends the selection just as SHIFT+UP would.
                KeyEvent e1 = new KeyEvent((Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),KeyEvent.VK_UP);
                super.processKeyEvent(e1);
            }
            else if ( keyCode == KeyEvent.VK_RIGHT ) {
                KeyEvent e1 = new KeyEvent((Component)e.getSource(),e.getID(),e.getWhen(),e.getModifiers(),KeyEvent.VK_DOWN);
                super.processKeyEvent(e1);
            }
            else if ( keyCode == KeyEvent.VK_HOME ) {
                int modifiers = e.getModifiers();
                // CTRL is added only when it is absent; otherwise the bit would be added twice.
                // For example, modifiers 0 become CTRL_MASK (2), and modifiers that already hold 2
                // stay 2.
                if (( modifiers & InputEvent.CTRL_MASK ) == 0 ) modifiers+=InputEvent.CTRL_MASK;
                KeyEvent e1 = new KeyEvent((Component)e.getSource(),e.getID(),e.getWhen(),modifiers,KeyEvent.VK_HOME);
                super.processKeyEvent(e1);
            }
            else if ( keyCode == KeyEvent.VK_END ) {
                int modifiers = e.getModifiers();
                if (( modifiers & InputEvent.CTRL_MASK ) == 0 ) modifiers+=InputEvent.CTRL_MASK;
                KeyEvent e1 = new KeyEvent((Component)e.getSource(),e.getID(),e.getWhen(),modifiers,KeyEvent.VK_END);
                super.processKeyEvent(e1);
            }
            else {
                // Every other key reaches the table unchanged.
                super.processKeyEvent(e);
            }

        }
        /* end method */


    }
    /* end class */



}
