/*
 * A Swing lookup dialog that shows rows from one of three sources, a page of groupSize rows at a
 * time. The sources are an in-memory list (mockGroups), a business object paged by marker records
 * either directly or through a group fetcher, and a query paged by row offset. Each showDataList
 * loads the first page, sets the enabled state of the navigation buttons and calls showDialog.
 * showDialog registers the key, action and focus monitors, sizes and places the dialog beside its
 * invoker, and shows it. ActionMonitor sends each navigation button to the fetch method for the
 * active source, and select stores the chosen row in value. While the dialog is shown, ModalFixer
 * on the KeyboardHook consumes input aimed outside the dialog.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.grids.VLookupList;
import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IGridTable;
import com.cytelin.ui.iface.ILookupGroupFetcher;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVLookupDialog;
import com.cytelin.ui.iface.IVLookupList;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.util.GlobalFocusMonitor;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;

import uk.co.datafit.system.error.PosException;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IGenericLookup;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.jpos.KeyboardHook;
import uk.co.datafit.system.query.QQuery;
import uk.co.datafit.util.config.Bitmap;

/**
 * A Lookup Dialog that shows data in pages of groupSize rows, taken either from
 * a list of data, from a business object (optionally through a group fetcher)
 * or from a query.
 */
public class VLookupDialogBase extends JDialog implements IVLookupDialog, IContextProvider {
	/**
	 * The list widget that draws the current page and owns the navigation, search, select and
	 * cancel buttons the monitors listen to.
	 */
	protected IVLookupList lookupList;
	/**
	 * Reset to null on every show and set from the list's selection only by the select button or a
	 * list action, so it stays null after cancel or Escape.
	 */
	protected IData value = null;
	/**
	 * Full data for the in-memory paths; currentResults is the page copied from it starting at
	 * resultsIndex.
	 */
	protected Vector allResults = new Vector();
	protected Vector currentResults = new Vector();
	/**
	 * Business object paging keeps three adjacent pages; next and previous shift them by one and
	 * fetch only the new edge page. An empty array means there is no page in that direction.
	 */
	protected IBusinessObject[] currentResultsArray = new IBusinessObject[0];
	protected IBusinessObject[] previousResultsArray = new IBusinessObject[0];
	protected IBusinessObject[] nextResultsArray = new IBusinessObject[0];
	protected IBusinessObject businessObject = null;
	protected ILookupGroupFetcher lookupGroupFetcher = null;
	/**
	 * Zero-based offsets of the first and last rows of the shown query page; next fetches from
	 * queryLastIndex+1 and previous from queryFirstIndex-groupSize.
	 */
	protected int queryFirstIndex = 0;
	protected int queryLastIndex = 0;
	protected IGenericLookup queryLookup = null;
	protected QQuery query = null;
	/**
	 * ActionMonitor tests this before queryLookup, so the in-memory paths win even if a query was
	 * set by an earlier show.
	 */
	protected boolean mockGroups = false;
	/**
	 * Starts true; it is cleared when no fetcher is given and by the query path, and nothing here
	 * sets it true again.
	 */
	protected boolean usingFetcher = true;
	private IFormatManager formatManager = null;
	private ILanguageManager languageManager = null;
	/**
	 * Index in allResults of the first row on the current in-memory page.
	 */
	protected int resultsIndex = 0;
	/**
	 * Passed to the list for every page and, with "Title" appended, translated into the dialog
	 * title.
	 */
	protected String format;
	private Object caller;
	/**
	 * Non-null only between setFalseModal(true) and setFalseModal(false).
	 */
	private ModalFixer modalFixer;
	/**
	 * Components that still receive mouse events while ModalFixer blocks input outside the dialog.
	 */
	private Vector componentsAllowedWhenModal = new Vector();	
	/**
	 * Fixed by the constructor; each show resets the dialog to this size and keeps its width for
	 * every placement style.
	 */
	private Dimension dialogSize;
	private int groupSize = 20;
	private IVPanel panel;
	private Window window;
	/**
	 * Single listener instances, so the removals in showDialog and dispose find the same objects
	 * that were added.
	 */
	private KeyListener keyMonitor = new KeyMonitor();
	private ActionListener actionMonitor = new ActionMonitor();
	private FocusListener focusMonitor = new FocusMonitor();	
	/**
	 * Whitespace-separated tokens from the last accepted search prompt, passed as filters to every
	 * business object fetch; null means no filter.
	 */
	private String[] searchStrings = null;
	private String gridImageName = null;
	private Bitmap image = null;
	private String buttonUpImageName = null;
	private String buttonDownImageName = null;
	private String buttonUpFocusImageName = null;
	private String buttonDisabledImageName = null;
	private Color bgColor = null;
	private Font buttonTextFont = null;
	private Color buttonTextColor = null;
	/**
	 * Fixed pixel overhead that showDialog adds to the height taken by the rows.
	 */
	private int heightValue = 0;
	
