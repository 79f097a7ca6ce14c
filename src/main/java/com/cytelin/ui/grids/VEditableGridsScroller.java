package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VButton;
import com.cytelin.ui.iface.IVEditableGrid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * Panel holding an up and a down scroll button that move row editing through one grid or, in
 * multi-grid mode, across an array of grids in order. Grids are registered back to this panel in
 * the constructors.
 */
public class VEditableGridsScroller extends JPanel {

    /**
     * Mode constants
     */
    public static final int SINGLE_GRID_MODE = 0;
    /**
     * Only these two values are tested; any mode other than SINGLE_GRID_MODE is handled as
     * multi-grid by setupMonitors and removeMonitors.
     */
    public static final int MULTI_GRID_MODE = 1;

    /**
     * The current mode
     */
    protected int currentMode;


    /**
     * The debug stream
     */
    protected static ILogHandler log = IDebug.debug.getLogHandler("VEditableGridsScroller");

    /**
     * Array of grids being scrolled
     */
    protected IVEditableGrid[] scrollableGrids;

    /**
     * Current grid
     */
    protected IVEditableGrid currentGrid;

    /**
     * Current grid index
     */
    protected int currentGridIndex = -1;

    /**
     * Button constants
     */
    public static final int UP_BUTTON = 1;
    /**
     * Values accepted by setButtonEnabled; any other value is ignored there.
     */
    public static final int DOWN_BUTTON = 2;

    /**
     * Time delay for repeatable scroll operation
     */
    private int scrollDelay = 500;

    // scroll button images
    private String upButtonUpImage = "EJ_scroll_button_up-up.gif";
    private String upButtonDownImage = "EJ_scroll_button_up-down.gif";
    private String upButtonDisabledImage = "EJ_scroll_button_up-disabled.gif";
    private String downButtonUpImage = "EJ_scroll_button_down-up.gif";
    private String downButtonDownImage = "EJ_scroll_button_down-down.gif";
    private String downButtonDisabledImage = "EJ_scroll_button_down-disabled.gif";

    // scroll button width and height to be manually adjusted
    private int scrollButtonWidth = -1;
    /**
     * A value of -1 keeps the button's current preferred size on that axis at layout time.
     */
    private int scrollButtonHeight = -1;

    // scroll buttons
    protected VButton upButton = null;
    protected VButton downButton = null;

    // event monitors
    private UpButtonMonitor upButtonMonitor = new UpButtonMonitor();
    private DownButtonMonitor downButtonMonitor = new DownButtonMonitor();
    private ListSelectionListener rowSelectionMonitor = new RowSelectionMonitor();
    private TableModelListener tableModelMonitor = new TableModelMonitor();
    private KeyListener tableKeyMonitor = new TableKeyMonitor();

    // column in row of table at which to auto-start editing
    private int startEditingAtColumn = 0;

    // allows the ENTER Key to auto-scroll to the next row during editing
    private boolean useEnterForNextRow = false;

    /**
     * Single-grid mode leaves scrollableGrids null and currentGridIndex at -1, so the left and
     * right grid moves must not be called in this mode.
     */
    public VEditableGridsScroller(IVEditableGrid grid) {
        super();
        currentGrid = grid;
        currentMode = SINGLE_GRID_MODE;
        addComponents();
        // The grid is told about this scroller only after the buttons exist.
        grid.setVEditableGridScroller(this);
    }

    /**
     * The array must hold at least one grid; an empty array fails on the index 0 lookup. Editing
     * starts in grid 0.
     */
    public VEditableGridsScroller(IVEditableGrid[] grids) {
        super();
        scrollableGrids = grids;
        currentGridIndex = 0;
        currentGrid = scrollableGrids[ currentGridIndex ];
        currentMode = MULTI_GRID_MODE;
        addComponents();
        for (int i = 0; i < grids.length; i++) {
            grids[i].setVEditableGridScroller(this);
        }
    }

