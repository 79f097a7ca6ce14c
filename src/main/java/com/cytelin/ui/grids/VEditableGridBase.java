/*
 * Builds a Swing panel holding an editable table in a scroll pane, with a row of nine command
 * buttons and any extra buttons below it. Per-column settings are kept in vectors indexed by
 * column and are pushed into renderers and editors by the inner GridTable as each cell is painted
 * or opened for editing. Selection changes flow from the table's row and column selection models
 * through GridRowHandler into onSelChanged, which notifies cell listeners at once and
 * list-selection listeners only after a 750 ms quiet period. While a cell is edited, a custom
 * focus manager steers Tab and Enter to the next editable cell. When editing ends, the default
 * manager is restored and the grid re-checks its place in a shared mandatory list.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.base.VPanel;
import com.cytelin.ui.controls.VButton;
import com.cytelin.ui.controls.VCheckBox;
import com.cytelin.ui.controls.VLookup;
import com.cytelin.ui.event.VGridCellEvent;
import com.cytelin.ui.event.ValidateEvent;
import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IGridTable;
import com.cytelin.ui.iface.IKeyboard;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.INumericCell;
import com.cytelin.ui.iface.INumericEditor;
import com.cytelin.ui.iface.ITextCell;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVButtonCellEditor;
import com.cytelin.ui.iface.IVCellEditor;
import com.cytelin.ui.iface.IVCellRenderer;
import com.cytelin.ui.iface.IVCurrencyCellRenderer;
import com.cytelin.ui.iface.IVDateCellEditor;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVEditableTableModel;
import com.cytelin.ui.iface.IVNumericCellEditor;
import com.cytelin.ui.iface.IVNumericCellRenderer;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IValidator;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.listeners.IGridCellListener;
import com.cytelin.ui.util.GlobalFocusMonitor;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VDataFormatter;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface.IReplayRecording;
import uk.co.datafit.system.iface2.IConfigFileManager;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.iface2.IServiceManager;
import uk.co.datafit.system.util.ColorName;
import uk.co.datafit.system.util.FocusStack;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTimestamp;

public class VEditableGridBase extends JPanel implements IVEditableGrid, IReplayRecording {
	/**
	 * Format name last passed to setHeaders(String).
	 */
	protected String headerFormat;
	
	/**
	 * Shared by every grid; the constructor and both setHeaders methods apply it when it is not
	 * null.
	 */
	protected static Font defaultHeaderFont;
	
	/**
	 * Shared by every grid; setDefaultNegativeColor also forwards it to the currency and numeric
	 * renderer classes.
	 */
	protected static Color defaultNegativeColor;
	
	/**
	 * Header foreground saved when the grid is disabled, so re-enabling restores it; while it is
	 * null, re-enabling paints the header black.
	 */
	private Color enabledHeaderColor = null;
	
	private boolean mandatory = false;

	private IMandatoryList mandatoryList;

	/**
	 * One Boolean per column, padded with FALSE rather than null, because findMissingMandatoryCell
	 * and anyMandatoryColumns unbox each entry without a null check.
	 */
	private Vector mandatoryColumns = new Vector();
	
	/**
	 * Captured once when the class loads; deactivateFocusManager puts it back and each
	 * MyFocusManager delegates traversal to it.
	 */
	protected static FocusManager defaultFocusManager = FocusManager.getCurrentManager(); 

	private JScrollPane scrollPane;

	private IGridTable table;
	
	private IVEditableTableModel gridModel;
	
	/**
	 * Holds the current and previous row and column; the grid's getCurSel, getCurCol, getPrevSel
	 * and getPrevCol read from it.
	 */
	private GridRowHandler gridHandler;
	
	/**
	 * Created on first add; these listeners hear about a selection only once DelaySelectionHandler
	 * fires.
	 */
	private Vector listeners;
	
	/**
	 * Created on first add; notified at once on a selection change, again by the delayed handler,
	 * and on single mouse clicks.
	 */
	private Vector cellListeners;

	/**
	 * When true, prepareEditor attaches the focus, mouse and key hooks and installs
	 * MyFocusManager, and key presses move between cells or start editing.
	 */
	private boolean directEditMode = true;
	
	private IFormatManager formatManager = null;	
	
	private ILanguageManager languageManager = null;
	
	private MouseListener mouseHandler= new MouseHandler();
	
	/**
	 * Attached to each editing component so that every key release re-checks mandatory state and
	 * repaints the current row.
	 */
	private KeyListener keyHandler = new KeyMonitor();
	
	/**
	 * Every component that received extHandler, kept so removeMouseListeners can detach the
	 * listener from each of them.
	 */
	private Vector listenerTargets;
	
	private ExternalMouseHandler extHandler;
	
	private IVPanel panel = null;
	
	private String deviceName = null;
	
	/**
	 * This vector and the column vectors below are indexed by column and grown with null padding
	 * by their setters; their getters return null for any column past the end, and callers read
	 * null as not configured.
	 */
	private Vector columnNames = new Vector();
	
	private Vector validatorNames = new Vector();
	
	private Vector setServiceNames = new Vector();
	
	private Vector columnIntegers = new Vector();
	
	private Vector columnDecimals = new Vector();
	
	private Vector columnSigned = new Vector();
	
	private Vector columnShowPositiveSign = new Vector();
	
	private Vector columnMask = new Vector();
	
	private Vector columnMaxValue = new Vector();
	
	private Vector columnMinValue = new Vector();
	
	private Vector columnMaxLength = new Vector();
	
	private Vector columnMinLength = new Vector();
	
	private Vector columnEnablingFieldGroup = new Vector();
	
	private Vector columnExclusiveFieldGroup = new Vector();
	
	private Vector columnValidationDependentFieldGroup = new Vector();
	
	private Vector columnReadable = new Vector();
	
	private Vector columnWritable = new Vector();
	
	/**
	 * Alignments from the output format, appended in column order by setHeaders(String).
	 */
	protected Vector columnHeaderAlignment = new Vector();
	
	protected Vector columnAlignment = new Vector();
	
	private Color mandatoryBorderColour = null;
	
	private Color disabledMandatoryBorderColour = null;
	
	private Color fgColor = null;
	
	/**
	 * Foreground used for rows that the model reports as marked, in both renderers and editors.
	 */
	private Color fgColorMarked = Color.blue;
	
	/**
	 * Null leaves each numeric renderer's and editor's own trailing-minus setting untouched.
	 */
	private Boolean trailingMinus = null;
	
	/**
	 * When false, Enter inside the table is kept from JTable and only forwarded to key listeners
	 * as a release.
	 */
	private boolean useEnterForNextRow = false;
 	
	private boolean useDeleteAsClear = false;
 	
	protected String enablingFieldNames = null;
	
	protected boolean allEnablingFieldsRequired = true;
	
	/**
	 * Enables the grid while the watched text has content and disables it when that text is empty.
	 */
	protected IEmptyTextListener enablingEmptyTextListener = new EnablingEmptyTextListener();

	private IEnablingFieldGroup enablingFieldGroup = null;
	
	protected JPanel buttonPane = null;
	
	private IVButton addButton = null; 
	
	private IVButton deleteButton = null;
	
	private IVButton firstButton = null; 
	
	private IVButton previousButton = null;
	
	private IVButton searchButton = null; 
	
	private IVButton nextButton = null;
	
	private IVButton lastButton = null;
	
	private IVButton selectButton = null; 
	
	private IVButton cancelButton = null;
	
	private IVButton[] extraButtons = null;

	/**
	 * These flags only control button visibility; the matching setters show or hide the buttons.
	 */
	private boolean addButtonRequired = true;
		
	private boolean deleteButtonRequired = true;
	
	private boolean navigationRequired = true;
	
	private boolean searchButtonRequired = true;
	
	private boolean selectButtonRequired = true;
	
	private boolean cancelButtonRequired = true;

	/**
	 * Snapshot of each button's enabled state, taken when the grid goes from enabled to disabled
	 * and reapplied when it is enabled again; until the first snapshot these defaults are used.
	 */
	private boolean addButtonEnabled = true;
	
	private boolean deleteButtonEnabled = false;
	
	private boolean firstButtonEnabled = false;
	
	private boolean previousButtonEnabled = false;
	
	private boolean searchButtonEnabled = false;
	
	private boolean nextButtonEnabled = false;
	
	private boolean lastButtonEnabled = false;
	
	private boolean selectButtonEnabled = false;
	
	private boolean cancelButtonEnabled = true;

	private boolean[] extraButtonsEnabled = null;
	
	/**
	 * Maps a key such as "2#3" (row 2, column 3) to the editability last computed for that cell,
	 * so mandatory re-checks run only when it changes.
	 */
	private Hashtable editableHash = new Hashtable();
	
	/**
	 * One-shot timer that delays list-selection notification; it is restarted on each selection
	 * change.
	 */
	protected Timer selectionListenersTimer = null;
	
	private String lookupButtonUpImage = null;
	
	private String lookupButtonDownImage = null;

	private String baseArrowButtonUpImage = null;
	
	private String baseArrowButtonDownImage = null;

	private String buttonTextPrefix = "";
	
	private Timer timer = null; //used for delayedStartEditingAt

	/**
	 * When true, mouse events gain a Ctrl modifier, selection is added rather than replaced, and
	 * scrolling steps from lastRow.
	 */
	private boolean touchMode = false;
	
	/**
	 * Row reached by the last touch-mode scroll step; outside touch mode it is left as it is.
	 */
	private int lastRow = 0;
	
	private VEditableGridsScroller vegs = null;
	
	protected IKeyboard keyboard = null;
	
	public VEditableGridBase() {
		this(null);
	}
	
	public VEditableGridBase(IVEditableTableModel model) {
		setLayout(new BorderLayout());
		
		setBorder(new EtchedBorder());
		
		// The factory method runs inside this constructor, so an override executes before the
		// subclass's own field initialisers; GridTable's constructor also loads application
		// properties here.
		table = createTable();
		
		setOpaque(true);
		
		JTableHeader header = table.getTableHeader();
		
		TableColumnModel columnModel = table.getColumnModel();
		
		// The replacement header is not focus traversable, so Tab never stops on it; the header is
		// then read again because the earlier reference points to the replaced one.
		JTableHeader gridTableHeader = createGridTableHeader(columnModel); 
		
		table.setTableHeader(gridTableHeader);
		
		header = table.getTableHeader();
		
		if(defaultHeaderFont != null)
			header.setFont(defaultHeaderFont);
		
		if (model != null)
			gridModel = model;
		else
			gridModel = new VEditableTableModel();
		
		// The model learns its grid and gains a monitor; GridTable.setModel also registers the
		// grid and a monitor for any IVEditableTableModel it receives.
		gridModel.setGridControl(this);
		gridModel.addTableModelListener(new TableModelMonitor());
		table.setModel(gridModel);
		// Single selection keeps exactly one current cell for GridRowHandler to track.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		scrollPane = new JScrollPane(table.getComponent());
		
		scrollPane.setOpaque(true);

		add(scrollPane, BorderLayout.CENTER);

		// Overridable factory, so a subclass can supply its own panel before the buttons are added
		// to it.
		buttonPane = getButtonPanel();
		
		addButton = new VButton();
		deleteButton = new VButton();
		firstButton = new VButton();
		previousButton = new VButton();
		searchButton = new VButton();
		nextButton = new VButton();
		lastButton = new VButton();
		selectButton = new VButton();
		cancelButton = new VButton();

		setButtonText();
		
		addButton.setName("gridBtnAdd");
		deleteButton.setName("gridBtnDelete");
		firstButton.setName("gridBtnFirst");
		previousButton.setName("gridBtnPrevious");
		searchButton.setName("gridBtnSearch");
		nextButton.setName("gridBtnNext");
		lastButton.setName("gridBtnLast");
		selectButton.setName("gridBtnSelect");
		cancelButton.setName("gridBtnCancel");

		buttonPane.setLayout(new GridBagLayout());
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// With weightx 1 on each button, spare width is shared evenly between them, with 5 pixels
		// above and below each one.
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(5,0,5,0);
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		
		buttonPane.add(addButton.getComponent(), gridBagConstraints);
		buttonPane.add(deleteButton.getComponent(), gridBagConstraints);
		buttonPane.add(firstButton.getComponent(), gridBagConstraints);
		buttonPane.add(previousButton.getComponent(), gridBagConstraints);
		buttonPane.add(searchButton.getComponent(), gridBagConstraints);
		buttonPane.add(nextButton.getComponent(), gridBagConstraints);
		buttonPane.add(lastButton.getComponent(), gridBagConstraints);
		buttonPane.add(selectButton.getComponent(), gridBagConstraints);
		buttonPane.add(cancelButton.getComponent(), gridBagConstraints);
		
		add(buttonPane, BorderLayout.SOUTH);

		// Created here, but its selection listeners are attached only in GridTable.addNotify, once
		// the table is shown.
		gridHandler = new GridRowHandler();
		
		// Without reordering, each view column position stays equal to the index the per-column
		// settings are keyed by.
		table.getTableHeader().setReorderingAllowed(false);
		
		// Select and Cancel start hidden; the other buttons stay visible until their setters say
		// otherwise.
		setSelectButtonRequired(false);
		
		setCancelButtonRequired(false);
	}
	
	/**
	 * Prefixes each label; for example, prefix "F2 " gives "F2 Add". The delete label is reset to
	 * Delete here whatever the current row's state.
	 */
	private void setButtonText() {
		addButton.setText(buttonTextPrefix + "Add");
		deleteButton.setText(buttonTextPrefix + "Delete");
		firstButton.setText(buttonTextPrefix + "First");
		previousButton.setText(buttonTextPrefix + "Previous");
		searchButton.setText(buttonTextPrefix + "Search");
		nextButton.setText(buttonTextPrefix + "Next");
		lastButton.setText(buttonTextPrefix + "Last");
		selectButton.setText(buttonTextPrefix + "Select");
		cancelButton.setText(buttonTextPrefix + "Cancel");
	}
	
	/**
	 * Each extra button starts enabled and is added after the nine standard ones with default
	 * constraints, so it must be a Component. Listeners passed earlier to addButtonActionListener
	 * or addButtonKeyListener are not attached to these.
	 */
	public void setExtraButtons(IVButton[] buttons) {
		extraButtons = buttons;
		
		extraButtonsEnabled = new boolean[buttons.length];
		
		for(int i =0; i < extraButtonsEnabled.length; i++) {
			extraButtonsEnabled[i] = true;
			buttonPane.add((Component)buttons[i]);
		}
	}
	
	protected JPanel getButtonPanel() {
		return new JPanel();
	}

	protected JTableHeader createGridTableHeader(TableColumnModel columnModel) {
		return new GridTableHeader(columnModel);
	}
	
	public Component getComponent() {
		return this;
	}
 
	/**
	 * After the model is reset, the delete label is refreshed for whatever row is now current.
	 */
	public void reset() {
		gridModel.reset();
		
		checkDeleteButtonStatus(getCurSel());
	}
	
	/**
	 * Editing is stopped and the default focus manager restored before the listeners added in
	 * GridTable.addNotify are removed, so no grid focus handling outlives the component.
	 */
	public void removeNotify() {
		super.removeNotify();
		
		deactivateActiveEditor();
		
		getTable().deactivateFocusManager();

		table.getSelectionModel().removeListSelectionListener(gridHandler);
		table.getColumnModel().getSelectionModel().removeListSelectionListener(gridHandler);
		table.removeMouseListener(mouseHandler);
	}
	
	/**
	 * The panel must not be null, because its context is read at once. The numeric keyboard is
	 * preferred when both are allowed and loaded; a failed lookup leaves the keyboard field
	 * unchanged.
	 */
	public void setPanel(IVPanel panel) {
		this.panel = panel;
		
		IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
		
		if (panel.getUsePopKeyboardAtAll()) {
			if (panel.getUsePopKeyboardNumeric() &&
					serviceManager.isServiceObjectLoaded("KeyboardNumeric")) {
				
				try {
					keyboard = (IKeyboard)serviceManager.getServiceObject("KeyboardNumeric");
				} catch (VException e) {
					//ignore
				}
			} else if (panel.getUsePopKeyboard() &&
					serviceManager.isServiceObjectLoaded("Keyboard")) {
				
				try {
					keyboard = (IKeyboard)serviceManager.getServiceObject("Keyboard");
				} catch (VException e) {
					//ignore
				}
			}
		}
	}
		
	public void setEnabled(boolean enabled) {
		// The prior state is read first so that the button snapshot is taken only on a real change
		// from enabled to disabled; a second disable would otherwise record every button as
		// disabled.
		boolean curEnabled = isEnabled();
		
		super.setEnabled(enabled);
		
		scrollPane.setEnabled(enabled);
		table.setEnabled(enabled);
		
		if (enabled) {
			if (enabledHeaderColor != null)
				table.getTableHeader().setForeground(enabledHeaderColor);
			else
				table.getTableHeader().setForeground(Color.black);
		} else {
			// The current header colour is saved before it is greyed, so it can be restored on
			// re-enable.
			enabledHeaderColor = table.getTableHeader().getForeground();
			table.getTableHeader().setForeground(Color.gray);
		}
		
		// Runs whichever way the state changes, since isMandatoryValid treats a disabled grid as
		// valid.
		checkMandatory();
				
		if (!enabled && curEnabled) {
			addButtonEnabled = addButton.isEnabled();
			deleteButtonEnabled = deleteButton.isEnabled();
			firstButtonEnabled = firstButton.isEnabled();
			previousButtonEnabled = previousButton.isEnabled();
			searchButtonEnabled = searchButton.isEnabled();
			nextButtonEnabled = nextButton.isEnabled();
			lastButtonEnabled = lastButton.isEnabled();
			selectButtonEnabled = selectButton.isEnabled();
			cancelButtonEnabled = cancelButton.isEnabled();

			addButton.setEnabled(false);
			deleteButton.setEnabled(false);
			firstButton.setEnabled(false);
			previousButton.setEnabled(false);
			searchButton.setEnabled(false);
			nextButton.setEnabled(false);
			lastButton.setEnabled(false);
			selectButton.setEnabled(false);
			cancelButton.setEnabled(false);

			if(extraButtons != null) {
				for(int i = 0; i < extraButtons.length; i++) {
					extraButtonsEnabled[i] = extraButtons[i].isEnabled();
					extraButtons[i].setEnabled(false);
				}
			}
		} else if (enabled) {
			addButton.setEnabled(addButtonEnabled);
			deleteButton.setEnabled(deleteButtonEnabled);
			firstButton.setEnabled(firstButtonEnabled);
			previousButton.setEnabled(previousButtonEnabled);
			searchButton.setEnabled(searchButtonEnabled);
			nextButton.setEnabled(nextButtonEnabled);
			lastButton.setEnabled(lastButtonEnabled);
			selectButton.setEnabled(selectButtonEnabled);
			cancelButton.setEnabled(cancelButtonEnabled);

			if(extraButtons != null) {
				for(int i = 0; i < extraButtons.length; i++)
					extraButtons[i].setEnabled(extraButtonsEnabled[i]);
			}
		}
	}
	
	public void setDeviceName(String deviceName) {
		// Also kept for prepareEditor, which passes it to each IVCellEditor.
		this.deviceName = deviceName;
		
		addButton.setDeviceName(deviceName);
		deleteButton.setDeviceName(deviceName);
		firstButton.setDeviceName(deviceName);
		previousButton.setDeviceName(deviceName);
		searchButton.setDeviceName(deviceName);
		nextButton.setDeviceName(deviceName);
		lastButton.setDeviceName(deviceName);
		selectButton.setDeviceName(deviceName);
		cancelButton.setDeviceName(deviceName);

		if(extraButtons != null) {
			for(int i = 0; i < extraButtons.length; i++)
				extraButtons[i].setDeviceName(deviceName);
		}
	}
	
	/**
	 * Labels the delete button Undelete when the given row is marked for deletion and Delete
	 * otherwise; the row is passed to the model unchecked.
	 */
	private void checkDeleteButtonStatus(int row) {
		if(isRowMarkedForDeletion(row))
			deleteButton.setText(buttonTextPrefix + "Undelete");
		else
			deleteButton.setText(buttonTextPrefix + "Delete");
	}
	
	public JScrollPane getScrollPane() {
		return scrollPane;
	}
	
	protected IGridTable createTable() {
		return new GridTable();
	}
	
	public void setHeaderFont(Font font) {
		JTableHeader header = table.getTableHeader();
		
		if (header != null) {
			header.setFont(font);
		}
	}
	
	public static void setDefaultHeaderFont(Font font) {
		defaultHeaderFont = font;
	}
	
	public static void setDefaultNegativeColor(Color color) {
		defaultNegativeColor = color;
		
		VCurrencyCellRenderer.setDefaultNegativeColor(color);
		VNumericCellRenderer.setDefaultNegativeColor(color);
	}
	
	/**
	 * The table gets the same name, which getOutputJob needs. Each button name is prefixed; for
	 * example, "orders" gives "orders.gridBtnAdd".
	 */
	public void setName(String name) {
		super.setName(name);
		
		table.setName(name);
		
		addButton.setName(name + ".gridBtnAdd");
		deleteButton.setName(name + ".gridBtnDelete");
		firstButton.setName(name + ".gridBtnFirst");
		previousButton.setName(name + ".gridBtnPrevious");
		searchButton.setName(name + ".gridBtnSearch");
		nextButton.setName(name + ".gridBtnNext");
		lastButton.setName(name + ".gridBtnLast");
		selectButton.setName(name + ".gridBtnSelect");
		cancelButton.setName(name + ".gridBtnCancel");
	}

	/**
	 * Pads with null up to the column; for example, with two entries and column 4, three nulls are
	 * added (indexes 2 to 4) and index 4 is then replaced. The other per-column setters grow their
	 * vectors the same way.
	 */
	public void setName(String name, int column) {
		int start = columnNames.size();
		
		for(int i = start; i <= column; i++)
			columnNames.addElement(null);
		
		columnNames.setElementAt(name, column);
	}
	
	/**
	 * Returns null for any column never named; prepareEditor passes this name to the editor.
	 */
	public String getName(int column) {
		if (column < columnNames.size())
			return (String)columnNames.elementAt(column);
		else
			return null;
	}
	
	/**
	 * Used by remoteValidate to look up a validator service, and passed to each IVCellEditor.
	 */
	public void setValidatorName(String name, int column) {
		int start = validatorNames.size();
		
		for(int i = start; i <= column; i++)
			validatorNames.addElement(null);
		
		validatorNames.setElementAt(name, column);
	}
	
	public String getValidatorName(int column) {
		if (column < validatorNames.size())
			return (String)validatorNames.elementAt(column);
		else
			return null;
	}
	
	public void setSetServiceName(String name, int column) {
		int start = setServiceNames.size();
		
		for(int i = start; i <= column; i++)
			setServiceNames.addElement(null);
		
		setServiceNames.setElementAt(name, column);
	}
	
	public String getSetServiceName(int column) {
		if (column < setServiceNames.size())
			return (String)setServiceNames.elementAt(column);
		else
			return null;
	}
	
	/**
	 * Stored as an Integer; prepareRenderer and prepareEditor apply it only to numeric renderers
	 * and editors.
	 */
	public void setIntegers(int numIntegers, int column) {
		int start = columnIntegers.size();
		
		for(int i = start; i <= column; i++)
			columnIntegers.addElement(null);
		
		columnIntegers.setElementAt(new Integer(numIntegers), column);
	}
	
	public Integer getIntegers(int column) {
		if(column < columnIntegers.size())
			return (Integer)columnIntegers.elementAt(column);
		else
			return null;
	}
	
	/**
	 * Also filled by setHeaders(String) when the output format gives a column class and decimals.
	 */
	public void setDecimals(int numDecimals, int column) {
		int start = columnDecimals.size();
		
		for(int i = start; i <= column; i++)
			columnDecimals.addElement(null);
		
		columnDecimals.setElementAt(new Integer(numDecimals), column);
	}
	
	public Integer getDecimals(int column) {
		if(column < columnDecimals.size())
			return (Integer)columnDecimals.elementAt(column);
		else
			return null;
	}
	
	public void setSigned(boolean signed, int column) {
		int start = columnSigned.size();
		
		for(int i = start; i <= column; i++)
			columnSigned.addElement(null);
		
		columnSigned.setElementAt(new Boolean(signed), column);
	}
	
	public Boolean isSigned(int column) {
		if(column < columnSigned.size())
			return (Boolean)columnSigned.elementAt(column);
		else
			return null;
	}
	
	/**
	 * Applied only to numeric and currency renderers; editors do not receive it.
	 */
	public void setShowPositiveSign(boolean showPositiveSign, int column) {
		int start = columnShowPositiveSign.size();
		
		for(int i = start; i <= column; i++)
			columnShowPositiveSign.addElement(null);
		
		columnShowPositiveSign.setElementAt(new Boolean(showPositiveSign), column);
	}
	
	public Boolean getShowPositiveSign(int column) {
		if(column < columnShowPositiveSign.size())
			return (Boolean)columnShowPositiveSign.elementAt(column);
		else
			return null;
	}
	
	/**
	 * Applied only to editors implementing ITextCell, together with the length limits below.
	 */
	public void setMask(String mask, int column) {
		int start = columnMask.size();
		
		for(int i = start; i <= column; i++)
			columnMask.addElement(null);
		
		columnMask.setElementAt(mask, column);
	}
	
	public String getMask(int column) {
		if(column < columnMask.size())
			return (String)columnMask.elementAt(column);
		else
			return null;
	}
	
	/**
	 * The value limits reach only editors implementing INumericEditor.
	 */
	public void setMaxValidValue(double maxValidValue, int column) {
		int start = columnMaxValue.size();
		
		for(int i = start; i <= column; i++)
			columnMaxValue.addElement(null);
		
		columnMaxValue.setElementAt(new Double(maxValidValue), column);
	}
	
	public Double getMaxValidValue(int column) {
		if(column < columnMaxValue.size())
			return (Double)columnMaxValue.elementAt(column);
		else
			return null;
	}
	
	public void setMinValidValue(double minValidValue, int column) {
		int start = columnMinValue.size();
		
		for(int i = start; i <= column; i++)
			columnMinValue.addElement(null);
		
		columnMinValue.setElementAt(new Double(minValidValue), column);
	}
	
	public Double getMinValidValue(int column) {
		if(column < columnMinValue.size())
			return (Double)columnMinValue.elementAt(column);
		else
			return null;
	}
	
	public void setMaxValidLength(int maxValidLength, int column) {
		int start = columnMaxLength.size();
		
		for(int i = start; i <= column; i++)
			columnMaxLength.addElement(null);
		
		columnMaxLength.setElementAt(new Integer(maxValidLength), column);
	}
	
	public Integer getMaxValidLength(int column) {
		if(column < columnMaxLength.size())
			return (Integer)columnMaxLength.elementAt(column);
		else
			return null;
	}
	
	public void setMinValidLength(int minValidLength, int column) {
		int start = columnMinLength.size();
		
		for(int i = start; i <= column; i++)
			columnMinLength.addElement(null);
		
		columnMinLength.setElementAt(new Integer(minValidLength), column);
	}
	
	public Integer getMinValidLength(int column) {
		if(column < columnMinLength.size())
			return (Integer)columnMinLength.elementAt(column);
		else
			return null;
	}
	
	/**
	 * Replaces any earlier group for the column. For example, ({0, 1}, 3) makes column 3 editable
	 * only while columns 0 and 1 of the same row both hold non-blank text.
	 */
	public void setEnablingFieldGroup(int[] enablingColumns, int column) {
		int start = columnEnablingFieldGroup.size();
		
		for(int i = start; i <= column; i++)
			columnEnablingFieldGroup.addElement(null);
		
		Vector enablingColumnsVector = new Vector();
		
		for(int i = 0; i < enablingColumns.length; i++)
			enablingColumnsVector.addElement(new Integer(enablingColumns[i]));
		
		columnEnablingFieldGroup.setElementAt(enablingColumnsVector, column);
	}
	
	public Vector getEnablingFieldGroup(int column) {
		if(column < columnEnablingFieldGroup.size())
			return (Vector)columnEnablingFieldGroup.elementAt(column);
		else
			return null;
	}
	
	/**
	 * Makes the columns mutually exclusive by appending every other member to each one's list; for
	 * example, {2, 5} gives column 2 [5] and column 5 [2]. Repeated calls append rather than
	 * replace, and padding uses empty vectors.
	 */
	public void setExclusiveFieldGroup(int[] exclusiveColumns) {
		for (int i = 0; i < exclusiveColumns.length; i++) {
			int column = exclusiveColumns[i];
			
			int start = columnExclusiveFieldGroup.size();

			for(int j = start; j <= column; j++) 
				columnExclusiveFieldGroup.addElement(new Vector());
			
			Vector exclusiveColumnsVector = (Vector)columnExclusiveFieldGroup.elementAt(column);
			
			for(int j = 0; j < exclusiveColumns.length; j++) {
				if (i != j)
					exclusiveColumnsVector.addElement(new Integer(exclusiveColumns[j]));
			}
		}
	}
		
	public Vector getExclusiveFieldGroup(int column) {
		if(column < columnExclusiveFieldGroup.size())
			return (Vector)columnExclusiveFieldGroup.elementAt(column);
		else
			return null;
	}
	
	/**
	 * Stores the link in reverse, keyed by the columns the value depends on; for example, ({1, 2},
	 * 4) adds 4 to the lists of columns 1 and 2, so setting either of them re-validates column 4
	 * in that row.
	 */
	public void setValidationFieldGroup(int[] validationColumns, int column) {
		for(int i = 0; i < validationColumns.length; i++) {
			int validationColumn = validationColumns[i];
			
			int start = columnValidationDependentFieldGroup.size();
			
			for(int j = start; j <= validationColumn; j++)
				columnValidationDependentFieldGroup.addElement(new Vector());
			
			Vector validationDependentFieldGroup = 
				(Vector)columnValidationDependentFieldGroup.elementAt(validationColumn);
			
			validationDependentFieldGroup.addElement(new Integer(column));
		}
	}
		
	public Vector getValidationDependentFieldGroup(int column) {
		if(column < columnValidationDependentFieldGroup.size())
			return (Vector)columnValidationDependentFieldGroup.elementAt(column);
		else
			return null;
	}
	
	/**
	 * An unreadable column reads as null, ignores writes, is never editable, and gets a disabled
	 * header renderer.
	 */
	public void setColumnReadable(boolean readable, int column) {
		int start = columnReadable.size();
		
		for(int i = start; i <= column; i++)
			columnReadable.addElement(null);
		
		columnReadable.setElementAt(new Boolean(readable), column);
	
		if (!readable) {
			table.disableColumnHeader(column);
		}
	}
	
	public Boolean getColumnReadable(int column) {
		if(column < columnReadable.size())
			return (Boolean)columnReadable.elementAt(column);
		else
			return null;
	}

	/**
	 * Unlike readability, this affects only editing; values can still be read and set in code.
	 */
	public void setColumnWritable(boolean writable, int column) {
		int start = columnWritable.size();
		
		for(int i = start; i <= column; i++)
			columnWritable.addElement(null);
		
		columnWritable.setElementAt(new Boolean(writable), column);
	}
	
	public Boolean getColumnWritable(int column) {
		if(column < columnWritable.size())
			return (Boolean)columnWritable.elementAt(column);
		else
			return null;
	}

	public void addListSelectionListener(ListSelectionListener l) {
		if (listeners == null)
			listeners = new Vector();

		listeners.addElement(l);
	}

	public void removeListSelectionListener(ListSelectionListener l) {
		if (listeners != null)
			listeners.removeElement(l);
	}
	
	public void addGridCellListener(IGridCellListener l) {
		if (cellListeners == null)
			cellListeners = new Vector();

		cellListeners.addElement(l);
	}

	public void removeGridCellListener(IGridCellListener l) {
		if (cellListeners != null)
			cellListeners.removeElement(l);
	}
	
	public void scrollCellToView(int row, int col) {
		scrollCellToView(row,col,true);
	}
	
	/**
	 * Outside touch mode this simply scrolls to the requested row's cell. In touch mode the target
	 * comes from lastRow instead, moving one row per pass (down when up is false) until the loop's
	 * stop test holds; the row reached is saved in lastRow and scrolled into view.
	 */
	public void scrollCellToView(int row, int col, boolean up) {
		int theRow = lastRow;
		int shift = 0;
		if (!up) {
			shift = 1;
		} else {
			shift = -1;
		}

		
		Rectangle r = table.getCellRect(row,col,false);
		if (touchMode) {
			r = table.getCellRect(lastRow,col,false);
			boolean notDone = true;
			boolean moved = false;
			// step from the last row until reaching a row that is not visible
			while (notDone) {
				Rectangle vr = table.getVisibleRect();
				if (!(vr.contains(r)) && (moved || (theRow + shift < 0) || (theRow + shift > table.getRowCount() - 1))) {
					notDone = false;
				}
				moved = true;
				theRow = theRow + shift;
				r = table.getCellRect(theRow,col,false);
			}
		}
		lastRow = theRow;
		table.scrollRectToVisible(r);
	}
	
	public IGridTable getTable() {
		return table;
	}
	
	public void setDirectEditMode(boolean val) {
		directEditMode = val;
	}
	
	public boolean getDirectEditMode() {
		return directEditMode;
	}
	
	public void setHeader(int col, String data) {
		TableColumnModel tableColumnModel = table.getColumnModel();

		TableColumn tableColumn = tableColumnModel.getColumn(col);

		if (tableColumn != null)
			tableColumn.setHeaderValue(data);
	}
	
	/**
	 * Headers beyond the column count are ignored, and columns without a header keep their old
	 * one.
	 */
	public void setHeaders(String[] headers) {
		int nrCols = nrCols();
		
		for (int i = 0; i < headers.length && i < nrCols; i++)
			setHeader(i, headers[i]);
		
		if (defaultHeaderFont != null) {
			setHeaderFont(defaultHeaderFont);
		}
		
		doLayout();
		repaint();
	}
	
	public String getHeader(int col) {
		TableColumnModel tableColumnModel = table.getColumnModel();

		if (col < nrCols()) {
			TableColumn tableColumn = tableColumnModel.getColumn(col);
	
			if (tableColumn != null) {
				return tableColumn.getHeaderValue().toString();
			}
		}
		
		return null;
	}
	
	/**
	 * Joins all headers with tabs and drops the trailing tab; for example, headers A and B give
	 * "A\tB".
	 */
	public String getHeader() {
		StringBuffer header = new StringBuffer();
		
		for (int col = 0; col < nrCols(); col++) {
			header.append(getHeader(col));
			header.append('\t');
		}
		
		return header.substring(0,header.length()-1);
	}
	
	/**
	 * GridTable.setModel also makes an IVEditableTableModel the grid's own model.
	 */
	public void setModel(IVEditableTableModel model) { 
		table.setModel(model);
	}
	
	public IVEditableTableModel getModel() {
		return (IVEditableTableModel)table.getModel();
	}
	
	/**
	 * Resolves a formatted output job for this table and format, then applies its parallel vectors
	 * of headers, widths, alignments, column classes and decimals column by column.
	 */
	public void setHeaders(String format) {		
		headerFormat = format;
		
		IOutputJob job = getOutputJob(format);
		
		VDataFormatter dataFormatter = new VDataFormatter(job);
		
		Vector v = dataFormatter.formatData;
		Vector lengths = dataFormatter.lengthData;
		Vector alignments = dataFormatter.alignmentData;
		Vector columnClasses = dataFormatter.columnClassData;
		Vector decimalsData = dataFormatter.decimalsData;
		
		if (v != null) {
			// Sets the column count first, so the column model has an entry for each header and
			// width looked up below.
			setCols(v.size());
		}
		
		for (int i = 0; i < v.size(); i++) {
			setHeader(i, (String)v.elementAt(i));
			
			Integer length = (Integer)lengths.elementAt(i);

			// A positive length fixes the column to exactly that width, because the minimum,
			// preferred and maximum are all set to it; for example, 80 keeps the column at 80
			// pixels.
			if (length != null && length.intValue() > 0) {
				TableColumn column = table.getColumnModel().getColumn(i);

				if (column != null) {
					column.setMinWidth(length.intValue());
					column.setPreferredWidth(length.intValue());
					column.setMaxWidth(length.intValue());
				}
			}
			
			Integer alignment = (Integer)alignments.elementAt(i);

			columnHeaderAlignment.addElement(alignment);
			
			Class columnClass = (Class)columnClasses.elementAt(i);
			
			// Decimals are applied only to columns whose class the format gives.
			if (columnClass != null) {
				gridModel.setColumnClass(columnClass, i);
				
				Integer decimals = (Integer)decimalsData.elementAt(i);
				
				if (decimals != null)
					setDecimals(decimals.intValue(), i);
			}
		}
		
		if (dataFormatter.font != null) {
			setHeaderFont(dataFormatter.font);
		} else if (defaultHeaderFont != null)
			setHeaderFont(defaultHeaderFont);
		
		if (dataFormatter.color != null)
			table.getTableHeader().setForeground(dataFormatter.color);
		
		// Lets the table spread the column widths over its current width after the new sizes are
		// set.
		table.sizeColumnsToFit(-1);
		
		repaint();
	}
	
	public void setColumnAlignment(Integer alignment, int column) {
		int start = columnAlignment.size();
		
		for(int i = start; i <= column; i++)
			columnAlignment.addElement(null);
		
		columnAlignment.setElementAt(alignment, column);
	}

	public Integer getColumnAlignment(int column) {
		if(column < columnAlignment.size())
			return (Integer)columnAlignment.elementAt(column);
		else
			return null;
	}

	/**
	 * Returns null when the format is null, the table has no name, or either manager cannot be
	 * found; each manager is looked up once from the grid's context and cached after it is found.
	 */
	private IOutputJob getOutputJob(String format) {
		if (format == null)
			return null;

		if (getTable().getName() == null)
			return null;

		if (formatManager == null) {
			IInstanceComponent instanceComponent = VContextFinder.findContext(this);

			if (instanceComponent != null)
				formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
		}

		if (languageManager == null) {
			IInstanceComponent instanceComponent = VContextFinder.findContext(this);

			if (instanceComponent != null)
				languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
		}

		if (formatManager != null && languageManager != null)
			return formatManager.getOutputJob(getTable().getName(), format, languageManager.getLangInfo(null));
		else
			return null;
	}
	
	public void setCols(int cols) {
		gridModel.setCols(cols);
	}

	public void setColWidths(int[] widths) {
		// Auto-resize is switched off so the preferred widths set below are kept instead of being
		// stretched to fit.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		for (int i = 0; i < widths.length; i++)
			setColWidth(i, widths[i]);
	}

	public void setColWidth(int col, int width) {
		TableColumn column = table.getColumnModel().getColumn(col);
		
		if (column != null)
			column.setPreferredWidth(width);
	}
	
	/**
	 * Splits the visible width evenly and gives the rest to the last column. For example, with a
	 * 410-pixel pane, insets of 2 and 2 and a 16-pixel scrollbar, 390 pixels remain; four columns
	 * get 97 each, and the last gets 390 - 3*97 = 99.
	 */
	public void distributeColumnWidths() {
		if (nrCols() == 0)
			return;
		
		int totalWidth = scrollPane.getWidth() - scrollPane.getInsets().left - scrollPane.getInsets().right;
			
		totalWidth -= scrollPane.getVerticalScrollBar().getWidth();
		
		int width = (int)Math.floor(totalWidth / nrCols());
		
		for(int i = 0; i < nrCols() - 1; i++)
			setColWidth(i, width);
		
		setColWidth(nrCols() - 1, totalWidth - (nrCols()-1) * width);
	}

	public void setCurSel(int sel, boolean up) {
		// Touch mode adds to the selection rather than replacing it; either way column 0 of the
		// row is scrolled into view.
		if (!touchMode)
			table.getSelectionModel().setSelectionInterval(sel, sel);
		else
			table.getSelectionModel().addSelectionInterval(sel, sel);
		
		scrollCellToView(sel,0, up);
	}
	
	public void setCurSel(int sel) {
		// Touch mode scrolls downward by default, while normal mode passes up as true.
		setCurSel(sel, !touchMode);
	}
	
	public void setCurCol(int col) {
		ListSelectionModel csm = table.getColumnModel().getSelectionModel();

		csm.setSelectionInterval(col, col);
	}
	
	public int getCurCol() {
		return gridHandler.getCurCol();
	}
	
	public int getPrevCol() {
		return gridHandler.getPrevCol();
	}
	
	public int getCurSel() {
		return gridHandler.getCurRow();
	}
	
	public int getPrevSel() {
		return gridHandler.getPrevRow();
	}
	
	public void setGridLines(boolean horz, boolean vert) {
		table.setShowHorizontalLines(horz);
		table.setShowVerticalLines(vert);
	}
	
	/**
	 * Returns false when the active editor refuses to stop, for example because of invalid input,
	 * and true when no editor is active.
	 */
	public boolean deactivateActiveEditor() {
		CellEditor editor = table.getCellEditor();
		
		if(editor != null)
			return editor.stopCellEditing();
		else
			return true;
	}
	
	public void startEditingAt(int row, int col) {
		startEditingAt(row,col,true);
	}
	
    public void startEditingAt(int row, int col, boolean up) {
        // Row then column are selected before editCellAt, so the selection handler already sees
        // the target cell. The editor is cast to DefaultCellEditor to reach the component that
        // should receive focus.
        setCurSel(row,up);
        setCurCol(col);
        
        getTable().editCellAt(row, col);

        getTable().repaint();
        
        TableCellEditor editor = getTable().getCellEditor();
        
        if (editor != null) {
        	DefaultCellEditor defaultEd = (DefaultCellEditor) editor;
        	
        	Component c = defaultEd.getComponent();
        	
        	VFocusRequester.requestFocus(c);
        }
    }
	
	/**
	 * Starts editing at the first cell rather than just moving focus to the grid.
	 */
	public boolean requestDefaultFocus() {
		startEditingAt(0, 0);
		
		return true;
	}
	
    public void setRefresh(boolean b) {
            gridModel.setRefresh(b);
    }
	
	public void clear() {
		gridModel.clear();
		
		// Delete and Search are cleared in both the buttons and their saved snapshot, so a later
		// re-enable does not turn them back on.
		getDeleteButton().setEnabled(false);
		deleteButtonEnabled = false;
		
		getSearchButton().setEnabled(false);
		searchButtonEnabled = false;
	}
	
	public void addRow() {
		gridModel.addRow();
	}
	
	public void insertRow(int row) {
		gridModel.insertRow(row);
	}
	
	public void setColData(int row, int col, Object value) {
		getTable().setValueAt(value, row, col);
	}
	
	public Object getColData(int row, int col) {
		return getTable().getValueAt(row, col);
	}
	
	public void deleteRow(int row) {
		gridModel.deleteRow(row);
	}
	
	public void markRowForDeletion(boolean markForDeletion, int row) {
		gridModel.markRowForDeletion(markForDeletion, row);
		
		// Marked rows are skipped by the mandatory checks, so marking can change whether the grid
		// is valid.
		checkMandatory();
		
		checkDeleteButtonStatus(row);
		
		// Once a row is marked, the cell being edited may stop being editable; that edit is
		// cancelled so its value is not committed.
		if (markForDeletion && getTable().isEditing()) {
			int editingRow = getTable().getEditingRow();
			int editingColumn = getTable().getEditingColumn();
			
			if (!getTable().isCellEditable(editingRow, editingColumn)) {
				getTable().getCellEditor().cancelCellEditing();
			}
		}
	}
	
	public boolean isRowMarkedForDeletion(int row) {
		return gridModel.isRowMarkedForDeletion(row);
	}
	
	public boolean isRowNew(int row) {
		return gridModel.isRowNew(row);
	}
	
	public int nrRows() {
		return gridModel.getRowCount();
	}
	
	public int nrCols() {
		return gridModel.getColumnCount();
	}
	
	/**
	 * Acts only when the selected row or column really changed. The first selection (previous row
	 * -1) is only recorded, with no notifications. After that, cell listeners hear at once and
	 * list listeners after the timer.
	 */
	private void onSelChanged(ListSelectionEvent listEvent) {
		int r = table.getSelectedRow();
		int c = table.getSelectedColumn();

		int oldRow = gridHandler.getCurRow();
		int oldCol = gridHandler.getCurCol();

		if (r != oldRow || c != oldCol) {
			gridHandler.setCurRow(r);
			gridHandler.setCurCol(c);
	
			if (oldRow != -1) {
				checkDeleteButtonStatus(r);
				
				if (cellListeners != null) {
					VGridCellEvent cellEvent = new VGridCellEvent(this, r, c);
	
					for (int i = 0; i < cellListeners.size(); i++) {
						IGridCellListener cellSelectionListener = (IGridCellListener)cellListeners.elementAt(i); 
						
						cellSelectionListener.gridCellSelected(cellEvent);
					}
				}
	
				if (selectionListenersTimer != null)
					selectionListenersTimer.stop();

				// Each change restarts the 750 ms timer, so list listeners hear only about where
				// the selection settles; for example, moving through rows 3, 4 and 5 within that
				// time notifies them once, for row 5.
				selectionListenersTimer = 
					new Timer(750, new DelaySelectionHandler(listEvent, r, c)); 

				selectionListenersTimer.setRepeats(false);
				selectionListenersTimer.start();
			}
		}
	}
	
	/**
	 * Key listeners go to the table, which GridTable also records and notifies directly in its own
	 * key handling.
	 */
	public void addKeyListener(KeyListener listener) {
		table.addKeyListener(listener);
	}
	
	public void removeKeyListener(KeyListener listener) {
		table.removeKeyListener(listener);
	}
	
	public void setCellRenderer(TableCellRenderer renderer, int col) {
		TableColumnModel tableColumnModel = table.getColumnModel();

		TableColumn tableColumn = tableColumnModel.getColumn(col);

		tableColumn.setCellRenderer(renderer);
	}
	
	public void setCellEditor(TableCellEditor editor, int col) {
		TableColumn tableColumn = table.getColumnModel().getColumn(col);

		tableColumn.setCellEditor(editor);
	}
	
	/**
	 * Plain text fields, combo boxes and check boxes are wrapped in a GridCellEditor that starts
	 * on one click; any other component is ignored.
	 */
	public void setCellEditor(JComponent component, int col) {
		if (component instanceof TableCellEditor)
			setCellEditor((TableCellEditor)component, col);
		else if (component instanceof JTextField)
			setCellEditor(new GridCellEditor((JTextField)component), col);
		else if (component instanceof JComboBox)
			setCellEditor(new GridCellEditor((JComboBox)component), col);
		else if (component instanceof JCheckBox)
			setCellEditor(new GridCellEditor((JCheckBox)component), col);
	}
	
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
		
		checkMandatory();
	}
	
	public boolean isMandatory() {
		return mandatory;
	}
	
	public void setMandatoryList(IMandatoryList mandatoryList) {
		this.mandatoryList = mandatoryList;
		
		checkMandatory();
	}
	
	public IMandatoryList getMandatoryList() {
		return mandatoryList;
	}
	
	/**
	 * A disabled or hidden grid is always valid. A mandatory grid also needs at least one row that
	 * is not marked for deletion, so a grid with no rows fails that check.
	 */
	public boolean isMandatoryValid() {
		if (!isEnabled() || !isVisible())
			return true;
		
		if (mandatory) {
			boolean allRowsMarkedForDeletion = true;

			int rows = nrRows();

			for (int i = 0; i < rows; i++) {
				if (!isRowMarkedForDeletion(i)) {
					allRowsMarkedForDeletion = false;
					// Setting the counter to the row count ends the loop at the first unmarked
					// row.
					i = rows;
				}
			}

			if (allRowsMarkedForDeletion)
				return false;
		}
		
		//Checks if we are currently on an enabled tab
		Component child = this;
		Component parent = getParent();
		// Walks up through the parents; if any enclosing tab holding the grid is disabled, the
		// grid counts as valid.
		while(parent != null) {
			if (parent instanceof JTabbedPane) {
				JTabbedPane tabbedPane = (JTabbedPane)parent;

				int index = tabbedPane.indexOfComponent(child);

				if (!tabbedPane.isEnabledAt(index))
					return true;
			}
				
			child = parent;
			parent = parent.getParent();
		}
				
		int[] cell = findMissingMandatoryCell();
		
		if (cell[0] == -1 && cell[1] == -1)
			return true;
		else
			return false;
	}
	
	/**
	 * Scans column by column, then row by row, and returns the first blank cell in a mandatory
	 * column as {row, column}, or {-1, -1} when none is found. Marked rows and non-editable cells
	 * are skipped. Blank means null or whitespace only.
	 */
	protected int[] findMissingMandatoryCell() {
		int numMandatoryColumns = mandatoryColumns.size();
		int numColumns = nrCols(); 
		int numRows = nrRows();
		int editRow = table.getEditRow();
		int editColumn = table.getEditCol();
		
		for(int columnCounter = 0; (columnCounter < numMandatoryColumns) && (columnCounter < numColumns) ; columnCounter++) {
			boolean mandatoryColumn = ((Boolean)mandatoryColumns.elementAt(columnCounter)).booleanValue();
			
			if (mandatoryColumn) {
				for (int rowCounter = 0 ; rowCounter < numRows; rowCounter++) {
					if  (isRowMarkedForDeletion(rowCounter))
						continue;
						
					if (table.isCellEditable(rowCounter, columnCounter)) {
						Object cellData = null;
							
						CellEditor cellEditor = table.getCellEditor();
							
						// For the cell being edited, the editor's live text is checked instead of
						// the committed model value.
						if ((editRow == rowCounter) && (editColumn == columnCounter) && (cellEditor != null)) {
							if (cellEditor instanceof IVCellEditor)
								cellData = ((IVCellEditor) cellEditor).getText();
							else
								cellData = cellEditor.getCellEditorValue();
						} else
							cellData = getColData(rowCounter, columnCounter);
								
						if ((cellData == null) || cellData.toString().trim().length() == 0) {
							int[] result = {rowCounter, columnCounter};
								
							return result;
						}
					}
				}
			}
		}
		int[] result = {-1, -1};
		
		return result;
	}
	
	public void requestMandatoryFocus() {
		int[] cell = findMissingMandatoryCell();
		
		if (cell[0] != -1 && cell[1] != -1) {
			// The edit starts after a delay, so focus moves once the current event has finished.
			delayedStartEditingAt(cell[0], cell[1]);
		}
	}
	
	public void delayedStartEditingAt(int row, int col) {
		delayedStartEditingAt(row, col, true);
	}
	
	/**
	 * A single 50 ms timer starts the edit; stopDelayedStartEditingAt cancels it while it is
	 * pending.
	 */
	public void delayedStartEditingAt(int row, int col, boolean up) {
		timer = new Timer(50, new DelayedEditActionMonitor(row, col, up));
		
		timer.setRepeats(false);
		timer.start();
	}
	
	public void stopDelayedStartEditingAt() {
		if (timer != null) {
			timer.stop();
			timer = null;
		}
	}
	
	/**
	 * Fires an update for the current row so its cells are repainted and renderers re-read
	 * editability from the enabling and exclusive groups.
	 */
	protected void checkEnabling() {
		if (getCurSel() != -1)
			getTable().tableChanged(new TableModelEvent(getModel(), getCurSel()));
	}
	
	/**
	 * Keeps the grid's membership in the shared mandatory list in step with the mandatory flag and
	 * mandatory columns, then has the list re-check itself.
	 */
	protected void checkMandatory() {
		if (mandatoryList != null) {
			if (mandatory || anyMandatoryColumns()) {
				if (!mandatoryList.contains(this)) 
					mandatoryList.add(this);
			} else {
				if (mandatoryList.contains(this)) 
					mandatoryList.remove(this);
			}
			
			mandatoryList.checkMandatoryList();
		}
	}

	public boolean isMandatoryColumn(int column) {
		if (column < mandatoryColumns.size()) {
			Boolean mandatory = (Boolean)mandatoryColumns.elementAt(column);
			
			if(mandatory != null)
				return mandatory.booleanValue();
		}
		
		return false;
	}
	
	public void setMandatoryColumn(boolean mandatory, int column) {
		int start = mandatoryColumns.size();
		
		for(int i = start; i <= column; i++) 
			mandatoryColumns.addElement(Boolean.FALSE);
		
		// Padding with FALSE keeps every entry non-null for the unboxing scans.
		mandatoryColumns.setElementAt(new Boolean(mandatory), column);
		
		checkMandatory();
	}

	protected boolean anyMandatoryColumns() {
		boolean anyMandatoryColumns = false;
		
		for(int i = 0; i < mandatoryColumns.size(); i++) {
			boolean mandatoryColumn = ((Boolean)mandatoryColumns.elementAt(i)).booleanValue();

			if(mandatoryColumn) {
				anyMandatoryColumns = true;
				// Setting the counter to the size ends the loop at the first mandatory column.
				i = mandatoryColumns.size();
			}
		}
		
		return anyMandatoryColumns;
	}
	
	/**
	 * Climbs from the parent to the nearest VPanel, or to the top of the hierarchy, and adds
	 * extHandler to that container and all its descendants except this grid, so clicks elsewhere
	 * end editing. The grid must already have a parent.
	 */
	private void addMouseListeners() {
		Component parent = getParent();
		
		extHandler = new ExternalMouseHandler();
		
		if (listenerTargets != null)
			listenerTargets.removeAllElements();
		
		listenerTargets = new Vector();

		while (!(parent.getParent() == null)) {
			if (parent instanceof VPanel)
				break;
			
			parent = parent.getParent();
		}
		
		if (parent != null) {
			parent.addMouseListener(extHandler);
			
			listenerTargets.addElement(parent);
			
			addChildListeners((Container)parent);
		}
	}
	
	/**
	 * Recurses into every child container; the grid itself and its children are skipped so clicks
	 * inside it do not reach extHandler.
	 */
	public void addChildListeners(Container parent) {
		Component[] child = parent.getComponents();
		
		for (int i = 0; i < child.length; i++) {
			if (!(child[i] == this)) {
				listenerTargets.addElement(child[i]);
				child[i].addMouseListener(extHandler);
				
				if (child[i] instanceof Container) 
					addChildListeners((Container)child[i]);
			}
		}
	}
	
	/**
	 * Detaches extHandler from every recorded target and discards the list; GridTable calls this
	 * when editing ends.
	 */
	private void removeMouseListeners() {
		if (listenerTargets != null) {
			Enumeration targets = listenerTargets.elements();
		
			while (targets.hasMoreElements()) {
				Component parent = (Component)targets.nextElement();
		
				parent.removeMouseListener(extHandler);
			}
		
			listenerTargets.removeAllElements();
			listenerTargets = null;
		}
	}
	
	public void setMandatoryBorderColour(Color mandatoryBorderColour) {
		this.mandatoryBorderColour = mandatoryBorderColour;
	}
	
	public Color getMandatoryBorderColour() {
		return mandatoryBorderColour;
	}
	
	public void setDisabledMandatoryBorderColour(Color disabledMandatoryBorderColour) {
		this.disabledMandatoryBorderColour = disabledMandatoryBorderColour;
	}
	
	public Color getDisabledMandatoryBorderColour() {
		return disabledMandatoryBorderColour;
	}
	
	public void setFgColor(Color fgColor) {
		this.fgColor = fgColor;
	}

	public Color getFgColor() {
		return fgColor;
	}

	public void setFgColorMarked(Color fgColorMarked) {
		this.fgColorMarked = fgColorMarked;
	}

	public Color getFgColorMarked() {
		return fgColorMarked;
	}

	public void setTrailingMinus(Boolean trailingMinus) {
		this.trailingMinus = trailingMinus;
	}
	
	public Boolean getTrailingMinus() {
		return trailingMinus;
	}

	/**
	 * A null argument leaves the current setting unchanged.
	 */
	public void setUseEnterForNextRow(Boolean useEnterForNextRow) {
		if (useEnterForNextRow != null)
			this.useEnterForNextRow = useEnterForNextRow.booleanValue();
	}

	public void setUseDeleteAsClear(boolean useDeleteAsClear) {
		this.useDeleteAsClear = useDeleteAsClear;
	}

	public void setEnablingFields(String enablingFieldNames) {
		// The panel removes the grid from the group built from the old names before the names
		// change, then builds it again from the new ones.
		if (panel != null)
			panel.unsetupEnablingFieldGroup(this);

		this.enablingFieldNames = enablingFieldNames;
		
		if (panel != null)
			panel.setupEnablingFieldGroup(this);
	}
	
	public String getEnablingFields() {
		return enablingFieldNames;
	}
	
	public void setAllEnablingFieldsRequired(boolean allEnablingFieldsRequired) {
		this.allEnablingFieldsRequired = allEnablingFieldsRequired;
	}
	
	public boolean getAllEnablingFieldsRequired() {
		return allEnablingFieldsRequired;
	}
	
	public IEmptyTextListener getEnablingEmptyTextListener() {
		return enablingEmptyTextListener;
	}
	
	/**
	 * Passed out through getEnablingEmptyTextListener so an enabling field can switch the whole
	 * grid on and off.
	 */
	public class EnablingEmptyTextListener implements IEmptyTextListener {
		public void textStateChanged(boolean empty) {
			setEnabled(!empty);
		}
	}

	public void setEnablingFieldGroup(IEnablingFieldGroup enablingFieldGroup) {
		this.enablingFieldGroup = enablingFieldGroup;
	}
	
	public IEnablingFieldGroup getEnablingFieldGroup() {
		return enablingFieldGroup;
	}

	/**
	 * Visibility only; a hidden button keeps its enabled state and listeners.
	 */
	public void setAddButtonRequired(boolean addButtonRequired) {
		this.addButtonRequired = addButtonRequired;
		
		addButton.setVisible(addButtonRequired);
	}
	
	public boolean isAddButtonRequired() {
		return addButtonRequired;
	}

	public void setDeleteButtonRequired(boolean deleteButtonRequired) {
		this.deleteButtonRequired = deleteButtonRequired;
		
		deleteButton.setVisible(deleteButtonRequired);
	}
	
	public boolean isDeleteButtonRequired() {
		return deleteButtonRequired;
	}
	
	public void setNavigationRequired(boolean navigationRequired) {
		this.navigationRequired = navigationRequired;
		
		firstButton.setVisible(navigationRequired);
		previousButton.setVisible(navigationRequired);
		nextButton.setVisible(navigationRequired);
		lastButton.setVisible(navigationRequired);
	}
	
	public boolean isNavigationRequired() {
		return navigationRequired;
	}
	
	public void setSearchButtonRequired(boolean searchButtonRequired) {
		this.searchButtonRequired = searchButtonRequired;
		
		searchButton.setVisible(searchButtonRequired);
	}
	
	public boolean isSearchButtonRequired() {
		return searchButtonRequired;
	}

	public void setSelectButtonRequired(boolean selectButtonRequired) {
		this.selectButtonRequired = selectButtonRequired;
		
		selectButton.setVisible(selectButtonRequired);
	}
	
	public boolean isSelectButtonRequired() {
		return selectButtonRequired;
	}
	
	public void setCancelButtonRequired(boolean cancelButtonRequired) {
		this.cancelButtonRequired = cancelButtonRequired;
		
		cancelButton.setVisible(cancelButtonRequired);
	}
	
	public boolean isCancelButtonRequired() {
		return cancelButtonRequired;
	}
	
	/**
	 * One listener serves every button, so it must tell them apart, for example by name; only
	 * extra buttons already set receive it.
	 */
	public void addButtonActionListener(ActionListener l) {
		addButton.addActionListener(l);
		deleteButton.addActionListener(l);
		firstButton.addActionListener(l);
		previousButton.addActionListener(l);
		searchButton.addActionListener(l);
		nextButton.addActionListener(l);
		lastButton.addActionListener(l);
		selectButton.addActionListener(l);
		cancelButton.addActionListener(l);

		if(extraButtons != null) {
			for(int i =0; i < extraButtons.length; i++)
				extraButtons[i].addActionListener(l);
		}
	}

	public void removeButtonActionListener(ActionListener l) {
		addButton.removeActionListener(l);
		deleteButton.removeActionListener(l);
		firstButton.removeActionListener(l);
		previousButton.removeActionListener(l);
		searchButton.removeActionListener(l);
		nextButton.removeActionListener(l);
		lastButton.removeActionListener(l);
		selectButton.removeActionListener(l);
		cancelButton.removeActionListener(l);

		if(extraButtons != null) {
			for(int i =0; i < extraButtons.length; i++)
				extraButtons[i].removeActionListener(l);
		}
	}
	
	public void addButtonKeyListener(KeyListener l) {
		addButton.addKeyListener(l);
		deleteButton.addKeyListener(l);
		firstButton.addKeyListener(l);
		previousButton.addKeyListener(l);
		searchButton.addKeyListener(l);
		nextButton.addKeyListener(l);
		lastButton.addKeyListener(l);
		selectButton.addKeyListener(l);
		cancelButton.addKeyListener(l);

		if(extraButtons != null) {
			for(int i =0; i < extraButtons.length; i++)
				extraButtons[i].addKeyListener(l);
		}
	}
	 
	public void removeButtonKeyListener(KeyListener l) {
		addButton.removeKeyListener(l);
		deleteButton.removeKeyListener(l);
		firstButton.removeKeyListener(l);
		previousButton.removeKeyListener(l);
		searchButton.removeKeyListener(l);
		nextButton.removeKeyListener(l);
		lastButton.removeKeyListener(l);
		selectButton.removeKeyListener(l);
		cancelButton.removeKeyListener(l);

		if(extraButtons != null) {
			for(int i =0; i < extraButtons.length; i++)
				extraButtons[i].removeKeyListener(l);
		}
	}
	
	public IVButton getAddButton() {
		return addButton;
	}
	 
	public IVButton getDeleteButton() {
		return deleteButton;
	}
	
	public IVButton getFirstButton() {
		return firstButton;
	}

	public IVButton getPreviousButton() {
		return previousButton;
	}
	
	public IVButton getSearchButton() {
		return searchButton;
	}

	public IVButton getNextButton() {
		return nextButton;
	}
	
	public IVButton getLastButton() {
		return lastButton;
	}
	
	public IVButton getSelectButton() {
		return selectButton;
	}

	public IVButton getCancelButton() {
		return cancelButton;
	}
	
	public IVButton[] getExtraButtons() {
		return extraButtons;
	}
	
	public String getButtonTextPrefix() {
		return buttonTextPrefix;
	}

	public void setButtonTextPrefix(String buttonTextPrefix) {
		this.buttonTextPrefix = buttonTextPrefix;
		
		setButtonText();
	}
	
	/**
	 * Hook called from GridTable.addNotify after the table's listeners are attached.
	 */
	protected void tableAdded() {
		
	}
	
	/**
	 * Replays a recorded step. The source name's last segment, such as "cellSelected" in
	 * "grid.cellSelected", with a value "3;2" starts editing row 3, column 2. Every input is then
	 * passed to the active editor if it supports replay.
	 */
	public void replay(IInput inp) {
		String s = inp.sourceName();
		
		s = s.substring(s.lastIndexOf('.')+1);
		
		if (s.equals("cellSelected")) {
			s = inp.stringValue();
			
			int i = s.indexOf(';');
			
			int row = Integer.parseInt(s.substring(0,i));
			int col = Integer.parseInt(s.substring(i+1));
			
			startEditingAt(row,col);
		}
		
		CellEditor cellEditor = getTable().getCellEditor();
		
		if (cellEditor instanceof IReplayRecording)
			((IReplayRecording)cellEditor).replay(inp);
	}

	/**
	 * Empty hooks for scroll buttons; here they do nothing.
	 */
	public void doUpButton() {
		
	}
	
	public void doDownButton() {
		
	}

	public void setVEditableGridScroller(VEditableGridsScroller vegs) {
		this.vegs = vegs;
	}
	
	public VEditableGridsScroller getVEditableGridScroller() {
		return vegs;
	}

	/**
	 * The scroller image, delay, button size and background properties are accepted and ignored
	 * here, and their getters return null or -1.
	 */
	public void setUpButtonUpImage(String upButtonUpImage) {
		
	}
	
	public String getUpButtonUpImage() {
		return null;
	}

	public void setUpButtonDownImage(String upButtonDownImage) {
		
	}
	
	public String getUpButtonDownImage() {
		return null;
	}

	public void setDownButtonUpImage(String downButtonUpImage) {
		
	}
	
	public String getDownButtonUpImage() {
		return null;
	}

	public void setDownButtonDownImage(String downButtonDownImage) {
		
	}
	
	public String getDownButtonDownImage() {
		return null;
	}

	public void setScrollDelay(int scrollDelay) {
		
	}
	
	public int getScrollDelay() {
		return -1;
	}

	public void setScrollButtonWidth(int scrollButtonWidth) {
		
	}
	
	public int getScrollButtonWidth() {
		return -1;
	}

	public void setScrollButtonHeight(int scrollButtonHeight) {
		
	}
	
	public int getScrollButtonHeight() {
		return -1;
	}

	public void setBackgroundImageFile(String backgroundImageFile) {
		
	}
	
	public String getBackgroundImageFile() {
		return null;
	}
	
	/**
	 * Lookup images go to button-cell editors in prepareEditor; date editors get the base arrow
	 * images instead.
	 */
	public void setLookupButtonUpImage(String lookupButtonUpImage) {
		this.lookupButtonUpImage = lookupButtonUpImage;
	}
	
	public String getLookupButtonUpImage() {
		return lookupButtonUpImage;
	}

	public void setLookupButtonDownImage(String lookupButtonDownImage) {
		this.lookupButtonDownImage = lookupButtonDownImage;
	}
	
	public String getLookupButtonDownImage() {
		return lookupButtonDownImage;
	}

	public void setBaseArrowButtonUpImage(String baseArrowButtonUpImage) {
		this.baseArrowButtonUpImage = baseArrowButtonUpImage;
	}
	
	public String getBaseArrowButtonUpImage() {
		return baseArrowButtonUpImage;
	}

	public void setBaseArrowButtonDownImage(String baseArrowButtonDownImage) {
		this.baseArrowButtonDownImage = baseArrowButtonDownImage;
	}
	
	public String getBaseArrowButtonDownImage() {
		return baseArrowButtonDownImage;
	}

	/**
	 * Any model change re-checks mandatory state and repaints the current row.
	 */
	public class TableModelMonitor implements TableModelListener {
		public void tableChanged(TableModelEvent evt) {
			checkMandatory();
			checkEnabling();
		}
	}
	
	public class KeyMonitor extends KeyAdapter {
		public void keyReleased(KeyEvent keyEvent) {
			checkMandatory();
			checkEnabling();
		}
	}
	
	/**
	 * Listens to both the row and the column selection models; adjusting events are ignored, and
	 * settled ones are re-sourced to the grid before reaching onSelChanged.
	 */
	private class GridRowHandler implements ListSelectionListener {
		private int cRow = -1;
		private int cCol = -1;
		private int pRow = -1;
		private int pCol = -1;

		public int getCurRow() {
			return cRow;
		}
			
		public int getPrevRow() {
			return pRow;
		}
			
		/**
		 * Shifts the old current row into previous before storing the new one; setCurCol does the
		 * same for columns.
		 */
		public void setCurRow(int row) {
			pRow = cRow;
			cRow = row;
		}

		public int getCurCol() {
			return cCol;
		}
			
		public int getPrevCol() {
			return pCol;
		}
			
		public void setCurCol(int col) {
			pCol = cCol;
			cCol = col;
		}

		public void valueChanged(ListSelectionEvent evt) {
			if (!evt.getValueIsAdjusting()) {
				onSelChanged(new ListSelectionEvent(VEditableGridBase.this, evt.getFirstIndex(), evt.getLastIndex(), evt.getValueIsAdjusting()));
			}
		}
	}
	
	/**
	 * JTable that applies the grid's per-column settings, chooses the grid's editors and
	 * renderers, and runs cell-to-cell keyboard navigation.
	 */
	public class GridTable
		extends JTable
		implements IGridTable {

		private Vector keyListeners;
	
		protected Properties applicationProperties;

		protected FocusManager ourFocusManager;
	
		/**
		 * Editor component set up in direct edit mode, kept so cleanupCellEditing can detach the
		 * listeners added to it.
		 */
		private Component editingComponent;
	
		private MouseListener editingMouseListener;
		
		private CellFocusMonitor cellFocusMonitor;
		
		/**
		 * Cell being edited, set in prepareEditor in direct edit mode and reset to -1 when editing
		 * ends.
		 */
		protected int editRow;
		
		protected int editCol;
		
		protected boolean changeFocusColor = false;
		
		private Color defaultSelectionColour = null;
		
		private FocusListener focusMonitor = new FocusMonitor();
		
		public GridTable() {
			super();
			
			loadApplicationProperties();
		}
		
		/**
		 * A missing properties file is ignored, and other read errors are printed. The optional
		 * highlight colour and row height are then applied from whatever loaded.
		 */
		protected void loadApplicationProperties() {
			try {
				applicationProperties = new Properties();
		
				IConfigFileManager configFileManager = 
					ConfigFileManagerFactory.findConfigFileManager(InstanceThread.currentInstance());
				
				InputStream inp = configFileManager.getBufferedInputStream("application.properties");
		
				applicationProperties.load(inp);
				
				inp.close();
			} catch (FileNotFoundException fnfe) {
				//Do nothing
			} catch (IOException ioe) {
				ioe.printStackTrace(System.out);
			}
			
			if (applicationProperties.containsKey("application.gridHighLightColor")) {
				String gridHighLightColorString = 
					applicationProperties.getProperty("application.gridHighLightColor");
				
				if (gridHighLightColorString != null) {
					defaultSelectionColour = ColorName.getColor(gridHighLightColorString);
					
					if (defaultSelectionColour != null) {
						setSelectionBackground(defaultSelectionColour);
					}
				}
			}
						
			URL url = 
		          VLookup.class.getProtectionDomain().getCodeSource().getLocation();

			System.out.println(url);			
				
			
			// A non-numeric height is printed and the default row height kept.
			if (applicationProperties.containsKey("application.tableRowHeight")) {
				String heightStr = 
					applicationProperties.getProperty("application.tableRowHeight");
				
				if (heightStr != null) {
					try {
						int height = Integer.parseInt(heightStr);
						
						setRowHeight(height);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * In touch mode each event is rebuilt with Button1 and Ctrl, so JTable treats every tap as
		 * a Ctrl-click. After a press, a text editor's content is selected so typing replaces it.
		 */
		public void processMouseEvent(MouseEvent evt) {
			MouseEvent newone = evt;
			
			if (touchMode)
				newone = new MouseEvent(evt.getComponent(),
						evt.getID(),
						evt.getWhen(),
						MouseEvent.BUTTON1_MASK | MouseEvent.CTRL_MASK,
						evt.getX(),
						evt.getY(),
						evt.getClickCount(),
						false);
			
			super.processMouseEvent(newone);
			
			// The original event's ID is tested; the rebuilt event keeps the same ID.
			if (evt.getID() == MouseEvent.MOUSE_PRESSED) {
				CellEditor cellEditor = getCellEditor();
				
				if (cellEditor != null && cellEditor instanceof DefaultCellEditor) {
					Component comp = ((DefaultCellEditor)cellEditor).getComponent();
					
					if (comp instanceof JTextComponent) { 
						((JTextComponent)comp).selectAll();
					}
				}
			}
		}
		
		public Component getComponent() {
			return this;
		}
		
		/**
		 * The grid's mouse and selection listeners are attached every time the table is added to a
		 * hierarchy, and the outer removeNotify removes them.
		 */
		public void addNotify() {
			super.addNotify();
			
			addFocusListener(focusMonitor);
			
			// Add the table listeners
			VEditableGridBase.this.table.addMouseListener(mouseHandler);
			VEditableGridBase.this.table.getSelectionModel().addListSelectionListener(gridHandler);
			VEditableGridBase.this.table.getColumnModel().getSelectionModel().addListSelectionListener(gridHandler);
			
			tableAdded();			
		}
	
		/**
		 * Stops any pending delayed selection notification, so listeners are not called after the
		 * table leaves the screen.
		 */
		public void removeNotify() {
			removeFocusListener(focusMonitor);
			
			if (selectionListenersTimer != null)
				selectionListenersTimer.stop();

			super.removeNotify();
		}
		
		/**
		 * Installs a new header renderer for the column after disabling the component it returns
		 * for a dummy cell.
		 */
		public void disableColumnHeader(int column) {
			TableColumnModel tableColumnModel = getColumnModel();
			
			TableColumn tableColumn = tableColumnModel.getColumn(column);
			
			TableCellRenderer headerRenderer = new DefaultTableCellRenderer();
			
			Component comp = headerRenderer.getTableCellRendererComponent(this, null, false, false, 0, 0); 

			comp.setEnabled(false);
			
			tableColumn.setHeaderRenderer(headerRenderer);
		}
		
		/**
		 * Records the editability computed for a cell. Only in a mandatory grid, and only when an
		 * earlier record for the cell differs, does it trigger checkMandatory; a first record
		 * never does. Because editability is recomputed on every paint, this limits re-checks to
		 * real changes.
		 */
		private void checkEditableHash(int row, int column, boolean editable) {
			String key = row + "#" + column;
			
			if (isMandatory()) {
				Boolean wasEditable = (Boolean)editableHash.get(key);
				
				if (wasEditable != null && wasEditable.booleanValue() != editable) {
					editableHash.put(key, new Boolean(editable));
				
					checkMandatory();
					
					return;
				}
			}
			
			editableHash.put(key, new Boolean(editable));
		}
		
		/**
		 * Checks in order: column readable, column writable, base editability, enabling group,
		 * exclusive group. Each outcome is recorded through checkEditableHash.
		 */
		public boolean isCellEditable(int row, int column) { 
			Boolean readable = getColumnReadable(column);
			
			if (readable != null) {
				if (!readable.booleanValue()) {
					checkEditableHash(row, column, false);
					
					return false;
				}
			}
			
			Boolean writable = getColumnWritable(column);
			
			if (writable != null) {
				if (!writable.booleanValue()) {
					checkEditableHash(row, column, false);
					
					return false;
				}
			}
			
			if (super.isCellEditable(row, column)) {
				boolean editable = true;
				
				int editRow = table.getEditRow();
				int editColumn = table.getEditCol();
				
				Vector enablingFieldGroup = getEnablingFieldGroup(column);
				
				if (enablingFieldGroup != null) {
					Enumeration enablingColumns = enablingFieldGroup.elements();
					
					while((enablingColumns.hasMoreElements()) && editable) {
						Integer enablingFieldGroupColumn = (Integer)enablingColumns.nextElement(); 
						
						// Group columns past the current column count are ignored.
						if (enablingFieldGroupColumn != null && enablingFieldGroupColumn.intValue() < nrCols()) {
							Object value = this.getValueAt(row, enablingFieldGroupColumn.intValue());
	
							// The cell being edited is judged by its editor's live content, so the
							// enabling rule reacts before the value is committed.
							if (row == editRow && enablingFieldGroupColumn.intValue() == editColumn) {
								CellEditor cellEditor = getCellEditor();
								
								if (cellEditor != null) {
									if (cellEditor instanceof IVCellEditor)
										value = ((IVCellEditor) cellEditor).getText();
									else
										value = cellEditor.getCellEditorValue();
								}
							}
							
							if (value == null || value.toString().trim().length() == 0)
								editable = false;
						}
					}
				}
				
				if (editable) {
					boolean disabled = false;
					
					Vector exclusiveFieldGroup = getExclusiveFieldGroup(column);
					
					if (exclusiveFieldGroup != null) {
						Enumeration exclusiveColumns = exclusiveFieldGroup.elements();
						
						while((exclusiveColumns.hasMoreElements()) && !disabled) {
							Integer exclusiveFieldGroupColumn = (Integer)exclusiveColumns.nextElement(); 
							
							if (exclusiveFieldGroupColumn != null && exclusiveFieldGroupColumn.intValue() < nrCols()) {
								Object value = this.getValueAt(row, exclusiveFieldGroupColumn.intValue());
								
								if (row == editRow && exclusiveFieldGroupColumn.intValue() == editColumn) {
									CellEditor cellEditor = getCellEditor();

									if (cellEditor instanceof IVCellEditor)
										value = ((IVCellEditor) cellEditor).getText();
									else if (cellEditor != null)
										value = cellEditor.getCellEditorValue();
								}
								
								// Any non-blank partner makes this cell non-editable; for example,
								// with {2, 5} exclusive, text in column 5 locks column 2 in that
								// row.
								if (value != null && value.toString().trim().length() > 0)
									disabled = true;
							}
						}
					}
					
					checkEditableHash(row, column, !disabled);
					
					return !disabled;
				}
			}
				
			checkEditableHash(row, column, false);
				
			return false;
		}
		
		/**
		 * Clearing is ignored, whether the request comes from a caller or from JTable itself, so
		 * the current cell tracked by GridRowHandler is kept.
		 */
		public void clearSelection() {
		}

		/**
		 * Re-reads the highlight colour, then shows light grey selection while the table lacks
		 * focus and the option is on; otherwise it restores the saved colour.
		 */
		public void setChangeFocusColor(boolean b) {
			this.changeFocusColor = b;
			
			if (applicationProperties.containsKey("application.gridHighLightColor")) {
				String gridHighLightColorString = 
					applicationProperties.getProperty("application.gridHighLightColor");
				
				if (gridHighLightColorString != null) {
					defaultSelectionColour = ColorName.getColor(gridHighLightColorString);
				}
			}

			if (!hasFocus() && changeFocusColor) {
				if (defaultSelectionColour == null)
					defaultSelectionColour = getTable().getSelectionBackground();
				
				getTable().setSelectionBackground(Color.lightGray);
				getTable().repaint();
			} else if (defaultSelectionColour != null) {
				getTable().setSelectionBackground(defaultSelectionColour);
				getTable().repaint();
			}
		}

		/**
		 * Renderer instances serve many cells, so each painted cell's mandatory, editable,
		 * deletion, colour, font and alignment state is pushed in just before painting. A cell
		 * shows as editable when the grid is enabled and the cell is editable or enterable.
		 */
		public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
			if (renderer instanceof IVCellRenderer) {
				((IVCellRenderer) renderer).setMandatory(isMandatoryColumn(column));
				((IVCellRenderer) renderer).setEditable(
						isEnabled() && (isCellEditable(row, column) ||
								VEditableGridBase.this.getModel().isCellEnterable(row, column)));
				((IVCellRenderer) renderer).setShowEditableness(getShowEditableness());
				((IVCellRenderer) renderer).setMandatoryBorderColour(getMandatoryBorderColour());
				((IVCellRenderer) renderer).setDisabledMandatoryBorderColour(getDisabledMandatoryBorderColour());
				((IVCellRenderer) renderer).setMarkedForDeletion(isRowMarkedForDeletion(row));
				
				if (gridModel.isRowMarked(row))
					((IVCellRenderer) renderer).setFgColor(fgColorMarked);
				else
					((IVCellRenderer) renderer).setFgColor(fgColor);
				
				((IVCellRenderer) renderer).setFont(getFont());
			
				((IVCellRenderer) renderer).setAlignment(getColumnAlignment(column));
				
				((IVCellRenderer) renderer).setInstanceComponent(VContextFinder.findContext(VEditableGridBase.this));
			}
			
			// Only settings that are configured are pushed; a null value leaves the renderer's
			// current value in place.
			if (renderer instanceof INumericCell) {
				Integer integers = getIntegers(column);
				
				if (integers != null)
					((INumericCell) renderer).setIntegers(integers.intValue());

				Integer decimals = getDecimals(column);
				
				if (decimals != null)
					((INumericCell) renderer).setDecimals(decimals.intValue());
				
				Boolean signed = isSigned(column);
				
				if (signed != null) 
					((INumericCell) renderer).setSigned(signed.booleanValue());

				Boolean trailingMinus = getTrailingMinus();
				
				if (trailingMinus != null) 
					((INumericCell) renderer).setTrailingMinus(trailingMinus.booleanValue());
			}

			if (renderer instanceof IVNumericCellRenderer) {
				Boolean showPositiveSign = getShowPositiveSign(column);
				
				if (showPositiveSign != null) 
					((IVNumericCellRenderer) renderer).setShowPositiveSign(showPositiveSign.booleanValue());
			}

			if (renderer instanceof IVCurrencyCellRenderer) {
				Boolean showPositiveSign = getShowPositiveSign(column);
				
				if (showPositiveSign != null) 
					((IVCurrencyCellRenderer) renderer).setShowPositiveSign(showPositiveSign.booleanValue());
			}
			
			return super.prepareRenderer(renderer,row,column);
		}
		
		/**
		 * Picks editors by column class, with the currency interface checked before Number.
		 * Integer columns get 9 integer digits and 0 decimals; strings, dates and Booleans get the
		 * grid's own editors; other classes use JTable's default. A new editor is made for each
		 * call.
		 */
		public TableCellEditor getDefaultEditor(Class columnClass) {
			TableCellEditor editor = super.getDefaultEditor(columnClass);
			
			if (columnClass != null) {
				if (ICurrency.class.isAssignableFrom(columnClass))
					return new VCurrencyCellEditor();

				if (Integer.class.isAssignableFrom(columnClass)) {
					IVNumericCellEditor numericEditor = new VNumericCellEditor();
					
					numericEditor.setIntegers(9);
					numericEditor.setDecimals(0);
					
					return numericEditor;
				} else if (Number.class.isAssignableFrom(columnClass))
					return new VNumericCellEditor();
				
				if (LocalDate.class.isAssignableFrom(columnClass))
					return new VDateCellEditor();
				
				if (String.class.isAssignableFrom(columnClass))
					return new VTextCellEditor();

				if (Boolean.class.isAssignableFrom(columnClass))
					return new VCellEditor(new VCheckBox());
			}
			
			return editor;
		}
		
		/**
		 * JTable's constructor also calls this with its default model, which fails the instanceof
		 * test and is left alone.
		 */
		public void setModel(TableModel model) {
			super.setModel(model);

			if (model instanceof IVEditableTableModel) {
				gridModel = (IVEditableTableModel)model;
				gridModel.setGridControl(VEditableGridBase.this);
				gridModel.addTableModelListener(new TableModelMonitor());
			}
		}
		
		/**
		 * Every edit request goes through the grid's editTableCellAt, which reaches JTable's own
		 * logic through superEditCellAt.
		 */
		public boolean editCellAt(int row, int col, EventObject evt) {
			return editTableCellAt(row, col, evt);
		}
		
		public boolean superEditCellAt(int row, int col, EventObject evt) {
			return super.editCellAt(row, col, evt);
		}
		
		public TableCellRenderer getDefaultRenderer(Class columnClass) {
			TableCellRenderer renderer = super.getDefaultRenderer(columnClass);
			
			if (columnClass != null) {
				if (ICurrency.class.isAssignableFrom(columnClass))
					return new VCurrencyCellRenderer();
	
				if (Integer.class.isAssignableFrom(columnClass)) {
					IVNumericCellRenderer numericRenderer = new VNumericCellRenderer();
					
					numericRenderer.setIntegers(9);
					numericRenderer.setDecimals(0);
					
					return numericRenderer;
				} else if (Number.class.isAssignableFrom(columnClass))
					return new VNumericCellRenderer();
				
				if (LocalDate.class.isAssignableFrom(columnClass))
					return new VDateCellRenderer();
	
				if (LocalTimestamp.class.isAssignableFrom(columnClass))
					return new VLocalTimestampCellRenderer();
	
				if (Boolean.class.isAssignableFrom(columnClass))
					return new VBooleanCellRenderer();
	
				if (String.class.isAssignableFrom(columnClass))
					return new VCellRenderer();
			}
			
			return renderer;
		}
		
		public void addKeyListener(KeyListener listener) {
			super.addKeyListener(listener);
			
			if (keyListeners == null)
				keyListeners = new Vector(1, 1);
		   
			keyListeners.addElement(listener);
		}
	
		/**
		 * If another table's MyFocusManager is current, that table's editing is stopped first; a
		 * new manager wrapping the class-wide default is then installed. If this table's manager
		 * is already current, nothing changes.
		 */
		protected void changeFocusManager() {
			FocusManager focusManager = FocusManager.getCurrentManager();

			if (focusManager instanceof MyFocusManager) {
				MyFocusManager manager = (MyFocusManager)focusManager;

				if (manager.table == this)
					return;
				
				CellEditor editor = manager.table.getCellEditor();
				
				if (editor != null)
					if (editor instanceof IVCellEditor)
						((IVCellEditor)editor).stopCellEditing(false);
					else
						editor.stopCellEditing();
			}
			
			ourFocusManager = new MyFocusManager(defaultFocusManager, this);
			
			FocusManager.setCurrentManager(ourFocusManager);
		}
		
		/**
		 * The table takes focus, and the editor is configured before super.prepareEditor, because
		 * that call builds the editor component from these settings.
		 */
		public Component prepareEditor(TableCellEditor editor, int row, int column) {
			GridTable.this.requestFocus();
			
			if (editor instanceof IVCellEditor) {
				((IVCellEditor) editor).setMandatory(isMandatoryColumn(column));
				
				((IVCellEditor) editor).setPanel(panel);
				
				((IVCellEditor) editor).setTable(VEditableGridBase.this);
				((IVCellEditor) editor).setDeviceName(deviceName);

				((IVCellEditor) editor).setName(VEditableGridBase.this.getName(column));
				((IVCellEditor) editor).setValidatorName(getValidatorName(column));
				((IVCellEditor) editor).setSetServiceName(getSetServiceName(column));
				
				((IVCellEditor) editor).setMandatoryBorderColour(getMandatoryBorderColour());
				((IVCellEditor) editor).setDisabledMandatoryBorderColour(getDisabledMandatoryBorderColour());
				
				if (gridModel.isRowMarked(row))
					((IVCellEditor) editor).setFgColor(fgColorMarked);
				else
					((IVCellEditor) editor).setFgColor(fgColor);
				
				((IVCellEditor) editor).setFont(getFont());
			
				((IVCellEditor) editor).setUseDeleteAsClear(useDeleteAsClear);
			}
			
			if (editor instanceof INumericEditor) {
				Integer integers = getIntegers(column);
				
				if (integers != null)
					((INumericEditor) editor).setIntegers(integers.intValue());

				Integer decimals = getDecimals(column);
				
				if (decimals != null)
					((INumericEditor) editor).setDecimals(decimals.intValue());
				
				Boolean signed = isSigned(column);
				
				if (signed != null) 
					((INumericEditor) editor).setSigned(signed.booleanValue());

				Double maxValidValue = getMaxValidValue(column);
				
				if (maxValidValue != null) 
					((INumericEditor) editor).setMaxValidValue(maxValidValue.doubleValue());
				
				Double minValidValue = getMinValidValue(column);

				if (minValidValue != null) 
					((INumericEditor) editor).setMinValidValue(minValidValue.doubleValue());
				
				Boolean trailingMinus = getTrailingMinus();
				
				if (trailingMinus != null) 
					((INumericEditor) editor).setTrailingMinus(trailingMinus.booleanValue());
			}
			
			if (editor instanceof ITextCell) {
				String mask = getMask(column);
				
				if (mask != null)
					((ITextCell) editor).setMask(mask);

				Integer maxLength = getMaxValidLength(column);
				
				if (maxLength != null)
					((ITextCell) editor).setMaxValidLength(maxLength.intValue());
				
				Integer minLength = getMinValidLength(column);

				if (minLength != null)
					((ITextCell) editor).setMinValidLength(minLength.intValue());
			}
			
			// Date editors get the base arrow images; only other button-cell editors get the
			// lookup images.
			if (editor instanceof IVDateCellEditor) {
				((IVDateCellEditor) editor).setLookupButtonUpImage(baseArrowButtonUpImage);
				((IVDateCellEditor) editor).setLookupButtonDownImage(baseArrowButtonDownImage);
			} else if (editor instanceof IVButtonCellEditor) {
				((IVButtonCellEditor) editor).setLookupButtonUpImage(lookupButtonUpImage);
				((IVButtonCellEditor) editor).setLookupButtonDownImage(lookupButtonDownImage);
			}

			// Hooks the surrounding panel so a click outside the grid can end this edit.
			addMouseListeners();

			Component c = super.prepareEditor(editor, row, column);
			
			if (directEditMode) {
				if (c != null) {
					editingComponent = c;
				
					if (editingMouseListener == null) 
						editingMouseListener = new MouseEditingListener();
				
					editingComponent.addMouseListener(editingMouseListener);
				
					if (cellFocusMonitor == null)
						cellFocusMonitor = new CellFocusMonitor();
				
					editingComponent.addFocusListener(cellFocusMonitor);
					
					// The key monitor re-checks mandatory state and enabling after each key
					// release while the cell is edited.
					editingComponent.addKeyListener(keyHandler); 
	    		
					editRow = row;
					editCol = column;

					changeFocusManager();					
				} else
					editingComponent = null;
			}
	
			return c;
		}
		
		/**
		 * Undoes prepareEditor: detaches the outside and component listeners, clears the edit cell
		 * to -1 and closes any pop-up keyboard.
		 */
		private void cleanupCellEditing() {
			removeMouseListeners();
	
			if (editingComponent != null) {
				if (editingMouseListener != null) 
					editingComponent.removeMouseListener(editingMouseListener);
		    
				if (cellFocusMonitor != null) 
					editingComponent.removeFocusListener(cellFocusMonitor);
				
				editingComponent.removeKeyListener(keyHandler);
			}
			
			editingComponent = null;
			editRow = -1;
			editCol = -1;
			
			if (keyboard != null)
				keyboard.dispose();
		}
		
		public void editingCanceled(ChangeEvent evt) {
			// Cleanup runs before JTable removes the editor component, while the component
			// reference is still valid.
			cleanupCellEditing();
			
			super.editingCanceled(evt);
			
			if (directEditMode) {
				deactivateFocusManager();
			}
		}
		
		public void deactivateFocusManager() {
			if(defaultFocusManager != null)
				FocusManager.setCurrentManager(defaultFocusManager);
		}
		
		public void editingStopped(ChangeEvent evt) {
			cleanupCellEditing();

			super.editingStopped(evt);
			
			if (directEditMode) {
				deactivateFocusManager();
			}

			// Runs after the value is committed, so mandatory and enabling checks see it.
			checkMandatory();
			checkEnabling();
		}
		
		public Object getValueAt(int row, int column) {
			Boolean readable = getColumnReadable(column);
			
			if (readable != null)
				if (!readable.booleanValue())
					return null;
			
			return super.getValueAt(row, column);
		}
		
		/**
		 * After a write, columns that depend on this one in the same row are re-validated; a
		 * failed validation clears that cell, which can set off its own dependents in turn.
		 */
		public void setValueAt(Object o, int row, int column) {
			Boolean readable = getColumnReadable(column);
			
			if (readable != null)
				if (!readable.booleanValue())
					return;
			
			super.setValueAt(o, row, column);

			VEditableGridBase.this.checkValidationDependentCells(row, column);
		}
		
		/**
		 * When Enter is not the next-row key, it never reaches JTable: on release it goes straight
		 * to key listeners, and on press with a single row it stops editing. With direct editing,
		 * Tab or next-row Enter moves the edit, and any other key starts editing the current cell.
		 */
		public void processKeyEvent(KeyEvent e) {
			if (e.isConsumed())
				return;
			
			// The selection is read before JTable handles the key, because JTable's own handling
			// may move it.
			int selRow = getCurSel();
			int selCol = getCurCol();
			
			int keyCode = e.getKeyCode();
			
			if (!useEnterForNextRow && keyCode == KeyEvent.VK_ENTER) {
				
				if (e.getID() == KeyEvent.KEY_RELEASED) {
					EventListener[] keyListeners = GridTable.this.getListeners(KeyListener.class);

					for (int i = 0; i < keyListeners.length ; i++)
						((KeyListener)keyListeners[i]).keyReleased(e);
				} else if (e.getID() == KeyEvent.KEY_PRESSED && 
						VEditableGridBase.this.nrRows() == 1) {
					
					deactivateActiveEditor();
				}					
				
				return;
			}

			super.processKeyEvent(e);
			
			if (directEditMode) {
				if (e.getID() == KeyEvent.KEY_PRESSED && 
						(keyCode == KeyEvent.VK_TAB ||
								(useEnterForNextRow && keyCode == KeyEvent.VK_ENTER))) {
					
					boolean shiftDown = (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0;
					boolean ctrlDown = (e.getModifiers() & KeyEvent.CTRL_MASK) != 0;
		
					if (selRow != -1 && selCol != -1) {
						TableCellEditor editor = VEditableGridBase.this.getTable().getCellEditor(selRow, selCol);
						
						// Ctrl with Tab leaves the grid, but only once the editor accepts its
						// value; a refusal consumes the key and keeps focus in the cell.
						if (ctrlDown) {
							if (editor != null && !editor.stopCellEditing()) {
								e.consume();
								return;
							}

							if (shiftDown)
					        	defaultFocusManager.focusPreviousComponent(VEditableGridBase.this.getTable().getComponent());
					        else 
					        	defaultFocusManager.focusNextComponent(VEditableGridBase.this.getTable().getComponent());
							
							deactivateFocusManager();
							e.consume();
							
					        return;
						}
		
			        	int row = selRow;
			        	int col = selCol;
			        	
			        	JComponent source = (JComponent)e.getSource();
	
			        	// An explicit next-focusable component set on the source takes priority
			        	// over cell-to-cell movement.
			        	Component nextComponent = source.getNextFocusableComponent();
	
			        	if (nextComponent != VEditableGridBase.this.getTable() && nextComponent != null) {
			        		e.consume();
			        		nextComponent.requestFocus();
			        		return;
			        	}
	
						if (editor != null && !editor.stopCellEditing()) {
		        			e.consume();
		        			return;
		        		}
	
						int[] pts = findNextEditableCell(row, col, !shiftDown);
		        		if (pts != null) {
	        			e.consume();
	        			Rectangle r = VEditableGridBase.this.getTable().getCellRect(pts[0], pts[1], false);
	        			VEditableGridBase.this.getTable().scrollRectToVisible(r);
	        			startEditingAt(pts[0], pts[1]);
		        			return;
		        		}
					}
				}					

				// KEY_TYPED events carry key code 0, so only press and release events start
				// editing the selected cell.
				if (keyCode != 0 && hasFocus() && !table.isEditing()) {
					int r = getCurSel();
					int c = getCurCol();
					
					if (r != -1 && c != -1) {
						editCellAt(r, c);
						
						scrollCellToView(r,c);
					}
				}
			}

		}
		
		public int getEditRow() {
			return editRow;
		}
		
		public void setEditRow(int row) {
			editRow = row;
		}
		
		public int getEditCol() {
			return editCol;
		}
		
		public void setEditCol(int col) {
			editCol = col;
		}
		
		/**
		 * Searches in reading order, or reverse order when forwards is false, wrapping at row and
		 * grid ends. For a 2x3 grid starting at (0, 2) going forwards, it tests (1, 0) first.
		 * About rows*cols cells are tried, so the start cell itself can be returned, and null
		 * comes back when nothing qualifies or there are no rows.
		 */
		private int[] findNextEditableCell(int startRow, int startCol, boolean forwards) {
			int cols = gridModel.getColumnCount();
			
			int row = startRow;
			int col = startCol + (forwards ? 1 : -1);
	        int count = 0;
	        int testCells = cols * gridModel.getRowCount();
	        
	        while (count < testCells) {
	            while (col >= 0 && col < cols) {
	               boolean editable = isCellEditable(row, col);
	               boolean enterable = gridModel.isCellEnterable(row, col);
	               
	               if (editable || enterable) {
	                  int[] pt = new int[2];
	                  pt[0] = row;
	                  pt[1] = col;
	                  
	                  return pt;
	               }
	               
	               count++;
	               
	               if (forwards)
	                    col++;
	                else
	                	col--;
	            }
	            
	            if ((forwards && (col == cols)) || (!forwards && (col == -1))) {
	                if (forwards) {
	                   col = 0;
	                   row++;
	                   
	                   if (row == gridModel.getRowCount())
	                        row = 0;
	                } else {
	                   col = cols - 1;
	                   row--;
	                   
	                   if (row == -1)
	                        row = gridModel.getRowCount() - 1;
	                }
	            }
	        }
	        return null;
		}
		
		/**
		 * A click into the editor reinstalls this table's focus manager, for example after another
		 * grid took over.
		 */
		private class MouseEditingListener extends MouseAdapter {
			public void mousePressed(MouseEvent evt) {
				changeFocusManager();
			}
		}
		
		/**
		 * Installed while a cell is edited. It passes traversal to the saved manager and takes
		 * over arrow keys at the grid edges and Tab or next-row Enter.
		 */
		protected class MyFocusManager 
			extends DefaultFocusManager {
		
			private FocusManager defaultFocusManager;
		
			private JTable table;
			
			/**
			 * Set when a Tab press has been handled here, so later events for the same key are
			 * also consumed instead of reaching the default manager.
			 */
			private boolean tabConsumed;
		
			public MyFocusManager(FocusManager focusManager, JTable table) {
				super();
		
				this.table = table;
				
				defaultFocusManager = focusManager;
			}
		
			public void focusNextComponent(Component c) {
				defaultFocusManager.focusNextComponent(c);
			}
		
			public void focusPreviousComponent(Component c) {
				defaultFocusManager.focusPreviousComponent(c);
			}
			
			public void updateSelection(int row, int col) {
		        ListSelectionModel rsm = table.getSelectionModel();
		        ListSelectionModel csm = table.getColumnModel().getSelectionModel();

		        csm.setSelectionInterval(col, col);
		        rsm.setSelectionInterval(row, row);
			}
		
			/**
			 * Up on the first row, or Down or next-row Enter on the last row, is passed to the
			 * table's key listeners on press so a container can react at the edge. Tab first moves
			 * between components inside the editor's own container, then to the next editable
			 * cell.
			 */
			public void processKeyEvent(Component c, KeyEvent evt) {
				if (evt.isConsumed())
					return;
				
				int keyCode = evt.getKeyCode();

				if (keyCode == KeyEvent.VK_UP) {
					if (evt.getID() == KeyEvent.KEY_PRESSED && getCurSel() == 0) {
						tellKeyListeners(evt);
					}
				} else if (keyCode == KeyEvent.VK_DOWN ||
						(useEnterForNextRow && keyCode == KeyEvent.VK_ENTER)) {
					
					if (evt.getID() == KeyEvent.KEY_PRESSED && getCurSel() == gridModel.getRowCount() - 1) {
						tellKeyListeners(evt);
					}
				}
				
				if (keyCode == KeyEvent.VK_TAB || 
						(useEnterForNextRow && keyCode == KeyEvent.VK_ENTER)) {
					boolean shiftDown = (evt.getModifiers() & KeyEvent.SHIFT_MASK) != 0;
					boolean ctrlDown = (evt.getModifiers() & KeyEvent.CTRL_MASK) != 0;
					
					// Ctrl leaves the grid through the saved manager after any edit stops, and the
					// event is not passed on.
					if (ctrlDown) {
						if (editRow != -1 && editCol != -1) {
							TableCellEditor editor = table.getCellEditor();

							if (editor != null && !editor.stopCellEditing()) {
								evt.consume();
								return;
							}
						}

						if (shiftDown)
				        	defaultFocusManager.focusPreviousComponent(table);
				        else
				        	defaultFocusManager.focusNextComponent(table);
				        
						deactivateFocusManager();
						
				        return;
					}

					if (evt.getID() == KeyEvent.KEY_PRESSED) {
						tabConsumed = false;
						if (editRow != -1 && editCol != -1) {
							int row = editRow;
							int col = editCol;
				        	
				        	JComponent source = (JComponent)evt.getSource();
		
				        	Component nextComponent = null;
				        	
				        	if (!shiftDown) {
				        		// The search stays within the editor's parent, so a composite
				        		// editor such as a field with a lookup button is traversed before
				        		// moving to another cell.
				        		nextComponent = getComponentAfter(source.getParent(), source);
					        } else {
					        	nextComponent = getComponentBefore(source.getParent(), source);
					        }
				
				        	if (nextComponent != table && nextComponent != null 
				        			&& nextComponent.isShowing()) {
				        		evt.consume();
				        		tabConsumed = true;
				        		nextComponent.requestFocus();
				        		
				        		return;
				        	}

			        		TableCellEditor editor = table.getCellEditor();
			        		if (editor != null && !editor.stopCellEditing()) {
			        			evt.consume();
				        		tabConsumed = true;
			        			return;
			        		}
			        		int[] pts = findNextEditableCell(row, col, !shiftDown);
			        		if (pts != null) {
			        			evt.consume();
				        		tabConsumed = true;
			        			Rectangle r = table.getCellRect(pts[0], pts[1], false);
								table.scrollRectToVisible(r);
			        			startEditingAt(pts[0], pts[1]);
		
			        			return;
			        		}
						}
					} else if (tabConsumed) {
	        			evt.consume();
		        		return;
	        		}
				}
				
				defaultFocusManager.processKeyEvent(c, evt);
			}
			
			/**
			 * Calls keyPressed on each of the table's key listeners directly, including ones added
			 * through the grid's addKeyListener.
			 */
			protected void tellKeyListeners(KeyEvent evt) {
				EventListener[] keyListeners = GridTable.this.getListeners(KeyListener.class);

				for (int i = 0; i < keyListeners.length ; i++)
					((KeyListener)keyListeners[i]).keyPressed(evt);
			}
		}
		
		/**
		 * Restores the saved selection colour when the table gains focus, and greys it on
		 * permanent focus loss; temporary losses such as pop-ups are ignored.
		 */
		public class FocusMonitor implements FocusListener {
			public void focusGained(FocusEvent e) {
				if (changeFocusColor && defaultSelectionColour != null) {
					getTable().setSelectionBackground(defaultSelectionColour);
					getTable().repaint();
				}
			}
		
			public void focusLost(FocusEvent e) {
				if (e.isTemporary())
					return;
				
				if (changeFocusColor) {
					if (defaultSelectionColour == null)
						defaultSelectionColour = getTable().getSelectionBackground();
					
					getTable().setSelectionBackground(Color.lightGray);
					getTable().repaint();
				}
			}
		}
	}
	
	/**
	 * When the timer fires, it does nothing if the selection has moved on or the grid is disabled.
	 * Otherwise list listeners get the re-sourced event and cell listeners a second notification
	 * for the same cell.
	 */
	private class DelaySelectionHandler implements ActionListener {
		private ListSelectionEvent listEvent;
		
		private int row;
		
		private int column;
		
		public DelaySelectionHandler(ListSelectionEvent listEvent, int row, int column) {
			this.listEvent = listEvent;
			this.row = row;
			this.column = column;
		}
		
		public void actionPerformed(java.awt.event.ActionEvent event) {
			if (row != gridHandler.getCurRow() ||
					column != gridHandler.getCurCol() ||
					!isEnabled())
				return;
			
			if (listEvent != null && listeners != null) {
				for (int i = 0; i < listeners.size(); i++) {
					ListSelectionListener listSelectionListener = (ListSelectionListener) listeners.elementAt(i);
					
					listSelectionListener.valueChanged(listEvent);
				}
			}
			
			if (cellListeners != null) {
				VGridCellEvent cellEvent = new VGridCellEvent(VEditableGridBase.this, row, column);
				
				for (int i = 0; i < cellListeners.size(); i++) {
					IGridCellListener cellSelectionListener = (IGridCellListener)cellListeners.elementAt(i); 
					
					cellSelectionListener.gridCellSelected(cellEvent);
				}
			}
		}
	}
	
	/**
	 * Single clicks on a cell notify cell listeners even when the selection does not change;
	 * clicks outside any cell (row or column -1) are ignored.
	 */
	private class MouseHandler extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			int r = table.rowAtPoint(e.getPoint());
			int c = table.columnAtPoint(e.getPoint());
			
			if (e.getClickCount() == 1) {
				if (cellListeners != null && r >= 0 && c >= 0) {
					VGridCellEvent cellEvent = new VGridCellEvent(VEditableGridBase.this, r, c);
					
					for (int i = 0; i < cellListeners.size(); i++) {
						IGridCellListener cellSelectionListener = (IGridCellListener)cellListeners.elementAt(i); 
						
						cellSelectionListener.gridCellSelected(cellEvent);
					}
				}
			}
		}
	}
	
	/**
	 * Hook passed to each IVCellRenderer; the base grid always asks renderers to show editability.
	 */
	protected boolean getShowEditableness() {
		return true;
	}
	
	protected void checkValidationDependentCells(int row, int column) {
		Vector validationDependentFieldGroup = getValidationDependentFieldGroup(column);

		if (validationDependentFieldGroup != null) {
			Enumeration dependentColumns = validationDependentFieldGroup.elements();
			
			while(dependentColumns.hasMoreElements()) {
				Integer validationDependentColumn = (Integer)dependentColumns.nextElement();
				 
				if (validationDependentColumn != null)
					remoteValidate(row, validationDependentColumn.intValue());
			}
		}
	}
	
	/**
	 * Looks the validator up by name through the panel's service manager and checks the cell's
	 * value. On failure it clears the cell and reports the failure for both the grid's name and
	 * the column's name. Nothing happens without a validator name or a panel.
	 */
	protected void remoteValidate(int row, int column) {
		String validatorName = getValidatorName(column);
		
		if (validatorName != null) {
			try {
				if (panel == null)
					return;

				IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
				
				IValidator validator = (IValidator)serviceManager.getServiceObject(validatorName);
				
				if (validator != null) {
					boolean result = validator.validate(panel, getTable().getValueAt(row, column), getName());

					if (!result) {
						getTable().setValueAt(null, row, column);

						panel.componentValidated(new ValidateEvent(this, getName(), true, false, null));
						panel.componentValidated(new ValidateEvent(this, getName(column), true, false, null));
					}
				}
			} catch (VException ve) {
				ve.printStackTrace();
			}
		}
	}
	
	/**
	 * The incoming event is dropped and JTable is asked to edit with none. In direct mode the
	 * editor component takes focus, and any pop-up keyboard is shown later on the event thread,
	 * anchored to the enclosing grid table when the panel asks for that.
	 */
	public boolean editTableCellAt(int row, int col, EventObject evt) {
		boolean b=getTable().superEditCellAt(row, col, null);
		TableCellEditor editor = getTable().getCellEditor();
		
		if (b&&directEditMode) {
			if(editor != null) {
				DefaultCellEditor defaultEd = (DefaultCellEditor) editor;
	        	
	        	Component c = defaultEd.getComponent();
	        	
	        	c.requestFocus();

	        	if (keyboard != null) {
	        		
	        		if (panel.getAnchorKeyboardToGrid()) {
	        			//traverse parents to find Grid
	        			Component parent = c.getParent();
	        			while(parent != null) {
	        				if (parent instanceof IGridTable) {
	        					break;
	        				}
	        				parent = parent.getParent();
	        			}
	        			if (parent != null) {
	        				c = parent;
	        			}
	        		}
	        		
	        		final Component component = c;
		        	
	        		SwingUtilities.invokeLater(new Runnable() {
		        		public void run() {
	        				// When not anchored to the grid, the keyboard waits 100 ms before
	        				// showing next to the editor component.
	        				if (!panel.getAnchorKeyboardToGrid()) {
		        				try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
								}
	        				}
	        				keyboard.showKeyboard(component);
		        		}
		        	});
	        		
	        	}
			}
		}
		
		// A refused edit while another editor is active, for example after an invalid value in row
		// 2 when row 5 was clicked, puts the selection back on the editing cell after 50 ms.
		if (!b && editor != null) {
			Timer timer = new Timer(50, new DelayedCellSelection(table.getEditingRow(), table.getEditingColumn()));
			timer.setRepeats(false);
			timer.start();
		}
		
		return b;
	}
	
	private class DelayedCellSelection implements ActionListener {
		private int row;
		private int column;
		
		public DelayedCellSelection(int row, int column) {
			this.row = row;
			this.column = column;
		}
		
		public void actionPerformed(ActionEvent event) {
			setCurSel(row);
			setCurCol(column);
		}
	}
	
	/**
	 * Returns "" for a null value, and for the cell being edited returns the editor's live text
	 * when the editor is an IVCellEditor.
	 */
	public String getCurrentValue(int row, int col) {
		String value = "";
		
		Object obj = getTable().getValueAt(row, col);
		
		if (obj != null)
			value = obj.toString();
		
		if (row == getTable().getEditRow() && col == getTable().getEditCol()) {
			TableCellEditor cellEditor = getTable().getCellEditor();
			
			if (cellEditor instanceof IVCellEditor)
				value = ((IVCellEditor) cellEditor).getText();
		}
		
		return value;
	}
	
    public class DelayedEditActionMonitor implements ActionListener {
    	private int row;
    	
    	private int col;
    	
    	private boolean up;
    	
    	protected DelayedEditActionMonitor(int row, int col, boolean up) {
    		this.row = row;
    		this.col = col;
    		this.up = up;
    	}
    	
    	public void actionPerformed(java.awt.event.ActionEvent e) {
    		// The timer reference is cleared before editing starts, so stopDelayedStartEditingAt
    		// does nothing once this has fired.
    		timer = null;
    		
    		startEditingAt(row, col, up);
    	}
    }
	
    public class ExternalMouseHandler extends MouseAdapter {
		/**
		 * On release over a focusable component outside the grid, the active edit is stopped.
		 * Focus goes back to the component GlobalFocusMonitor holds only when there was no edit or
		 * the editor accepted its value.
		 */
		public void mouseReleased(MouseEvent e) {
			Component focusComponent = GlobalFocusMonitor.getFocusOwner();
			
			if (e.getComponent().isFocusTraversable()) {
				CellEditor editor = VEditableGridBase.this.getTable().getCellEditor();
				
				if (editor == null) {
					focusComponent.requestFocus();
				} else if (editor.stopCellEditing())
					focusComponent.requestFocus();
			} 
		}
    }
    
	/**
	 * Not focus traversable, so keyboard traversal skips the header.
	 */
	public class GridTableHeader extends JTableHeader {
		public GridTableHeader(TableColumnModel model) {
			super(model);
		}
		
		public boolean isFocusTraversable() {
			return false;
		}
	}
	
	/**
	 * Wraps a plain component so editing starts on one click and a click also selects the cell.
	 */
	class GridCellEditor extends DefaultCellEditor {
		public GridCellEditor(JTextField textField) {
			super(textField);
		}
		
		public GridCellEditor(JComboBox comboBox) {
			super(comboBox);
		}
		
		public GridCellEditor(JCheckBox checkBox) {
			super(checkBox);
		}
		
		public int getClickCountToStart() {
			return 1;
		}
		
		public boolean shouldSelectCell(EventObject evt) {
			return true;
		}
	}
	
	/**
	 * Records the editing component in the focus stack and as the global focus owner when it gains
	 * focus, so ExternalMouseHandler can return focus to it.
	 */
	public class CellFocusMonitor extends FocusAdapter {
		public void focusGained(FocusEvent event) {
			Component focusField = event.getComponent();
			
			FocusStack.recordFocus(focusField);

			Component c = GlobalFocusMonitor.getFocusOwner();

			if (c != focusField)
				GlobalFocusMonitor.setFocusOwner(focusField);
	    }
	}

	public boolean getTouchMode() {
		return touchMode;
	}
	
	/**
	 * Changes take effect on the next mouse event, selection change or scroll; nothing is
	 * reapplied here.
	 */
	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}
}