	/**
	 * Component the dialog is placed against; null centres the dialog over the window instead.
	 */
	private Component invoker = null;

/**
 * Builds a list with a cancel button but no add or delete buttons, packs it to measure its parts,
 * then fixes the dialog at the packed width plus 50 and a height of 260.
 */
public VLookupDialogBase(Window window,IVPanel panel) {
	// The JDialog owner has to be a Frame here, so any other kind of window gives a dialog with no
	// owner.
	super(window instanceof Frame ? (Frame)window : null);
	this.window = window;
	this.panel = panel;
	setName("LookupDialog");	
	lookupList = new VLookupList();
	lookupList.getTable().setChangeFocusColor(true);
	lookupList.setCancelButtonRequired(true);
	lookupList.setAddButtonRequired(false);
	lookupList.setDeleteButtonRequired(false);
	lookupList.setDeviceName(getName());
	getContentPane().add(lookupList.getComponent());

	pack();
	Dimension d = getSize();
	lookupList.getSize();
	// Eight pixels, plus the button row, plus the table header, plus the part of the packed dialog
	// that the list does not fill. For example, a 30 pixel button row, a 20 pixel header and a 300
	// pixel dialog around a 250 pixel list give 8+30+20+50 = 108.
	heightValue = (int)(8 + lookupList.getFirstButton().getParent().getSize().getHeight() + lookupList.getModel().getTable().getTableHeader().getSize().getHeight() + getSize().getHeight() - lookupList.getSize().getHeight());
	setSize(d.width+50, 260);
	dialogSize = getSize();
}

/**
 * Same set-up as the other constructor, also recording the invoker that decides how showDialog
 * places the dialog.
 */
public VLookupDialogBase(Window window,IVPanel panel, Component invoker) {
	super(window instanceof Frame ? (Frame)window : null);
	this.window = window;
	this.panel = panel;
	this.invoker = invoker;
	setName("LookupDialog");	
	lookupList = new VLookupList();
	lookupList.getTable().setChangeFocusColor(true);
	lookupList.setCancelButtonRequired(true);
	lookupList.setAddButtonRequired(false);
	lookupList.setDeleteButtonRequired(false);
	lookupList.setDeviceName(getName());
	getContentPane().add(lookupList.getComponent());

	pack();
	Dimension d = getSize();
	lookupList.getSize();
	heightValue = (int)(8 + lookupList.getFirstButton().getParent().getSize().getHeight() + lookupList.getModel().getTable().getTableHeader().getSize().getHeight() + getSize().getHeight() - lookupList.getSize().getHeight());
	setSize(d.width+50, 260);
	dialogSize = getSize();
}

/**
 * Removes the same listeners showDialog adds. Cancel, select and Escape all close the dialog
 * through this method.
 */
public void dispose() {
	lookupList.removeButtonActionListener(actionMonitor);
	lookupList.removeButtonKeyListener(keyMonitor);
	lookupList.removeActionListener(actionMonitor);
	lookupList.removeKeyListener(keyMonitor);
	removeFocusListener(focusMonitor);
	removeKeyListener(keyMonitor);
	super.dispose();
}
/**
 * Without a panel this returns null, and that null context is what translate, doSearch and the
 * error logging then pass to the factories.
 */
public IInstanceComponent getContext() {
	if(panel!=null) {
		return panel.getContext();
	}
	
	return null;
}

/**
 * Copies the array into a new Vector and pages it in memory; search is disabled because doSearch
 * only refetches business objects.
 */
public void showDataList(IData[] data, String format, int initialSelection) {
	mockGroups = true;
	lookupList.getSearchButton().setEnabled(false);
	setWait(true);

	this.format = format;
	setTitle(translate(format+"Title"));

	allResults = new Vector();
	for (int i = 0; i < data.length; i++) {
		allResults.addElement(data[i]);
	}

	// When all data fits on one page, the initial selection becomes the highlighted row on a page
	// that starts at 0; otherwise the page starts at the selection and row 0 is highlighted. With
	// groupSize 20, 15 items and selection 7, rows 0-14 show with row 7 highlighted; with 50
	// items, rows 7-26 show with the first highlighted.
	int startPoint = 0;
	int highlight = 0;
	if (allResults.size() <= groupSize) {
		highlight = initialSelection;
	} else {
		startPoint = initialSelection;
	}

	// Gather together the first swathe of data elements.
	currentResults = new Vector();
	// Stops at groupSize rows or at the end of the data, whichever comes first, so a short page is
	// allowed.
	for (int i = 0; i < groupSize && startPoint+i < allResults.size(); i++) {
		currentResults.addElement(allResults.elementAt(startPoint+i));
	}

	// A page shorter than groupSize means the data has ended; a full page enables next and last
	// even when it ends exactly at the last item.
	if (currentResults.size() < groupSize) {
		lookupList.getNextButton().setEnabled(false);
		lookupList.getLastButton().setEnabled(false);
	} else {
		lookupList.getNextButton().setEnabled(true);
		lookupList.getLastButton().setEnabled(true);
	}
	if (startPoint == 0) {
		lookupList.getFirstButton().setEnabled(false);
		lookupList.getPreviousButton().setEnabled(false);
	} else {
		lookupList.getFirstButton().setEnabled(true);
		lookupList.getPreviousButton().setEnabled(true);
	}

	resultsIndex = startPoint;
	lookupList.showDataList(currentResults, format);

	setModal(true);
	showDialog(highlight);
}

/**
 * Same as the array form but keeps the caller's Vector itself as allResults without copying it.
 */
public void showDataList(Vector data, String format, int initialSelection) {
	mockGroups = true;
	lookupList.getSearchButton().setEnabled(false);
	setWait(true);

	this.format = format;
	setTitle(translate(format+"Title"));

	allResults = data;

	int startPoint = 0;
	int highlight = 0;
	if (allResults.size() <= groupSize) {
		highlight = initialSelection;
	} else {
		startPoint = initialSelection;
	}

	// Gather together the first swathe of data elements.
	currentResults = new Vector();
	for (int i = 0; i < groupSize && startPoint+i < allResults.size(); i++) {
		currentResults.addElement(allResults.elementAt(startPoint+i));
	}

	if (currentResults.size() < groupSize) {
		lookupList.getNextButton().setEnabled(false);
		lookupList.getLastButton().setEnabled(false);
	} else {
		lookupList.getNextButton().setEnabled(true);
		lookupList.getLastButton().setEnabled(true);
	}
	if (startPoint == 0) {
		lookupList.getFirstButton().setEnabled(false);
		lookupList.getPreviousButton().setEnabled(false);
	} else {
		lookupList.getFirstButton().setEnabled(true);
		lookupList.getPreviousButton().setEnabled(true);
	}

	resultsIndex = startPoint;
	lookupList.showDataList(currentResults, format);

	setModal(true);
	showDialog(highlight);
}
/**
 * Shows business objects fetched in groups, through the given fetcher if there is
 * one, otherwise from the business object itself.
 * @return boolean false if unsuccessful
 */
public boolean showDataList(IBusinessObject businessObject, ILookupGroupFetcher lookupGroupFetcher, String format, int initialSelection, IBusinessObject firstBusinessObject) {

	this.businessObject = businessObject;
	this.lookupGroupFetcher = lookupGroupFetcher;
	mockGroups = false;
	// With no fetcher, fetchGroup calls the business object's own fetchGroup instead.
	if(lookupGroupFetcher==null) {
		usingFetcher = false;
	}
	setWait(true);

	this.format = format;
	setTitle(translate(format+"Title"));

	int highlight = initialSelection;
	// A null firstBusinessObject starts at the beginning of the data; otherwise the page starts
	// just after the records that come before it. A false result leaves the dialog hidden.
	if (fetchStartingBusinessObjectGroup(firstBusinessObject)) {
		// Search is enabled only for this source, since doSearch always refetches from the
		// business object.
		lookupList.getSearchButton().setEnabled(true);
		setModal(true);
		showDialog(highlight);
		return true;
	} else {
		return false;
	}

}
/**
 * Shows the results of a query, fetched in groups.
 * @return boolean false if unsuccessful
 */
public boolean showDataList(IGenericLookup queryLookup, QQuery qQuery, String format, int initialSelection) {
	this.queryLookup = queryLookup;
	this.query = qQuery;
	mockGroups = false;
	// The query path never goes through fetchGroup.
	usingFetcher = false;
	setWait(true);

	this.format = format;
	setTitle(translate(format+"Title"));

	int highlight = initialSelection;
	// Offset 0 loads the first page; the dialog is shown only if the query returned at least one
	// row.
	if (fetchQueryGroup(0)) {
		lookupList.getSearchButton().setEnabled(false);
		setModal(true);
		showDialog(highlight);
		return true;
	} else {
		return false;
	}

}

/**
 * Shows with row 0 selected and leaves modality unchanged.
 */
public void showDialog() {
	showDialog(0);
}

protected void showDialog(int initialSelection) {
	// These listeners are removed and then added on every show, so each is registered once.
	lookupList.removeButtonActionListener(actionMonitor);
	lookupList.removeButtonKeyListener(keyMonitor);
	lookupList.removeActionListener(actionMonitor);
	lookupList.removeKeyListener(keyMonitor);
	removeFocusListener(focusMonitor);
	removeKeyListener(keyMonitor);
	lookupList.addButtonActionListener(actionMonitor);
	lookupList.addButtonKeyListener(keyMonitor);
	lookupList.addActionListener(actionMonitor);
	lookupList.addKeyListener(keyMonitor);
	addFocusListener(focusMonitor);
	addKeyListener(keyMonitor);

	// Button images, font and colour are applied here on each show, so setter calls made between
	// shows take effect at the next show.
	setWait(false);
	setUpButtons();
	lookupList.setBackgroundImageFile(gridImageName);
	getContentPane().setBackground(bgColor);

	Component oldFocusOwner = GlobalFocusMonitor.getFocusOwner();

	// Clears any selection left from an earlier show before the dialog becomes visible.
	value = null;
	lookupList.setRefresh(true);
	setSize(dialogSize);
	
	// Height needed is rows times row height plus heightValue, with row 0's height standing for
	// every row. For example, 20 rows of 16 pixels plus 108 gives 428.
	int lines = lookupList.getTable().getRowCount();
	int rowHeight = (int)lookupList.getTable().getCellRect(0, 0, true).getHeight();
	int heightRequired = (lines * rowHeight) + heightValue;
	
	// The owning window's bounds limit and centre the dialog.
	Container parent = window;
	
	String hash = (String)panel.getFromDataHashtable("inputField");

	//	which lookup style should be used ?
	//
	//	0) No invoker component due to (invoker == null)
	// 	1) invoker component is a VEditableGrid
	//	2) invoker component is something else
	if(invoker==null)	{
		//	Style 0: the dialog is centred over the parent window.
		if (heightRequired > 600) {
			// Caps the height at 600 pixels before centring.
			heightRequired = 600;
		}

		setSize((int)dialogSize.getWidth(),heightRequired);

		// Position the dialog over the middle of its parent container
		int x = 0;
		int y = 0;
		if(parent!=null){
			Rectangle componentBounds = parent.getBounds();
			
			// If the dialog is taller than the window plus 10 pixels, it shrinks to the window
			// height minus 10. A 428 pixel dialog over a 400 pixel window becomes 390.
			if (heightRequired > componentBounds.height + 10) {
				heightRequired = componentBounds.height - 10;
				setSize((int)dialogSize.getWidth(),heightRequired);
			}
			
			// Centres on the window: for a window at (100,50) of 800 by 600 and a dialog 300 wide
			// and 428 high, x = 100+400-150 = 350 and y = 50+300-214 = 136.
			x = componentBounds.x + componentBounds.width/2 - dialogSize.width/2;
			y = componentBounds.y + componentBounds.height/2 - heightRequired/2;

			// Clamped so the dialog never starts left of or above the screen origin.
			if (x < 0) x = 0;
			if (y < 0) y = 0;		
		}

		setLocation(x, y);

		// The dialog is modal on the showDataList paths, so setVisible blocks until it is
		// disposed; blocking input is turned off and focus restored only after it closes.
		setFalseModal(true);
		VFocusRequester.requestFocus(lookupList.getComponent());
		lookupList.setCurSel(initialSelection);
		setVisible(true);
		setFalseModal(false);

		// Gives focus back to the component that owned it before the dialog opened.
		GlobalFocusMonitor.requestWindowFocus(oldFocusOwner);
	}else if("com.cytelin.ui.grids.VEditableGrid".equals(invoker.getClass().getName())){
		//	Style 1: the dialog is placed below (or above) the selected row of the grid,
		//	at the left edge of the parent window.

		int originalHeight = heightRequired;
		Insets ins = this.getInsets(); // border size
		// Temporary size only; the final size and location are set after placement.
		setSize(ins.left + ins.right + 200, ins.top + ins.bottom + 220);


		//	find the invoker's actual position by adding up its parents' locations
		Point point = invoker.getLocation();
		int x = point.x;
		int y = point.y;

		Component invParent = invoker.getParent();
		IVEditableGrid editableGrid = (IVEditableGrid)invoker;

        while(invParent!=null) {
        	point = invParent.getLocation();
        	x=x+point.x;
        	y=y+point.y;
			invParent = invParent.getParent();              
        }

        // Moves y to the bottom edge of the invoker.
        y=y+invoker.getSize().height;

		Dimension d = invoker.getToolkit().getScreenSize(); 
		int screenHeight = d.getSize().height;

		Rectangle componentBounds = null;
		if(parent!=null){
				componentBounds = parent.getBounds();
		}
		// The fit test below compares against the parent window's height.
		int compHeight = componentBounds.height;

		// The dialog lines up with the parent window's left edge rather than with the invoker.
		x = parent.getX();
		if (x < 0) x = 0;
		
		// Row height, selected row, row margin and the header height of column 1 of the grid's
		// table.
		int rh = editableGrid.getTable().getRowHeight();
		int rs = editableGrid.getTable().getSelectedRow();
		int rm = editableGrid.getTable().getRowMargin();

		int rhh = editableGrid.getTable().getTableHeader().getHeaderRect(1).height;

        // Bottom of the selected row inside the table, clamped to the scroll pane's visible height
        // minus the header. With 20 pixel rows and row 4 selected this is 100; a 200 pixel pane
        // with a 25 pixel header allows up to 175.
        int rowIndex = rs+1;
		int rowPixelOffset =  rowIndex*rh;

		if(rowPixelOffset > editableGrid.getScrollPane().getBounds().height-rhh) {			
			rowPixelOffset = editableGrid.getScrollPane().getBounds().height-rhh; 
		}

		// Adding margin and header, then subtracting the grid height, moves y from the grid's
		// bottom to the selected row's bottom. A grid ending at 500, 300 pixels high, with
		// 100+1+25 = 126 gives y = 326.
		int rowBottom = rowPixelOffset + rm + rhh;
		y=y+rowBottom-editableGrid.getHeight();
        
		// If the dialog does not fit below and y is in the lower half, it goes above: the height
		// becomes y minus one row, capped at the original, and y moves up by that height plus a
		// row. With height 600, y 400, rows of 20 and 428 required, the height becomes 380 and y
		// becomes 0.
		if (heightRequired > compHeight - y) { // Does the Lookup list fit below?
			
	     	if (y > compHeight / 2) {
				// place the lookup above the position determined
     			heightRequired = y - rh;
     			if (heightRequired > originalHeight) heightRequired = originalHeight;
     			y = y - (heightRequired + (rh));
			}
			else {
    			// cannot be moved, so make it smaller
    			heightRequired = compHeight - y;
    		}
    	}

		// Caps the height at 600 minus a row and pushes y down by the excess so the bottom edge
		// stays in place; 650 with 20 pixel rows moves y down by 70 and leaves 580.
		if (heightRequired > 600 - rh) {
			y=y + heightRequired - 600 + rh;
    		heightRequired = 600 - rh;
		}

		editableGrid.getTable().getSelectedColumn();

		// Only the height varies with placement; the width is always dialogSize's.
		setLocation(x, y);
		setSize((int)dialogSize.getWidth(), heightRequired);

		setFalseModal(true);
		VFocusRequester.requestFocus(lookupList.getComponent());
		lookupList.setCurSel(initialSelection);
		setVisible(true);
		setFalseModal(false);

		GlobalFocusMonitor.requestWindowFocus(oldFocusOwner);
		
	}else{
		//	Style 2: the dialog is placed below (or above) the invoker,
		//	at the left edge of the parent window.

		int originalHeight = heightRequired;
		Insets ins = this.getInsets(); // border size
		// Temporary size only; the final size is set after placement.
		setSize(ins.left + ins.right + 200, ins.top + ins.bottom + 220);

		//	find the invoker's actual position by adding up its parents' locations
		Point point = invoker.getLocation();
		int x = point.x;
		int y = point.y;

		Component invParent = invoker.getParent();

        while(invParent!=null) {
        	point = invParent.getLocation();
        	x=x+point.x;
        	y=y+point.y;
			invParent = invParent.getParent();              
        }

        // Moves y to the bottom edge of the invoker, whose position has now been summed up to
        // screen coordinates.
        y=y+invoker.getSize().height;

		Dimension d = invoker.getToolkit().getScreenSize(); 
		int screenHeight = d.getSize().height;
		int parentOffsetY = (y-parent.getY());
		Rectangle componentBounds = null;
		if(parent!=null){
			componentBounds = parent.getBounds();
		}
		int compHeight = componentBounds.height;

		// Same test as for a grid but with a fixed 25 pixel gap: placed above with height y-25
		// capped at the original, or shrunk to the space below.
		if (heightRequired > compHeight - y) { // Does the Lookup list fit below?
     
			if (y > compHeight / 2) {
				// place the lookup above the position determined
     			heightRequired = y - 25;
     			if (heightRequired > originalHeight) heightRequired = originalHeight;
     			y = y - (heightRequired + 25);
			} else {
    			// cannot be moved, so make it smaller
    			heightRequired = compHeight - y;
    		}
    	}

		x = parent.getX();
		if (x < 0) x = 0;
		int y2 = 0;
		// If placing above pushed the top off screen, the part above 0 is cut off; y of -30 with
		// height 300 gives y 0 and height 270.
		if(y<0) {
			y2 = 0-y;
			heightRequired = heightRequired - y2;
			y = 0;
		}

		// Caps the height at 600 and moves y down by the excess so the bottom edge stays in place.
		if (heightRequired > 600) {
			y=y+heightRequired-600; 
    		heightRequired = 600;
		}

		setSize((int)dialogSize.getWidth(), heightRequired);
		setLocation(x, y);

		setFalseModal(true);
		VFocusRequester.requestFocus(lookupList.getComponent());
		lookupList.setCurSel(initialSelection);	
		setVisible(true);
		setFalseModal(false);

		GlobalFocusMonitor.requestWindowFocus(oldFocusOwner);
	}

}

/**
 * Styles all nine list buttons, including the add and delete buttons the constructor hides.
 */
private void setUpButtons() {
	setUpButton(lookupList.getAddButton());
	setUpButton(lookupList.getDeleteButton());
	setUpButton(lookupList.getFirstButton());
	setUpButton(lookupList.getLastButton());
	setUpButton(lookupList.getNextButton());
	setUpButton(lookupList.getPreviousButton());
	setUpButton(lookupList.getSearchButton());
	setUpButton(lookupList.getSelectButton());
	setUpButton(lookupList.getCancelButton());
}

private void setUpButton(IVButton button) {
	// Image names are set even when null; font and colour are only changed when they were given.
	button.setUpImage(buttonUpImageName);
	button.setUpFocusImage(buttonUpFocusImageName);
	button.setDownImage(buttonDownImageName);
	button.setDisabledImage(buttonDisabledImageName);

	if(buttonTextFont!=null) {
		button.setFont(buttonTextFont);
	}
	if(buttonTextColor!=null) {
		button.setForeground(buttonTextColor);
	}
		
}
/**
 * These column setters pass straight through to the list and are meant to be called before a page
 * is shown.
 */
public void setHeaders(String headers) {
	lookupList.setHeaders(headers);
}
public void setCols(int cols) {
	lookupList.setCols(cols);
}
public void setHeader(int col, String header) {
	lookupList.setHeader(col, header);
}
public void setColWidth(int col, int width) {
	lookupList.setColWidth(col, width);
}
public Component getComponent() {
	return this;
}
public IGridTable getTable() {
	return lookupList.getTable();
}
public IVLookupList getLookupList() {
	return lookupList;
}
/**
 * Return the newly selected value.
 */
public IData getSelectedData() {
	return value;
}
/**
 * Stores the object, such as a Device, responsible for invoking this component.
 */
public void setCaller(Object newCaller) {
	caller = newCaller;
}
/**
 * Returns the object, such as a Device, responsible for invoking this component.
 */
public Object getCaller() {
	return caller;
}
/**
 * Read at each page fetch, so a change moves the next page boundary; query offsets and in-memory
 * indices both step by it.
 */
public void setGroupSize(int i) {
	groupSize = i;
}

public int getGroupSize() {
	return groupSize;
}

/**
 * Matches the event source by identity. Navigation goes to the in-memory, query or business object
 * fetch, in that order of precedence.
 */
public class ActionMonitor implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Cancel matches none of the branches below, so only dispose runs and value stays null.
		if (source == lookupList.getCancelButton()) {
			dispose();
		}
		