    public void addComponents() {
        this.setLayout(new BorderLayout());
        this.setBorder(new EmptyBorder(1,1,1,1));
        this.setOpaque(false);

        // up button
        upButton = new VButton();
        // A zero starting size means that, with width and height left at -1, doLayout keeps the
        // buttons at zero size until the properties are set.
        upButton.setPreferredSize(new Dimension(0,0)); // set minimum button size (will be overridden in layout depending upon width/height properties)
        upButton.setUpImage(upButtonUpImage);
        upButton.setUpFocusImage(upButtonUpImage);
        upButton.setDownImage(upButtonDownImage);
        upButton.setDisabledImage(upButtonDisabledImage);
        // The buttons never take focus, so pressing them leaves focus, and any active cell editor,
        // in the table.
        upButton.setRequiresFocus(false);
        upButton.setFocusTraversable(false);
        upButton.setRequestFocusEnabled(false);
        this.add(upButton, BorderLayout.NORTH);

        // down button
        downButton = new VButton();
        downButton.setPreferredSize(new Dimension(0,0)); // set minimum button size (will be overridden in layout depending upon width/height properties)
        downButton.setUpImage(downButtonUpImage);
        downButton.setUpFocusImage(downButtonUpImage);
        downButton.setDownImage(downButtonDownImage);
        downButton.setDisabledImage(downButtonDisabledImage);
        downButton.setRequiresFocus(false);
        downButton.setFocusTraversable(false);
        downButton.setRequestFocusEnabled(false);
        this.add(downButton, BorderLayout.SOUTH);

    }

    /*-------------------------------------------------------------------------*/

    /* inherit from JComponent */
    public void addNotify() {
        // Listeners are attached only while the panel is in a displayed hierarchy and are detached
        // again in removeNotify, so a panel that is removed does not keep receiving grid events.
        super.addNotify();
        setupMonitors();
    }
    /* end method */

    /*-------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------*/

    /* inherit from JComponent */
    public void removeNotify() {
        super.removeNotify();
        removeMonitors();
    }
    /* end method */

    /*-------------------------------------------------------------------------*/

    /* retreive the table model monitor */
    public TableModelListener getTableModelMonitor() {
        // The same listener instance is attached to every grid model by setupMonitors.
        return tableModelMonitor;
    }
    /* end method */

    /*-------------------------------------------------------------------------*/

    /* Setup listeners */
    public void setupMonitors() {
        // add mouse listeners to buttons
        upButton.addMouseListener(upButtonMonitor);
        // Every call adds the listeners again; calls must be paired with removeMonitors, or each
        // event is handled more than once.
        downButton.addMouseListener(downButtonMonitor);

        // add monitors to grid(s)
        if (currentMode == SINGLE_GRID_MODE) {
            // add row selection listener
            currentGrid.getTable().getSelectionModel().addListSelectionListener(rowSelectionMonitor);
            // add table model listener
            currentGrid.getTable().getModel().addTableModelListener(tableModelMonitor);
            // add keyboard monitor
            currentGrid.getTable().addKeyListener(tableKeyMonitor);
        }
        else {
            for (int i = 0; i < scrollableGrids.length; i++) {
                // add row selection listener
                scrollableGrids[i].getTable().getSelectionModel().addListSelectionListener(rowSelectionMonitor);
                // add table model listener
                scrollableGrids[i].getTable().getModel().addTableModelListener(tableModelMonitor);
                // add keyboard monitor
                scrollableGrids[i].getTable().addKeyListener(tableKeyMonitor);
            }
        }
    }

    /*-------------------------------------------------------------------------*/

    /* Remove listeners */
    public void removeMonitors() {
        // remove mouse listeners from buttons
        upButton.removeMouseListener(upButtonMonitor);
        // Must see the same mode and grid array as setupMonitors did, or listeners stay attached
        // to grids no longer in view.
        downButton.removeMouseListener(downButtonMonitor);

        // remove monitors from grid(s)
        if (currentMode == SINGLE_GRID_MODE) {
            // remove row selection listener
            currentGrid.getTable().getSelectionModel().removeListSelectionListener(rowSelectionMonitor);
            // remove table model listener
            currentGrid.getTable().getModel().removeTableModelListener(tableModelMonitor);
            // remove keyboard monitor
            currentGrid.getTable().removeKeyListener(tableKeyMonitor);
        }
        else {
            for (int i = 0; i < scrollableGrids.length; i++) {
                // remove row selection listener
                scrollableGrids[i].getTable().getSelectionModel().removeListSelectionListener(rowSelectionMonitor);
                // remove table model listener
                scrollableGrids[i].getTable().getModel().removeTableModelListener(tableModelMonitor);
                // remove keyboard monitor
                scrollableGrids[i].getTable().removeKeyListener(tableKeyMonitor);
            }
        }
    }

    /*-------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------*/