		if (source == lookupList.getSelectButton()) {
			value = lookupList.getSelectedData();
			dispose();
		} else if (source == lookupList.getSearchButton()) {
			doSearch();
		} else if (source == lookupList.getNextButton()) {
			if (mockGroups) {
				fetchNextGroup();
			} else if (queryLookup != null) {
				// The next query page starts one row past the last shown row.
				fetchQueryGroup(queryLastIndex+1);
			} else {
				fetchNextBusinessObjectGroup();
			}
		} else if (source == lookupList.getPreviousButton()) {
			if (mockGroups) {
				fetchPreviousGroup();
			} else if (queryLookup != null) {
				// The offset may go negative; fetchQueryGroup then fetches a short first page. A
				// first index of 5 with groupSize 20 gives -15, which fetches rows 0-4.
				fetchQueryGroup(queryFirstIndex-groupSize);
			} else {
				fetchPreviousBusinessObjectGroup();
			}
		} else if (source == lookupList.getFirstButton()) {
			if (mockGroups) {
				fetchFirstGroup();
			} else if (queryLookup != null) {
				fetchQueryGroup(0);
			} else {
				fetchFirstBusinessObjectGroup();
			}
		} else if (source == lookupList.getLastButton()) {
			if (mockGroups) {
				fetchLastGroup();
			} else if (queryLookup != null) {
				fetchLastQueryGroup();
			} else {
				fetchLastBusinessObjectGroup();
			}
		} else if (source == lookupList){
			value = lookupList.getSelectedData();
			dispose();
		}
	}
}
	
/**
 * Prompts for a search string through the MessageBox service and refetches the first business
 * object page with the tokens as filters. Blocking input is lifted during the prompt so the prompt
 * can receive keys and clicks, then put back.
 */
protected void doSearch() {
	try {
		IMessageBox messageBox = (IMessageBox) ServiceManagerFactory.findServiceManager(getContext()).getServiceObject("MessageBox"); //$NON-NLS-1$
		setFalseModal(false);
		int result = messageBox.showMessage("EnterSearchString", "PatternSearch", IMessageBox.INPUT, this); //$NON-NLS-1$ //$NON-NLS-2$
		setFalseModal(true);
		// A result of 8 (OK) means the prompt was accepted. Any other result leaves the search
		// strings and the current page unchanged.
		if (result == 8) {
			Object inputValue = messageBox.getInputValue();
			// Empty or null input clears the filter, so the refetch shows every record again.
			if (inputValue == null || inputValue.toString().length() <= 0) {
				searchStrings = null;
			} else {
				// Splits on whitespace, so "red large" becomes the two filters "red" and "large".
				StringTokenizer tokenizer = new StringTokenizer(inputValue.toString());
				searchStrings = new String[tokenizer.countTokens()];
				for (int i = 0; i < searchStrings.length; i++) {
					searchStrings[i] = tokenizer.nextToken();
				}
			}
			fetchFirstBusinessObjectGroup();
		}				
	} catch (VException ve) {
		// A VException is logged at level 4 and the shown page is left as it was.
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching lookup dialog: " + ve.getMessage()); //$NON-NLS-1$
		ve.printStackTrace(System.out);
		return;
	}

}
protected void fetchNextGroup() {
	// Gather together the next swathe of data elements.
	if (resultsIndex+groupSize < allResults.size()) {
		currentResults.removeAllElements();
		lookupList.getFirstButton().setEnabled(true);
		lookupList.getPreviousButton().setEnabled(true);
		resultsIndex += groupSize;	
		for (int i = resultsIndex; i < resultsIndex+groupSize; i++) {
			if (i < allResults.size()) {
				currentResults.addElement(allResults.elementAt(i));
			}
		}
	}
	// Button state is recomputed even when the page did not move.
	if (resultsIndex+groupSize >= allResults.size()) {
		lookupList.getNextButton().setEnabled(false);
		lookupList.getLastButton().setEnabled(false);
	} else {
		lookupList.getNextButton().setEnabled(true);
		lookupList.getLastButton().setEnabled(true);
	}

	lookupList.showDataList(currentResults, format);
	lookupList.setCurSel(0);	
}
protected void fetchLastGroup() {
	lookupList.getFirstButton().setEnabled(true);
	lookupList.getPreviousButton().setEnabled(true);
	lookupList.getNextButton().setEnabled(false);
	lookupList.getLastButton().setEnabled(false);

	currentResults.removeAllElements();
	// Takes the last groupSize items, so pages after this one may not line up with multiples of
	// groupSize: 45 items with groupSize 20 gives rows 25-44 and resultsIndex 25.
	for (int i = allResults.size()-groupSize; i < allResults.size(); i++) {
		currentResults.addElement(allResults.elementAt(i));
	}

	resultsIndex = allResults.size()-groupSize;
	lookupList.showDataList(currentResults, format);
	// Highlights the last row of the page.
	lookupList.setCurSel(groupSize-1);
}
protected void fetchPreviousGroup() {
	currentResults.removeAllElements();
	lookupList.getNextButton().setEnabled(true);
	lookupList.getLastButton().setEnabled(true);

	// Steps back one page and clamps at 0: resultsIndex 25 becomes 5 (rows 5-24) and 15 becomes 0.
	resultsIndex -= groupSize;
	if (resultsIndex < 0) resultsIndex = 0;
	for (int i = resultsIndex; i < resultsIndex+groupSize; i++) {
		currentResults.addElement(allResults.elementAt(i));
	}

	if (resultsIndex == 0) {
		lookupList.getPreviousButton().setEnabled(false);
		lookupList.getFirstButton().setEnabled(false);
	} else {
		lookupList.getPreviousButton().setEnabled(true);
		lookupList.getFirstButton().setEnabled(true);
	}
	lookupList.showDataList(currentResults, format);
	lookupList.setCurSel(0);
}
protected void fetchFirstGroup() {
	lookupList.getFirstButton().setEnabled(false);
	lookupList.getPreviousButton().setEnabled(false);
	lookupList.getNextButton().setEnabled(true);
	lookupList.getLastButton().setEnabled(true);

	currentResults.removeAllElements();
	// Next and last are enabled without checking how much data follows the first page.
	resultsIndex = 0;
	for (int i = resultsIndex; i < resultsIndex+groupSize; i++) {
		currentResults.addElement(allResults.elementAt(i));
	}

	lookupList.showDataList(currentResults, format);	
	lookupList.setCurSel(0);
}