    /* inherit from Container */
    public void doLayout() {
        // The first pass lays out the border regions; the button sizes are then worked out and a
        // second pass applies them.
        super.doLayout();

        // resize scroll button according to properties
        Dimension preferredSize = upButton.getPreferredSize();
        double tempScrollButtonWidth = scrollButtonWidth;
        // -1 keeps the preferred width; for example a width of 40 with height -1 and a preferred
        // size of 0x0 gives a 40x0 button.
        if ( tempScrollButtonWidth == -1 ) tempScrollButtonWidth = preferredSize.getWidth();
        double tempScrollButtonHeight = scrollButtonHeight;
        if ( tempScrollButtonHeight == -1 ) tempScrollButtonHeight = preferredSize.getHeight();
        Dimension d = new Dimension((int)tempScrollButtonWidth,(int)tempScrollButtonHeight);
        upButton.setPreferredSize(d);
        preferredSize = downButton.getPreferredSize();
        tempScrollButtonWidth = scrollButtonWidth;
        if ( tempScrollButtonWidth == -1 ) tempScrollButtonWidth = preferredSize.getWidth();
        tempScrollButtonHeight = scrollButtonHeight;
        if ( tempScrollButtonHeight == -1 ) tempScrollButtonHeight = preferredSize.getHeight();
        d = new Dimension((int)tempScrollButtonWidth,(int)tempScrollButtonHeight);
        downButton.setPreferredSize(d);

        // Lays out again so the new preferred sizes take effect in the same call.
        super.doLayout();

    }
    /* end method */

    /*-------------------------------------------------------------------------*/

    /* Causes the upButton to scroll */
    public void doUpButton() {
        // A null event is allowed here because actionPerformed ignores its argument and scrolls
        // one step.
        upButtonMonitor.actionPerformed(null);
    }
    /* end method */

    /*-------------------------------------------------------------------------*/

    /* Causes the downButton to scroll */
    public void doDownButton() {
        downButtonMonitor.actionPerformed(null);
    }
    /* end method */

    /*-------------------------------------------------------------------------------------------*/

    /* path of up button image */
    public void setUpButtonUpImage( String upButtonUpImage ) { this.upButtonUpImage = upButtonUpImage; }
    public String getUpButtonUpImage() { return upButtonUpImage; }

    /* path of up button image */
    public void setUpButtonDownImage( String upButtonDownImage ) { this.upButtonDownImage = upButtonDownImage; }
    public String getUpButtonDownImage() { return upButtonDownImage; }

    /* path of up button image */
    public void setUpButtonDisabledImage( String upButtonDisabledImage ) { this.upButtonDisabledImage = upButtonDisabledImage; }
    public String getUpButtonDisabledImage() { return upButtonDisabledImage; }

    /* path of down button image */
    public void setDownButtonUpImage( String downButtonUpImage ) { this.downButtonUpImage = downButtonUpImage; }
    public String getDownButtonUpImage() { return downButtonUpImage; }

    /* path of down button image */
    public void setDownButtonDownImage( String downButtonDownImage ) { this.downButtonDownImage = downButtonDownImage; }
    public String getDownButtonDownImage() { return downButtonDownImage; }

    /* path of down button image */
    public void setDownButtonDisabledImage( String downButtonDisabledImage ) { this.downButtonDisabledImage = downButtonDisabledImage; }
    public String getDownButtonDisabledImage() { return downButtonDisabledImage; }

    /* repeatable scroll delay (ms) */
    public void setScrollDelay( int scrollDelay ) { this.scrollDelay = scrollDelay; }
    public int getScrollDelay() { return scrollDelay; }


    /* scroll button width */
    public void setScrollButtonWidth( int scrollButtonWidth ) {
        this.scrollButtonWidth = scrollButtonWidth;
        // Lays out at once so the new size shows without waiting for the next validation.
        doLayout();
    }
    public int getScrollButtonWidth() { return scrollButtonWidth; }

    /* scroll button height */
    public void setScrollButtonHeight( int scrollButtonHeight ) {
        this.scrollButtonHeight = scrollButtonHeight;
        doLayout();
    }
    public int getScrollButtonHeight() { return scrollButtonHeight; }

    /*-------------------------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------------------------*/

    /* Check scroll buttons */
    protected void checkScrollButtons() {
        // force both buttons to 'enabled'
        setButtonEnabled(UP_BUTTON,true);
        setButtonEnabled(DOWN_BUTTON,true);
    }
    /* end method */

    /*-------------------------------------------------------------------------------------------*/

    /* Enable/disable button */
    public void setButtonEnabled(int button, boolean enabled) {
        switch (button) {
            case UP_BUTTON:
                upButton.setEnabled(enabled);
                break;
            case DOWN_BUTTON:
                downButton.setEnabled(enabled);
                break;
            default:
                break;
        }
    }
    /* end method */

    /*-------------------------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------------------------*/

    /* Start editing at specified row */
    protected void startEditingAt(int row) {
        // auto-edit column at row
        currentGrid.delayedStartEditingAt(row,startEditingAtColumn);
    }