/**
 * With no marker the first page is fetched from the start. With a marker, a reverse fetch gets the
 * records before it, and the last element of that array is the marker for the forward fetch of the
 * current page; if nothing comes before, the forward fetch starts from the beginning. Returns
 * false on any fetch error or an empty current page.
 */
protected boolean fetchStartingBusinessObjectGroup(IBusinessObject marker) {
	if (marker == null) {
		lookupList.getFirstButton().setEnabled(false);
		lookupList.getPreviousButton().setEnabled(false);
		try {
			currentResultsArray = fetchGroup(businessObject, false, searchStrings, null);
		} catch (VException ve) {
			DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching first group of records: " + ve.getMessage()); //$NON-NLS-1$
			ve.printStackTrace(System.out);
			return false;
		}
		if (currentResultsArray == null || currentResultsArray.length == 0) {
			DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "No records to fetch!"); //$NON-NLS-1$
			return false;
		}		
	} else {
		try {
			previousResultsArray = fetchGroup(businessObject, true, searchStrings, marker);
		} catch (VException ve) {
			DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching starting group of records: " + ve.getMessage()); //$NON-NLS-1$
			ve.printStackTrace(System.out);
			return false;
		}
		IBusinessObject lastRecord = null;
		if (previousResultsArray == null || previousResultsArray.length == 0) {
			lookupList.getPreviousButton().setEnabled(false);
			lookupList.getFirstButton().setEnabled(false);
			// An empty page is stored as a zero-length array so later shifts never see null.
			previousResultsArray = new IBusinessObject[0];
		} else {
			lookupList.getPreviousButton().setEnabled(true);
			lookupList.getFirstButton().setEnabled(true);
			lastRecord = previousResultsArray[previousResultsArray.length-1];
		}
		try {
			currentResultsArray = fetchGroup(businessObject, false, searchStrings, lastRecord);
		} catch (VException ve) {
			DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching starting group of records after first group: " + ve.getMessage()); //$NON-NLS-1$
			ve.printStackTrace(System.out);
			return false;
		}
		if (currentResultsArray == null || currentResultsArray.length == 0) {
			DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "No records to fetch!"); //$NON-NLS-1$
			return false;
		}
	}
	try {
		// Fetches the following page now so that next and last are enabled only when more records
		// exist.
		nextResultsArray = fetchGroup(businessObject, false, searchStrings, currentResultsArray[currentResultsArray.length-1]);
	} catch (VException ve) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching next group of records after first group: " + ve.getMessage()); //$NON-NLS-1$
		ve.printStackTrace(System.out);
		return false;
	}
	if (nextResultsArray == null || nextResultsArray.length == 0) {
		lookupList.getNextButton().setEnabled(false);
		lookupList.getLastButton().setEnabled(false);
		nextResultsArray = new IBusinessObject[0];
	} else {
		lookupList.getNextButton().setEnabled(true);
		lookupList.getLastButton().setEnabled(true);
	}

	lookupList.showDataList(currentResultsArray, format);
	lookupList.setCurSel(0);	
	return true;
}

protected void fetchNextBusinessObjectGroup() {
	lookupList.getFirstButton().setEnabled(true);
	lookupList.getPreviousButton().setEnabled(true);
	// Shifts the window forward one page; the new next page is fetched from the last record of the
	// page that has just become current.
	previousResultsArray = currentResultsArray;
	currentResultsArray = nextResultsArray;
	try {
		nextResultsArray = fetchGroup(businessObject, false, searchStrings, currentResultsArray[currentResultsArray.length-1]);
	} catch (VException ve) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching next group of records: " + ve.getMessage()); //$NON-NLS-1$
		ve.printStackTrace(System.out);
		return;
	}
	// Empty means the end has been reached; the zero-length array keeps the next shift from seeing
	// null.
	if (nextResultsArray == null || nextResultsArray.length == 0) {
		lookupList.getNextButton().setEnabled(false);
		lookupList.getLastButton().setEnabled(false);
		nextResultsArray = new IBusinessObject[0];
	} else {
		lookupList.getNextButton().setEnabled(true);
		lookupList.getLastButton().setEnabled(true);
	}

	lookupList.showDataList(currentResultsArray, format);
	lookupList.setCurSel(0);
}

protected void fetchPreviousBusinessObjectGroup() {
	lookupList.getLastButton().setEnabled(true);
	lookupList.getNextButton().setEnabled(true);

	// Shifts the window back one page; the new previous page is a reverse fetch from the first
	// record of the page that has just become current.
	nextResultsArray = currentResultsArray;
	currentResultsArray = previousResultsArray;
	try {
		previousResultsArray = fetchGroup(businessObject, true, searchStrings, currentResultsArray[0]);
	} catch (VException ve) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching previous group of records: " + ve.getMessage()); //$NON-NLS-1$
		ve.printStackTrace(System.out);
		return;
	}
	if (previousResultsArray == null || previousResultsArray.length == 0) {
		lookupList.getPreviousButton().setEnabled(false);
		lookupList.getFirstButton().setEnabled(false);
		previousResultsArray = new IBusinessObject[0];
	} else {
		lookupList.getPreviousButton().setEnabled(true);
		lookupList.getFirstButton().setEnabled(true);
	}

	lookupList.showDataList(currentResultsArray, format);
	lookupList.setCurSel(0);
}

protected void fetchFirstBusinessObjectGroup() {
	lookupList.getFirstButton().setEnabled(false);
	lookupList.getPreviousButton().setEnabled(false);

	try {
		// A null marker starts from the beginning, using the current searchStrings as filters.
		currentResultsArray = fetchGroup(businessObject, false, searchStrings, null);
	} catch (VException ve) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching first group of records: " + ve.getMessage()); //$NON-NLS-1$
		ve.printStackTrace(System.out);
		return;
	}
	if (currentResultsArray == null || currentResultsArray.length == 0) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "No records to fetch!"); //$NON-NLS-1$
		return;
	}
	try {
		nextResultsArray = fetchGroup(businessObject, false, searchStrings, currentResultsArray[currentResultsArray.length-1]);
	} catch (VException ve) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching next group of records after first group: " + ve.getMessage()); //$NON-NLS-1$
		ve.printStackTrace(System.out);
		return;
	}
	if (nextResultsArray == null || nextResultsArray.length == 0) {
		lookupList.getNextButton().setEnabled(false);
		lookupList.getLastButton().setEnabled(false);
		nextResultsArray = new IBusinessObject[0];
	} else {
		lookupList.getNextButton().setEnabled(true);
		lookupList.getLastButton().setEnabled(true);
	}

	// There is nothing before the first page, so the previous page is cleared.
	previousResultsArray = new IBusinessObject[0];

	lookupList.showDataList(currentResultsArray, format);
	lookupList.setCurSel(0);
}