    /*-------------------------------------------------------------------------------------------*/

    /* Move the current grid left */
    public void moveCurrentGridLeft() {
        // clear current selection of current grid
        scrollableGrids[ currentGridIndex ].setCurSel(scrollableGrids[ currentGridIndex ].nrRows());
        // now make previous grid current selection
        if (currentGridIndex == 0) currentGridIndex = scrollableGrids.length;
        currentGridIndex--;

        currentGrid = scrollableGrids[ currentGridIndex ];

        // auto-edit last row in prev grid
        int row = scrollableGrids[ currentGridIndex ].nrRows()-1;

        startEditingAt(row);
    }
    /* end method */

    /*-------------------------------------------------------------------------------------------*/

    /* Move the current grid right */
    public void moveCurrentGridRight() {
        // clear current selection of current grid
        scrollableGrids[ currentGridIndex ].setCurSel(scrollableGrids[ currentGridIndex ].nrRows());
        // now make next grid current selection
        if (currentGridIndex == (scrollableGrids.length-1)) currentGridIndex = 0;
        else currentGridIndex++;

        currentGrid = scrollableGrids[ currentGridIndex ];

        // auto-edit first row in next grid
        int row = 0;

        startEditingAt(row);
    }
    /* end method */

    /*-------------------------------------------------------------------------------------------*/

    /* column in row of table at which to auto-start editing */
    public int getStartEditingAtColumn() { return startEditingAtColumn; }
    public void setStartEditingAtColumn(int startEditingAtColumn) { this.startEditingAtColumn = startEditingAtColumn; }

    /*-------------------------------------------------------------------------------------------*/

    /* Retreive up button */
    public VButton getUpButton() {
        return upButton;
    }
    /* end method */

    /*-------------------------------------------------------------------------------------------*/

    /* Retreive down button */
    public VButton getDownButton() {
        return downButton;
    }
    /* end method */

    /*-------------------------------------------------------------------------------------------*/

    /* allows the ENTER Key to auto-scroll to the next row during editing */
    public void setUseEnterForNextRow( Boolean useEnterForNextRow ) {
        // A null argument keeps the current setting.
        if (useEnterForNextRow != null) this.useEnterForNextRow = useEnterForNextRow;
    }
    /*-------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------*/

    /* Implements MouseListener and ActionListener controlling up 'scroll' button action */
    public class UpButtonMonitor extends MouseAdapter implements ActionListener {

        Timer timer = null;
        long start = 0;

        /* inherit from MouseAdapter */
        public void mousePressed(MouseEvent e) {
            if (upButton.isEnabled()) {
                start = e.getWhen();
                // Stops any timer left running so that two timers never scroll at the same time.
                if (timer != null) timer.stop();
                timer = new Timer(scrollDelay,this);
                timer.start();
            }
        }
        /* end method */

        /*-------------------------------------------------------------------------*/

        /* inherit from MouseAdapter */
        public void mouseReleased(MouseEvent e) {
            if (timer != null) timer.stop();
            // scroll once if released before the repeat delay has elapsed
            if (upButton.isEnabled() && (e.getWhen()-start < scrollDelay)) scroll();
        }
        /* end method */

        /*-------------------------------------------------------------------------*/

        /* inherit from MouseAdapter */
        public void mouseExited(MouseEvent e) {
            // Leaving the button stops repeat scrolling even though the mouse may still be down.
            if (timer != null) timer.stop();
        }
        /* end method */

        /*-------------------------------------------------------------------------*/

        /* inherit from ActionListener */
        public void actionPerformed(ActionEvent evt) {
            scroll();
        }
        /*--------------------------------------------------------------------------*/

        /* Scroll table display upwards */
        protected void scroll() {
            // Nothing moves unless the active editor gives up editing, for example when its value
            // is rejected.
            if (currentGrid.deactivateActiveEditor()) {
                int row = currentGrid.getCurSel();
                row--;
                if (row >= 0) {
                    // auto-edit current row
                    startEditingAt(row);
                }
                else {
                    // Above the first row, moves to the last row of the previous grid, or wraps to
                    // the last row of the single grid.
                    if (currentMode == MULTI_GRID_MODE) {
                        moveCurrentGridLeft();
                    }
                    else {
                        // auto-edit last row
                        startEditingAt(currentGrid.nrRows()-1);
                    }
                }
            }
        }

    }
    /* end class */

    /*-------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------*/

    /* Implements MouseListener and ActionListener controlling down 'scroll' button action */
    public class DownButtonMonitor extends MouseAdapter implements ActionListener {