protected void fetchLastBusinessObjectGroup() {
	lookupList.getLastButton().setEnabled(false);
	lookupList.getNextButton().setEnabled(false);
	lookupList.getFirstButton().setEnabled(true);
	lookupList.getPreviousButton().setEnabled(true);

	try {
		// A reverse fetch with a null marker gives the final page; the page before it is a reverse
		// fetch from its first record.
		currentResultsArray = fetchGroup(businessObject, true, searchStrings, null);
	} catch (VException ve) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching last group of records: " + ve.getMessage()); //$NON-NLS-1$
		ve.printStackTrace(System.out);
		return;
	}
	if (currentResultsArray == null || currentResultsArray.length == 0) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "No records to fetch!"); //$NON-NLS-1$
		return;
	}
	try {
		previousResultsArray = fetchGroup(businessObject, true, searchStrings, currentResultsArray[0]);
	} catch (VException ve) {
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching previous group of records before last group: " + ve.getMessage()); //$NON-NLS-1$
		ve.printStackTrace(System.out);
		return;
	}

	// There is nothing after the last page.
	nextResultsArray = new IBusinessObject[0];

	lookupList.showDataList(currentResultsArray, format);
	lookupList.setCurSel(0);
}

/**
 * Routes to the fetcher, which also receives the panel, or to the business object itself,
 * depending on usingFetcher.
 */
public IBusinessObject[] fetchGroup(IBusinessObject bObject, boolean reverse, String[] filters, IBusinessObject markerBObject) throws VException {
	if (usingFetcher) {
		return lookupGroupFetcher.fetchGroup(bObject, reverse, filters, markerBObject, panel);
	} else {
		return bObject.fetchGroup(markerBObject, reverse, filters);
	}
}

protected void fetchLastQueryGroup() {
	try {
		// Fetch all records from the last shown one on, to find how many there are.
		query.setOffset(queryLastIndex);
		query.setMaxRecords(0);
		Vector results = queryLookup.rawFetchQuery(query);

		// Start of the last full page. If queryLastIndex is 39 and 25 rows come back from there,
		// then 25+39-20 = 44, so rows 44-63 are shown.
		int index = results.size()+queryLastIndex-groupSize;
		fetchQueryGroup(index);
	} catch (PosException pe) {
		// A PosException is logged and the shown page is left as it was.
		DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching a group of records");			 //$NON-NLS-1$
	}
}

protected boolean fetchQueryGroup(int index) {
	try {
		// A negative index means a short page that starts at 0; -15 with groupSize 20 asks for 5
		// rows.
		if (index < 0) {
			query.setOffset(0);
			query.setMaxRecords(groupSize+index);
		} else {
			query.setOffset(index);
			query.setMaxRecords(groupSize);
		}

		Vector results = queryLookup.rawFetchQuery(query);

		// An empty result returns false before the indices or the list are changed.
		if (results.isEmpty()) {
			return false;
		} else {
			// An index of 0 or less always records the page as starting at row 0.
			if (index > 0) {
				queryFirstIndex = index;
				queryLastIndex = index+results.size()-1;
			} else {
				queryFirstIndex = 0;
				queryLastIndex = results.size()-1;
			}

			// Each neighbour test fetches one row, just before the page and just after it, to
			// decide the button states.
			query.setMaxRecords(1);

			// A page starting at row 0 has nothing before it.
			if (index < 1) {
				lookupList.getFirstButton().setEnabled(false);
				lookupList.getPreviousButton().setEnabled(false);
			} else {
				query.setOffset(index-1);
				Vector testResults = queryLookup.rawFetchQuery(query);
				if (testResults.isEmpty()) {
					lookupList.getFirstButton().setEnabled(false);
					lookupList.getPreviousButton().setEnabled(false);
				} else {
					lookupList.getFirstButton().setEnabled(true);
					lookupList.getPreviousButton().setEnabled(true);
				}
			}

			// The row after the last shown one decides whether next and last stay enabled.
			query.setOffset(queryLastIndex+1);
			Vector testResults = queryLookup.rawFetchQuery(query);
			if (testResults.isEmpty()) {
				lookupList.getLastButton().setEnabled(false);
				lookupList.getNextButton().setEnabled(false);
			} else {
				lookupList.getLastButton().setEnabled(true);
				lookupList.getNextButton().setEnabled(true);
			}
		}

		lookupList.showDataList(results, format);
		lookupList.setCurSel(0);
	} catch (PosException pe) {
	DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while fetching a group of records");			 //$NON-NLS-1$
		return false;
	}	

	return true;
}
/**
 * One instance listens on the list, its buttons and the dialog. Escape closes the dialog, ctrl-tab
 * moves focus and Enter clicks the focused button.
 */
public class KeyMonitor extends KeyAdapter {
	private KeyEvent lastEvent = null;
		 
	/**
	 * Invoked when a key has been released.
	 */
	public void keyReleased(KeyEvent e) {
		// Escape.
		if (27 == e.getKeyCode()) {
			dispose();
		} else if (9 == e.getKeyCode() && (e.getModifiers() & e.CTRL_MASK) == e.CTRL_MASK) {
			// The same KeyEvent object can reach this monitor through more than one registration;
			// comparing by identity makes one key release move focus only one step.
			if (e!=lastEvent) {
				// Move focus manually to the next enabled component for ctrl-tab.
				JComponent comp = getFocusComponent();
				JComponent nextComp = (JComponent)comp.getNextFocusableComponent();
				// Skips disabled components and stops if the walk comes back to where it began.
				while (!nextComp.isEnabled() && nextComp!=comp)
					nextComp = (JComponent)nextComp.getNextFocusableComponent();			
				GlobalFocusMonitor.setFocusOwner(nextComp);
			} 
			lastEvent = e;
		} else if (e.getKeyCode()==e.VK_ENTER) {
			JComponent comp = getFocusComponent();			
			// Enter clicks a focused, enabled button, held down for 100 ms; anywhere else Enter
			// does nothing here.
			if (comp!=null && comp instanceof JButton && comp.isEnabled()) {
				((JButton)comp).doClick(100);				
			}
		}
	 }
	 
	 private JComponent getFocusComponent() {
			// Returns the focused component after the lookup list, or the lookup list itself.
			JComponent comp = (JComponent)lookupList.getNextFocusableComponent();
			// Walks the focus chain from the list until it finds a component with focus or arrives
			// back at the list.
			while (comp!=null && !comp.hasFocus() && comp!=lookupList)
				comp = (JComponent)comp.getNextFocusableComponent();
			return (lookupList!=comp && comp!=null)?comp:(JComponent)lookupList;
	}
}
public class FocusMonitor extends FocusAdapter {
	/**
	 * Invoked when the component gains focus.
	 */
	public void focusGained(FocusEvent e) {
		// Passes focus on the dialog itself to the list, so keys reach the list and its monitors.
		lookupList.requestFocus();
	}
}
	
/**
 * Blocks input to components outside this dialog while it is shown.
 */
protected void setFalseModal(boolean set) {
	// A repeated true keeps the existing ModalFixer instead of registering a second one; false
	// unregisters it and clears the field.
	if (set) {
		if (modalFixer == null) {
			modalFixer = new ModalFixer();
			KeyboardHook.addKeyListener(modalFixer);
			KeyboardHook.addMouseListener(modalFixer);
			KeyboardHook.addFocusListener(modalFixer);
		}
	} else {
		KeyboardHook.removeKeyListener(modalFixer);
		KeyboardHook.removeMouseListener(modalFixer);
		KeyboardHook.removeFocusListener(modalFixer);
		modalFixer = null;
	}


}

private void setWait(boolean wait) {
	if (wait) {
		// The wait cursor is set on the parent as well as the dialog so that it shows over both.
		if(this.getParent() != null) {
		    this.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	} else {
		if(this.getParent() != null) {
		    this.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
/**
* Translate a string.
*/
private String translate(String string) {
	// Returns the key unchanged when there is no name or when either manager cannot be found; the
	// managers are looked up once and then cached.
	if (string == null) return null;

	if (getName() == null) return string;

	if (formatManager == null)
		formatManager = FormatManagerFactory.findFormatManager(getContext());
		
	if (languageManager == null)
		languageManager = LanguageManagerFactory.findLanguageManager(getContext());
		
	if (formatManager != null && languageManager != null) {
		// The dialog's name serves as the device name, combined with the key and the current
		// language information.
		return formatManager.getOutputJob(getName(), string, languageManager.getLangInfo(null)).toString();
		}
	else 
		return string;
}
	
	/**
	 * Installed on the KeyboardHook: key events from outside the dialog are consumed, mouse events
	 * are consumed unless they fall over an allowed component, and focus that moves outside is
	 * pulled back.
	 */
	public class ModalFixer implements KeyListener, MouseListener, FocusListener {
	    private Component lastFocusOwner;

	    public void keyTyped(KeyEvent e) {
		    if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent())) {
				e.consume();
			}
	    }

	    public void keyPressed(KeyEvent e) {
		    if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent())) {
				e.consume();
			}
	    }

	    public void keyReleased(KeyEvent e) {
		   if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent())) {
				e.consume();
			}
	    }

	    public void mouseClicked(MouseEvent e) {
		    if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent())) {
		    	if(!componentAt(e, componentsAllowedWhenModal))
		    		e.consume();

			}
	    }

	    public void mousePressed(MouseEvent e) {
		    if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent())) {
		    	if(!componentAt(e, componentsAllowedWhenModal))
		    		e.consume();

			}
	    }

	    public void mouseReleased(MouseEvent e) {
		    if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent())) {
		    	if(!componentAt(e, componentsAllowedWhenModal))
		    		e.consume();

			}
	    }

	    public void mouseEntered(MouseEvent e) {
		    if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent())) {
		    	if(!componentAt(e, componentsAllowedWhenModal))
		    		e.consume();

	        }
	    }

	    public void mouseExited(MouseEvent e) {
		    if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent())) {
		    	if(!componentAt(e, componentsAllowedWhenModal))
		    		e.consume();
		    }
	    }

	    public void focusGained(FocusEvent e) {
	        // Sends focus back to the last component inside the dialog that lost it, and does
	        // nothing until one has.
	        if (VLookupDialogBase.this != e.getComponent() && !VLookupDialogBase.this.isAncestorOf(e.getComponent()) && lastFocusOwner != null) lastFocusOwner.requestFocus();
	    }

	    public void focusLost(FocusEvent e) {
	        // Records the component inside the dialog as the target for pulling focus back.
	        if (VLookupDialogBase.this == e.getComponent() || VLookupDialogBase.this.isAncestorOf(e.getComponent())) lastFocusOwner = e.getComponent();
	    }

		private boolean componentAt(MouseEvent e, Vector toCheck) {
			
			// Converts the event point to screen coordinates: a source at (100,200) with a point
			// of (5,10) gives (105,210), which is then tested against each allowed component's
			// on-screen bounds.
			Point sourcePoint = e.getComponent().getLocationOnScreen();
			Point p = e.getPoint();
			p.translate(sourcePoint.x, sourcePoint.y);

			for (int i=0; i<toCheck.size(); i++) {
				Component c = (Component)toCheck.elementAt(i);
				Point onScreen = c.getLocationOnScreen();
				Dimension size = c.getSize();
				Rectangle rect = new Rectangle();
				rect.setLocation(onScreen);
				rect.setSize(size);
				if (rect.contains(p)) return true;
			}
			return false;
		}
	}
	public Color getBgColor() {
	return bgColor;
}
	public void setBgColor(Color bgColor) {
	// Applied to the content pane at the next show.
	this.bgColor = bgColor;
}
	public void setGridImageName(String gridImageName) {
		this.gridImageName = gridImageName;
	}
	public String getGridImageName() {
		return gridImageName;
	}
	public void setImage(Bitmap image) {
	this.image = image;
}
	public Bitmap getImage() {
	return image;
}
	public void setButtonUpImageName(String buttonUpImageName) {
	this.buttonUpImageName = buttonUpImageName;
}
	public String getButtonUpImageName() {
	return buttonUpImageName;
}
	public void setButtonDownImageName(String buttonDownImageName) {
	this.buttonDownImageName = buttonDownImageName;
}
	public String getButtonDownImageName() {
	return buttonDownImageName;
}
	public void setButtonUpFocusImageName(String buttonUpFocusImageName) {
	this.buttonUpFocusImageName = buttonUpFocusImageName;
}
	public String getButtonUpFocusImageName() {
	return buttonUpFocusImageName;
}
	public void setButtonDisabledImageName(String buttonDisabledImageName) {
	this.buttonDisabledImageName = buttonDisabledImageName;
}
	public String getButtonDisabledImageName() {
	return buttonDisabledImageName;
}
	public Font getButtonTextFont() {
		return buttonTextFont;
	}
	public void setButtonTextFont(Font buttonTextFont) {
		this.buttonTextFont = buttonTextFont;
	}
	public Color getButtonTextColor() {
		return buttonTextColor;
	}
	public void setButtonTextColor(Color buttonTextColor) {
		this.buttonTextColor = buttonTextColor;
	}

	/**
	 * The list is read at each mouse event, so changes take effect while the dialog is shown;
	 * adding the same component twice needs two removals, because each removal drops only the
	 * first match.
	 */
	public void addComponentAllowedWhenModal(Component component) {
		componentsAllowedWhenModal.addElement(component);
	}
	public boolean removeComponentAllowedWhenModal(Component component) {
		return componentsAllowedWhenModal.removeElement(component);
	}
}