        Timer timer = null;
        long start = 0;

        /* inherit from MouseAdapter */
        public void mousePressed(MouseEvent e) {
            if (downButton.isEnabled()) {
                start = e.getWhen();
                if (timer != null) timer.stop();
                timer = new Timer(scrollDelay,this);
                timer.start();
            }
        }
        /* end method */

        /*-------------------------------------------------------------------------*/

        /* inherit from MouseAdapter */
        public void mouseReleased(MouseEvent e) {
            if (timer != null) timer.stop();
            // scroll once if released before the repeat delay has elapsed
            if (downButton.isEnabled() && (e.getWhen()-start < scrollDelay)) scroll();
        }
        /* end method */

        /*-------------------------------------------------------------------------*/

        /* inherit from MouseAdapter */
        public void mouseExited(MouseEvent e) {
            if (timer != null) timer.stop();
        }
        /* end method */

        /*-------------------------------------------------------------------------*/

        /* inherit from ActionListener */
        public void actionPerformed(ActionEvent evt) {
            scroll();
        }
        /*--------------------------------------------------------------------------*/

        /* Scroll table display downwards */
        protected void scroll() {
            // Nothing moves unless the active editor gives up editing.
            if (currentGrid.deactivateActiveEditor()) {
                int row = currentGrid.getCurSel();
                row++;
                if (row < currentGrid.nrRows()) {
                    // auto-edit current row
                    startEditingAt(row);
                }
                else {
                    // Below the last row, moves to the first row of the next grid, or wraps to the
                    // first row of the single grid.
                    if (currentMode == MULTI_GRID_MODE) {
                        moveCurrentGridRight();
                    }
                    else {
                        // auto-edit first row
                        startEditingAt(0);
                    }
                }
            }
        }

    }
    /* end class */

    /*-------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------*/

    /* Implements ListSelectionListener for monitoring row selection changes */
    public class RowSelectionMonitor implements ListSelectionListener {

        /* inherit from ListSelectionListener */
        public void valueChanged(ListSelectionEvent event) {

            // One listener serves every grid, so the grid is found by comparing selection models
            // by identity.
            ListSelectionModel source = (ListSelectionModel)event.getSource();

            // handle selection in multi-grid mode
            if (currentMode == MULTI_GRID_MODE) {
                // find the grid whose selection model fired the event
                int eventGridIndex = -1;
                for (int i = 0; i < scrollableGrids.length; i++) {
                    if (source == scrollableGrids[ i ].getTable().getSelectionModel()) eventGridIndex = i;
                }
                // If no grid matches, eventGridIndex stays -1 and the next array lookup fails.
                if (eventGridIndex != currentGridIndex) {
                    // clear current selection of current grid
                    scrollableGrids[ currentGridIndex ].setCurSel(scrollableGrids[ currentGridIndex ].nrRows());
                    // now make the event's grid the current grid
                    currentGridIndex = eventGridIndex;
                    currentGrid = scrollableGrids[ eventGridIndex ];
                }
            }

            // ensure scroll buttons are set appropriately
            checkScrollButtons();
        }

    }
    /* end class */

    /*-------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------*/

    /* Implements TableModelListener for monitoring changes in table model */
    public class TableModelMonitor implements TableModelListener {

        /* inherit from TableModelListener */
        public void tableChanged(TableModelEvent event) {
            // ensure scroll buttons are set appropriately
            checkScrollButtons();
        }

    }
    /* end class */

    /*-------------------------------------------------------------------------*/
    /*-------------------------------------------------------------------------*/

    /* Implements KeyListener for monitoring keyboard events in table (keyTyped event has no special function) */
    public class TableKeyMonitor implements KeyListener {

        /* inherit from KeyListener */
        public void keyTyped(KeyEvent e) {
        }
        /* end method */

        /*-------------------------------------------------------------------------*/

        /* inherit from KeyListener */
        public void keyPressed(KeyEvent e) {

            // The key is consumed so that the table does not also move its own selection.
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                e.consume();
                upButtonMonitor.scroll();
            }
            else if ((e.getKeyCode() == KeyEvent.VK_DOWN) ||
                    (useEnterForNextRow && (e.getKeyCode() == KeyEvent.VK_ENTER))) {
                // prevent DOWN from passing to normal table behaviour
                e.consume();
                // Calls scroll directly, so the key moves one row regardless of the repeat timer.
                downButtonMonitor.scroll();
            }

        }
        /* end method */

        /*-------------------------------------------------------------------------*/

        /* inherit from KeyListener */
        public void keyReleased(KeyEvent e) {
        }
        /* end method */

    }
    /* end class */

}
