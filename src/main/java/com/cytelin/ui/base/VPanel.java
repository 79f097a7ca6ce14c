package com.cytelin.ui.base;

import com.cytelin.ui.border.VEtchedBorder;
import com.cytelin.ui.controls.VButton;
import com.cytelin.ui.controls.VPopupMenu;
import com.cytelin.ui.grids.VEditableGridsScroller;
import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IExclusiveField;
import com.cytelin.ui.iface.IGridTable;
import com.cytelin.ui.iface.IHasEnablingFieldGroup;
import com.cytelin.ui.iface.IHasIndexedEnablingFieldGroup;
import com.cytelin.ui.iface.IHasValidationFieldGroup;
import com.cytelin.ui.iface.IIsEnablingField;
import com.cytelin.ui.iface.IIsValidationField;
import com.cytelin.ui.iface.IKeyboard;
import com.cytelin.ui.iface.IMandatoryAwareField;
import com.cytelin.ui.iface.IMandatoryField;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.INumericComponent;
import com.cytelin.ui.iface.ISecurityManaged;
import com.cytelin.ui.iface.ITranslatedField;
import com.cytelin.ui.iface.IVBaseInputField;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVGroupBox;
import com.cytelin.ui.iface.IVLookupButton;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVPopupMenu;
import com.cytelin.ui.iface.IVTabbedPane;
import com.cytelin.ui.iface.IValidatable;
import com.cytelin.ui.iface.IValueField;
import com.cytelin.ui.listeners.IDataSourceElementListener;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.ColorName;
import com.cytelin.ui.util.VFocusRequester;
import com.cytelin.ui.util.VPopupControl;

import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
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
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IConfigFileManager;
import uk.co.datafit.system.iface2.IServiceManager;
import uk.co.datafit.system.util.FontName;

/**
 * Base window panel.
 */

public class VPanel extends VBasePanel implements IVPanel {

    /**
     * This is the default flow gap in pixels, used when application.flowLayoutHorizontalGap is
     * absent or not a number.
     */
    protected static int DEFAULT_HOZIZONTAL_GAP = 5;

    /** Reference to the application Properties */
    protected Properties applicationProperties;

    protected Boolean useTrailingMinus = null;
    protected Boolean useEnterForNextRow = null;
    protected Color mandatoryBorderColour = null;
    protected Color disabledMandatoryBorderColour = null;
    protected Color labelTextColour = null;
    protected Font labelTextFont = null;
    protected Color buttonTextColour = null;
    protected Font buttonTextFont = null;
    protected Color textFieldTextColour = null;
    protected Font textFieldTextFont = null;
    protected Color tableHeaderTextColour = null;
    protected Font tableHeaderTextFont = null;
    protected Color tableCellTextColour = null;
    protected Font tableCellTextFont = null;
    protected Font tabbedPaneFont = null;
    protected Integer textFieldHeight = null;
    protected Integer tableRowHeight = null;
    protected Integer flowLayoutHorizontalGap = null;
    protected String buttonUpImage = null;
    protected String buttonUpDefaultImage = null;
    protected String buttonDisabledDefaultImage = null;

    /** The panel at the top of the content pane */
    private JPanel topPanel;

    /** The panel at the bottom of the content pane, holding the control panel */
    private JPanel bottomPanel;

    /** The panel containing the control buttons (Accept, Cancel, Delete, etc) */
    private JPanel controlPanel;

    /** The west sub-panel of the control panel */
    private JPanel westPanel;

    /** The centre sub-panel of the control panel */
    private JPanel centrePanel;

    /** The east sub-panel of the control panel */
    private JPanel eastPanel;

    /** The control panel buttons */
    protected VButton[] buttons = new VButton[0];

    /** Data Source for the data */
    private IDataSource dataSource = new VDataSource();

    /** Mandatory list for this panel */
    private IMandatoryList mandatoryList = new VMandatoryList();

    /** Pop-up menu */
    private IVPopupMenu popupMenu;

    /** Mouse event listener */
    private MouseListener mouseMonitor = new MouseMonitor();

    /** Pop-up event listener */
    private ActionListener actionMonitor = new ActionMonitor();

    /** Enter key listener */
    private KeyListener enterKeyMonitor = new EnterKeyMonitor();

    /** Escape key listener */
    private KeyListener cancelKeyMonitor = new CancelKeyMonitor();

    /** Delete key listener */
    private KeyListener deleteKeyMonitor = new DeleteKeyMonitor();

    /** F11 key listener */
    private KeyListener missingKeyMonitor = new MissingKeyMonitor();

    /** Button hot key listener */
    private KeyListener hotKeyMonitor = new HotKeyMonitor();

    /** Default button to use for this panel */
    private IVButton defaultButton;

    /** The data that can be stored in this Hashtable */
    private Hashtable dataHashtable = new Hashtable();

    /** Missing display menu item */
    protected JCheckBoxMenuItem missingMenuItem = null;

    /** The list of button names to display on this panel */
    private String[] buttonNames = new String[] { "Accept", "Delete", "Cancel", "Missing" };

    /**
     * These are KeyEvent field names, one per button by index. Null means no button gets a
     * mnemonic.
     */
    private String[] functionKeyNames = null;

    /** The list of button mandatory aware states */
    private boolean[] mandatoryAwareButtons = new boolean[] { true, false, false, true };

    /** The list of button mandatory aware behaviour inverted states */
    private boolean[] mandatoryAwareBehaviourInvertedButtons = new boolean[] { false, false, false, true };

    /** The list of button initially enabled states */
    private boolean[] initiallyEnabledButtons = new boolean[] { false, false, true, true };

    /** The list of button verify input on click states */
    private boolean[] shouldVerifyInputWhenFocusTargetButtons = new boolean[] { true, true, false, true };

    /** The positions of the buttons */
    private String[] buttonPositions = new String[] { "Centre", "Centre", "Centre", "Centre" };

    /**
     * This name is stored without the "btn" prefix, which onLoaded adds when it looks the button
     * up.
     */
    private String defaultButtonName = "Accept";

    /** This panel may use popup keyboard */
    private boolean usePopKeyboardForThisForm = false;

    /** This panel may use popup numeric keyboard */
    private boolean usePopKeyboardNumericForThisForm = false;

    /** This panel may anchor popup keyboard to the top of the grid if there is a grid */
    private boolean anchorKeyboardToGrid = false;

    /** Application Panel started */
    private boolean started = false;

    /** the applet associated with this panel. */
    protected AppletContext appletContext = null;

    /** the code base for the applet. */
    protected URL codeBase = null;
    
    /** The message box interface */
    protected IMessageBox messageBox = null;
    
    /** the popup keyboard object. */
    protected IKeyboard keyboard = null;

    /** the popup numeric keyboard object. */
    protected IKeyboard numericKeyboard = null;

    /** should the popup keyboard be used ? */
    protected boolean usePopKeyboard = false;

    /**
     * When false, the Missing button is hidden and the popup's show/hide item is not created.
     */
    private boolean mandatoryButtonVisible = true;

    /**
     * When true, onLoaded clears all fields and resets the focus on every load.
     */
    protected boolean resetOnLoad = true;

    /**
     * Constructor.
     */
    public VPanel() {
    }
    
    /**
     * Constructor.
     */
    public VPanel(LayoutManager layout) {
        setLayout(layout);
    }

    public void init() {
        super.init();

        // Set up default content pane etc
        jbInit();

        // get the message box
        try {
            // The message box and keyboard lookups share one try block. A failure in the service
            // manager leaves both null.
            IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(getContext());

            messageBox = (IMessageBox) serviceManager.getServiceObject("MessageBox");

            // get keyboard object
            if (usePopKeyboard) {
            	if (usePopKeyboardNumericForThisForm && serviceManager.isServiceObjectLoaded("KeyboardNumeric")) {
                    keyboard = (IKeyboard) serviceManager.getServiceObject("KeyboardNumeric");
            	}
                else if (usePopKeyboardForThisForm && serviceManager.isServiceObjectLoaded("Keyboard")) {
            		keyboard = (IKeyboard) serviceManager.getServiceObject("Keyboard");
            	}
            }
        }
        catch (VException ve) {
            DebugManagerFactory.findDebugManager(getContext()).getLogHandler(getName()).logError("Error occurred while fetching message box", ve);
        }
    }

    private void jbInit() {
        // Properties must load before the control panel is built, because the horizontal gap and
        // the mandatory button visibility are read while building it.
        loadApplicationProperties();

        setupApplicationProperties();

        // Set the panel background image if required
        setImageBackground(getBackground());

        // Remove all that there is already in the contentPane, such as border layout images etc
        getContentPane().removeAll();

        // Use a border layout for the content pane
        getContentPane().setLayout(new BorderLayout());

        // Add a top panel
        topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        topPanel.setOpaque(isOpaque());
        topPanel.setBackground(getBackground());
        topPanel.setName("topPanel");
        getContentPane().add(topPanel, "North");

        // Add a bottom panel
        bottomPanel = new JPanel();
        bottomPanel.setOpaque(isOpaque());
        bottomPanel.setBackground(getBackground());
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.setName("bottomPanel");
        getContentPane().add(bottomPanel, "South");

        // Add a button panel
        controlPanel = new JPanel();
        controlPanel.setOpaque(isOpaque());
        controlPanel.setBorder(new VEtchedBorder());
        controlPanel.setBackground(getBackground());
        setUpControlPanel();
        bottomPanel.add(controlPanel, "North");

        setUpPopup();
    }

    /**
     * Loads the properties of this application
     */
    protected void loadApplicationProperties() {

        try {
            // Load the application properties
            applicationProperties = new Properties();
            IConfigFileManager configFileManager = ConfigFileManagerFactory.findConfigFileManager(getContext());
            InputStream inp = configFileManager.getBufferedInputStream("application.properties");

            applicationProperties.load(inp);

            // Close inputstream
            inp.close();
        }
        catch (FileNotFoundException fnfe) {
        }
        catch (IOException ioe) {
            ioe.printStackTrace(System.out);
        }

    }

    protected void setupApplicationProperties() {
        // Every setting is optional. An absent key leaves the field null, or the primitive
        // default, and components keep their own values.
        String trailingMinus = applicationProperties.getProperty("application.trailingMinus");
        if (trailingMinus != null) {
            useTrailingMinus = new Boolean(trailingMinus);
        }

        String useEnterForNextRowString = applicationProperties.getProperty("application.grid.useEnterForNextRow");
        if (useEnterForNextRowString != null) {
            useEnterForNextRow = new Boolean(useEnterForNextRowString);
        }

        String mandatoryBorderColourString = applicationProperties.getProperty("application.mandatoryBorderColour");
        if (mandatoryBorderColourString != null) {
            mandatoryBorderColour = ColorName.getColor(mandatoryBorderColourString);
        }

        String mandatoryButtonVisibleString = applicationProperties.getProperty("application.mandatoryButtonVisible");
        if (mandatoryButtonVisibleString != null) {
            mandatoryButtonVisible = new Boolean(mandatoryButtonVisibleString);
        }

        String disabledMandatoryBorderColourString = applicationProperties.getProperty("application.disabledMandatoryBorderColour");
        if (disabledMandatoryBorderColourString != null) {
            disabledMandatoryBorderColour = ColorName.getColor(disabledMandatoryBorderColourString);
        }

        String labelTextColourString = applicationProperties.getProperty("application.labelTextColour");
        if (labelTextColourString != null) {
            labelTextColour = ColorName.getColor(labelTextColourString);
        }

        String labelTextFontString = applicationProperties.getProperty("application.labelTextFont");
        if (labelTextFontString != null) {
            labelTextFont = FontName.getFont(labelTextFontString);
        }

        String buttonTextColourString = applicationProperties.getProperty("application.buttonTextColour");
        if (buttonTextColourString != null) {
            buttonTextColour = ColorName.getColor(buttonTextColourString);
        }

        String buttonTextFontString = applicationProperties.getProperty("application.buttonTextFont");
        if (buttonTextFontString != null) {
            buttonTextFont = FontName.getFont(buttonTextFontString);
        }

        String textFieldTextColourString = applicationProperties.getProperty("application.textFieldTextColour");
        if (textFieldTextColourString != null) {
            textFieldTextColour = ColorName.getColor(textFieldTextColourString);
        }

        String textFieldTextFontString = applicationProperties.getProperty("application.textFieldTextFont");
        if (textFieldTextFontString != null) {
            textFieldTextFont = FontName.getFont(textFieldTextFontString);
        }

        String textFieldHeightString = applicationProperties.getProperty("application.textFieldHeight");
        if (textFieldHeightString != null) {
            // A value that is not a number is logged, and the height stays null, which keeps the
            // component default.
            try {
                textFieldHeight = new Integer(textFieldHeightString);
            }
            catch (NumberFormatException nfe) {
                DebugManagerFactory.findDebugManager(getContext()).getLogHandler(getName()).logError("application.textFieldHeight is not of correct format " + textFieldHeightString);
            }
        }

        String tableHeaderTextColourString = applicationProperties.getProperty("application.tableHeaderTextColour");
        if (tableHeaderTextColourString != null) {
            tableHeaderTextColour = ColorName.getColor(tableHeaderTextColourString);
        }

        String tableHeaderTextFontString = applicationProperties.getProperty("application.tableHeaderTextFont");
        if (tableHeaderTextFontString != null) {
            tableHeaderTextFont = FontName.getFont(tableHeaderTextFontString);
        }

        String tableCellTextColourString = applicationProperties.getProperty("application.tableCellTextColour");
        if (tableCellTextColourString != null) {
            tableCellTextColour = ColorName.getColor(tableCellTextColourString);
        }

        String tableCellTextFontString = applicationProperties.getProperty("application.tableCellTextFont");
        if (tableCellTextFontString != null) {
            tableCellTextFont = FontName.getFont(tableCellTextFontString);
        }

        String tableRowHeightString = applicationProperties.getProperty("application.tableRowHeight");
        if (tableRowHeightString != null) {
            try {
                tableRowHeight = new Integer(tableRowHeightString);
            }
            catch (NumberFormatException nfe) {
                DebugManagerFactory.findDebugManager(getContext()).getLogHandler(getName()).logError("application.tableRowHeight is not of correct format " + tableRowHeightString);
            }
        }

        String backgroundColourString = applicationProperties.getProperty("application.backgroundColour");
        // The configured background applies only when no background colour has already been set on
        // this panel.
        if (backgroundColourString != null && !backgroundColourSet) {
            Color backgroundColour = ColorName.getColor(backgroundColourString);
            setBackgroundColour(backgroundColour);
        }

        String tabbedPaneFontString = applicationProperties.getProperty("application.tabbedPaneFont");
        if (tabbedPaneFontString != null) {
            tabbedPaneFont = FontName.getFont(tabbedPaneFontString);
        }

        String usePopKeyboardString = applicationProperties.getProperty("application.usePopKeyboard");
        if (usePopKeyboardString != null) {
        	usePopKeyboard = new Boolean(usePopKeyboardString);
        }

        String buttonUpImageString = applicationProperties.getProperty("application.buttonUpImage");
        if (buttonUpImageString != null) {
        	this.buttonUpImage = buttonUpImageString;
    		setControlPanelButtonUpImage(buttonUpImage);
        }

        String buttonUpDefaultImageString = applicationProperties.getProperty("application.buttonUpDefaultImage");
        if (buttonUpDefaultImageString != null) {
        	this.buttonUpDefaultImage = buttonUpDefaultImageString;
    		setControlPanelButtonUpDefaultImage(buttonUpDefaultImage);
        }

        String buttonDisabledDefaultImageString = applicationProperties.getProperty("application.buttonDisabledDefaultImage");
        if (buttonDisabledDefaultImageString != null) {
        	this.buttonDisabledDefaultImage = buttonDisabledDefaultImageString;
    		setControlPanelButtonDisabledDefaultImage(buttonDisabledDefaultImage);
        }

        String flowLayoutHorizontalGapString = applicationProperties.getProperty("application.flowLayoutHorizontalGap");
        if (flowLayoutHorizontalGapString != null) {
            try {
                flowLayoutHorizontalGap = new Integer(flowLayoutHorizontalGapString);
            }
            catch (NumberFormatException nfe) {
                DebugManagerFactory.findDebugManager(getContext()).getLogHandler(getName()).logError("application.flowLayoutHorizontalGap is not of correct format " + flowLayoutHorizontalGapString);
            }
        }
    }
    
    /**
     * Callback: passes focus on to the text field of an input field and
     * shows the popup keyboard for text fields if one is in use.
     */
    public void focusGained(FocusEvent event) {
        super.focusGained(event);
        
        // get focus component
        Component comp = event.getComponent();

        if (comp instanceof IVBaseInputField) {
            VFocusRequester.requestFocus(((IVBaseInputField)comp).getTextFieldObject().getComponent());
        }

        // Any open keyboard is closed on every focus change, and then shown again only for a
        // visible text field.
        if (keyboard != null) {
        	keyboard.dispose();
        	
        	// A lookup button inside an input field shows the keyboard for the field's text field
			if (comp instanceof IVLookupButton && comp.getParent() instanceof IVBaseInputField) {
				comp = ((IVBaseInputField)comp.getParent()).getTextFieldObject().getComponent();
			}
        	
        	if (comp instanceof IVBaseTextField && comp.isShowing()) {
        		keyboard.showKeyboard(comp);
        	}
        }
    }

    /**
     * Method: setUpControlPanel.  Sets up the current buttons on the ControlPanel component
     * Called on initialisation and when the button properties are altered at runtime.
     *
     */
    protected void setUpControlPanel() {
        // Setters can run before jbInit has created the control panel. In that case the new values
        // are only stored and are applied when the panel is built.
        if (controlPanel == null) {
            return;
        }

        controlPanel.setName("controlPanel");

        // Rebuilding discards every old button and sub-panel. Listeners added to the old buttons
        // by initialiseComponent are not carried over to the new ones.
        controlPanel.removeAll();

        // With no names, the control panel is hidden, and the buttons array keeps its previous
        // contents rather than being cleared.
        if (buttonNames == null || buttonNames.length == 0) {
            controlPanel.setVisible(false);
            return;
        }

        // Check if all buttons are being centred
        boolean allCentred = true;
        // Centred layout is used only when every position entry is "center" or "centre", ignoring
        // case. An empty positions array counts as all centred.
        for (int i=0; i < buttonPositions.length && allCentred; i++) {
            if (!buttonPositions[i].equalsIgnoreCase("center") && !buttonPositions[i].equalsIgnoreCase("centre")) {
                allCentred = false;
            }
        }

        // Create buttons
        buttons = new VButton[buttonNames.length];

        // Create panels
        eastPanel = new JPanel();
        westPanel = new JPanel();
        centrePanel = new JPanel();

        eastPanel.setName("eastPanel");
        westPanel.setName("westPanel");
        centrePanel.setName("centrePanel");

        controlPanel.setLayout(new BorderLayout());

        int hGap = DEFAULT_HOZIZONTAL_GAP;
        if (flowLayoutHorizontalGap != null) {
	        hGap = flowLayoutHorizontalGap.intValue();
        }
        
        westPanel.setLayout(new FlowLayout(FlowLayout.LEFT, hGap, 0));
        eastPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, hGap, 0));

        // The all-centred layout uses a GridBagLayout grid with equal weightx, which spreads the
        // buttons evenly. Otherwise there are three FlowLayout regions, and the east and west
        // regions take the configured horizontal gap.
        if (allCentred)  {
            centrePanel.setLayout(new GridBagLayout());
            controlPanel.add(centrePanel, "Center");
        } else {
            controlPanel.add(eastPanel, "East");
            controlPanel.add(westPanel, "West");
            centrePanel.setLayout(new FlowLayout(FlowLayout.CENTER));
            controlPanel.add(centrePanel, "Center");
        }

        // Create constraints
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        gridBagConstraints.weightx = 1;

        westPanel.setOpaque(isOpaque());
        westPanel.setBackground(getBackground());

        eastPanel.setOpaque(isOpaque());
        eastPanel.setBackground(getBackground());

        centrePanel.setOpaque(isOpaque());
        centrePanel.setBackground(getBackground());

        for (int i=0; i<buttonNames.length; i++) {
            buttons[i] = new VButton();
            buttons[i].setText(buttonNames[i]);

            // Set the mnemonic from the KeyEvent constant named for this button, if any
            if (functionKeyNames != null && i<functionKeyNames.length) {
                try {
                	// Empty entries, which split produces for positions that were left blank, mean
                	// this button gets no mnemonic.
                	if (functionKeyNames[i] != null && !functionKeyNames[i].equals("")) {
	                    // The text must be the name of a public static int field of KeyEvent, for
	                    // example "VK_F2". It is read by reflection. An unknown name throws
	                    // NoSuchFieldException, which is printed, and the button is left without a
	                    // mnemonic.
	                    int keyValue = KeyEvent.class.getField(functionKeyNames[i]).getInt(KeyEvent.class);
	                    buttons[i].setMnemonic(keyValue);
                	}
                }
                catch(IllegalAccessException e) {
                     e.printStackTrace();
                }
                catch(NoSuchFieldException e) {
                     e.printStackTrace();
                }
            }

            // The per-button flag arrays may be shorter than the name list. Missing entries mean
            // the component's default is kept, not false.
            if (i < mandatoryAwareButtons.length && mandatoryAwareButtons[i]) {
                buttons[i].setMandatoryAware(true);
            }

            if (i < mandatoryAwareBehaviourInvertedButtons.length && mandatoryAwareBehaviourInvertedButtons[i]) {
                buttons[i].setMandatoryAwareBehaviourInverted(true);
            }

            if (i < initiallyEnabledButtons.length && !initiallyEnabledButtons[i]) {
                buttons[i].setEnabled(false);
            }

            // A false entry turns off both click-time input verification and focus-taking.
            // buttonClick then clicks without moving focus to the button.
            if (i < shouldVerifyInputWhenFocusTargetButtons.length && !shouldVerifyInputWhenFocusTargetButtons[i]) {
            	buttons[i].setVerifyInputOnClick(false);
            	buttons[i].setRequiresFocus(false);
            }
            
            buttons[i].setName("btn"+buttonNames[i]);

            // Add button to panel
            if (allCentred) {
                // REMAINDER on the last button ends the grid row. Earlier buttons keep the default
                // gridwidth, so all of them sit on one row.
                if (i == buttonNames.length -1) {
                    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                }
                centrePanel.add(buttons[i].getComponent(), gridBagConstraints);
            } else if (i < buttonPositions.length && buttonPositions[i].equalsIgnoreCase("east")) {
                eastPanel.add(buttons[i].getComponent());
            } else if (i < buttonPositions.length && buttonPositions[i].equalsIgnoreCase("west")) {
                westPanel.add(buttons[i].getComponent());
            } else {
                centrePanel.add(buttons[i].getComponent());
            }

            // This matches the button by its generated name, so it relies on the button text being
            // exactly "Missing".
            if (buttons[i].getName().compareTo("btnMissing") == 0) {
            	buttons[i].setVisible(getMandatoryButtonVisible());
            }
        }
    }

    /**
     * Method: getBooleanArray.  Returns a boolean array constructed from the comma delinated String passed in to the method
     *
     * @param text - String - comma delinated true and false values e.g.
     *                        "true", "true, false", "false, false, true", "Banana", ",,,", ",," etc
     *
     * @return booleanArray - boolean array of boolean values.
     */
    private boolean[] getBooleanArray(String text) {
        // Null is treated as empty, which gives a zero-length array. Callers then fall back to
        // each button's own default.
        if (text == null) text = "";
        StringTokenizer tokens = new StringTokenizer(text, ",");
        // The array size is the token count. Empty slots in ",,true" are skipped by
        // StringTokenizer, so that string gives [true], not [false, false, true].
        boolean[] booleanArray = new boolean[tokens.countTokens()];
        for (int i=0; i<booleanArray.length && tokens.hasMoreTokens(); i++) {
            String token = tokens.nextToken().trim();
            if (token.equalsIgnoreCase("true")) {
                booleanArray[i] = true;
            } else if (token.equalsIgnoreCase("false")) {
                booleanArray[i] = false;
            } else {
                // An unrecognised token is logged at debug level 4 and treated as false.
                DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while processing element '" + token + "' of boolean comma delinated String '" + text + "'");
                booleanArray[i] = false;
            }
        }
        return booleanArray;
    }

    /**
     * Starts this panel
     */
    public void start() {
        if (!started) {
            // The reorder must run only once. A second run would move a different child to
            // "South", because the component order changed after the first run.
            sortOutPanelOrder();

            started = true;
        }

        if (keyboard != null) {
        	keyboard.dispose();
        }

        super.start();
    }

    /**
     * Stops this panel
     */
    public void stop() {
        if (keyboard != null) {
        	keyboard.dispose();
        }

        super.stop();
    }

    /**
     * sort out panel order.  As the Control Panel(bottom panel) is added to the contentPane
     * before this component is added the order of the components in the centre of the border layout is reversed
     * i.e. the bottom panel comes before the centre panel and includes the control panel.  This method sorts this
     * order out.
     *
     */
    protected void sortOutPanelOrder() {
        // Swaps index 1 to the end of the content pane, re-added as "South". It assumes at least
        // two children and that the child at index 1 is the one to move. It runs only once per
        // panel, guarded by the started flag in start().
        Component component = getContentPane().getComponent(1);
        getContentPane().remove(1);
        getContentPane().add(component, "South");
        // This read has no effect on the layout. The reordering is complete after the add above.
        component = getContentPane().getComponent(1);
    }

    /**
     * Callback: The panel has been loaded, probably on start of day or on return from
     * a call handled elsewhere.  USe this opportunity to <code>reset()</code>
     * the panel and then set the initial focus.
     */
    public void onLoaded() throws VException {
        super.onLoaded();

        // (Re)initialise the panel
        if (resetOnLoad) {
            reset(true);
        }

        // Set the default button for the panel
        String buttonName = getDefaultButton();
        // Blank or null default names are ignored. Otherwise the button is found by the "btn"
        // prefix that setUpControlPanel puts on its names.
        if (buttonName != null && buttonName.trim().length() != 0) {
            buttonName = "btn" + buttonName;
            Component button = getComponentByName(buttonName);
            if (button != null && button instanceof IVButton) {
                defaultButton = (IVButton)button;
                defaultButton.setDefaultButton(true);
                JRootPane root = SwingUtilities.getRootPane(defaultButton.getComponent());
                // The cast assumes the IVButton is also a JButton. Without a root pane, only the
                // button's own default flag is set.
                if (root != null) root.setDefaultButton((JButton)defaultButton);
            }
        }
    }

    /**
     * Callback: The panel has been unloaded, probably because another panel is
     * taking over the main panel area, or on shut down.  Use this opportunity
     * to tidy up.
     */
    public void onUnloaded() throws VException {
        super.onUnloaded();

        // remove mouse listener
        removeMouseListener(mouseMonitor);

        // Unload drops the data object and the extra data, so a reloaded panel starts empty even
        // when resetOnLoad is false.
        dataSource.setDataObject(null);

        // Cleanup popup menu
        unsetUpPopup();

        dataHashtable.clear();
    }

    /**
     * Method: createDeliminatedReturnString.   Returns a comma delineated string based on the contents of the String[] object
     * passed in to the method.
     *
     * @param stringArray - String[] - array of String values.
     *
     * @return String - string based on the contents of the String[] object passed in to the method or null if the parameter
     * passed in has zero length or null.
     */
    private String createDeliminatedReturnString(String[] stringArray) {
        // The toString calls assume no null elements. The result uses ", " as a separator, and the
        // setters trim it away again when parsing.
        if (stringArray == null || stringArray.length == 0) return null;
        String returnString = stringArray[0].toString();
        for (int i=1; i<stringArray.length; i++) {
            returnString = returnString + ", " + stringArray[i].toString();
        }
        return returnString;
    }

    /**
     * Method: createDeliminatedReturnString.   Returns a comma delineated string based on the contents of the boolean[] object
     * passed in to the method.
     *
     * @param booleanArray - boolean[] - array of boolean values.
     *
     * @return String - string based on the contents of the boolean[] object passed in to the method or null if the parameter
     * passed in has zero length or null.
     */
    private String createDeliminatedReturnString(boolean[] booleanArray) {
        if (booleanArray == null || booleanArray.length == 0) return null;
        String returnString = "" + booleanArray[0];
        for (int i=1; i<booleanArray.length; i++) {
            returnString = returnString + ", " + booleanArray[i];
        }
        return returnString;
    }

    /**
     * Method: getButtonNames.   Returns a comma delineated string based on the contents of the buttonNames array property.
     *
     * @return String - string based on the contents of the button names array property.
     */
    public String getButtonNames() {
        return createDeliminatedReturnString(buttonNames);
    }

    /**
     * Method: setButtonNames.   Sets the buttonNames array property based on the comma delimiated String passed into this method
     *
     * @param buttonNamesString - comma delineated string of the button names.
     */
    public void setButtonNames(String buttonNamesString) {
        if (buttonNamesString == null) buttonNamesString = "";
        StringTokenizer tokens = new StringTokenizer(buttonNamesString, ",");

        // Tokenize the buttonNames String and set to panel's button names array
        buttonNames = new String[tokens.countTokens()];
        // StringTokenizer drops empty entries. "Accept,,Cancel" gives two buttons, which shifts
        // them relative to the per-index flag and position arrays.
        for (int i=0; i<buttonNames.length && tokens.hasMoreTokens(); i++) {
            buttonNames[i] = tokens.nextToken().trim();
        }

        // Set up the control panel with the new buttons
        setUpControlPanel();
    }

    public void setFKeyNames(String fNamesString) {
        if (fNamesString == null) fNamesString = "";

        // split is used here instead of StringTokenizer so that empty entries keep their position.
        // A button with no function key can then be skipped without shifting later keys onto the
        // wrong buttons.
        Vector v = split(fNamesString, ",");
        functionKeyNames = new String[v.size()];
        v.copyInto(functionKeyNames);

        // Set up the control panel with the new buttons
        setUpControlPanel();
    }

    /**
     * Method: getMandatoryAwareButtonsString.   Returns a comma delineated string based on the contents of the mandatoryAwareButtons array property.
     *
     * @return String - string based on the contents of the mandatory aware array property.
     */
    public String getMandatoryAwareButtonsString() {
        return createDeliminatedReturnString(mandatoryAwareButtons);
    }

    /**
     * Method: setMandatoryAwareButtonsString.   Sets the mandatory aware state array property based on the comma delimiated String passed into this method
     *
     * @param mandatoryAwareButtonsString - comma delineated string of the button mandatory aware state.
     */
    public void setMandatoryAwareButtonsString(String mandatoryAwareButtonsString) {
        mandatoryAwareButtons = getBooleanArray(mandatoryAwareButtonsString);

        // Set up the control panel with the new buttons/button states
        setUpControlPanel();
    }

    public String getMandatoryAwareBehaviourInvertedButtonsString() {
        return createDeliminatedReturnString(mandatoryAwareBehaviourInvertedButtons);
    }

    public void setMandatoryAwareBehaviourInvertedButtonsString(String mandatoryAwareBehaviourInvertedButtonsString) {
        mandatoryAwareBehaviourInvertedButtons = getBooleanArray(mandatoryAwareBehaviourInvertedButtonsString);

        // Set up the control panel with the new buttons/button states
        setUpControlPanel();
    }

    /**
     * Method: getShouldVerifyInputWhenFocusTargetButtonsString.   Returns a comma delineated string based on the contents of the shouldVerifyInputWhenFocusTargetButtons array property.
     *
     * @return String - string based on the contents of the shouldVerifyInputWhenFocusTargetButtons array property.
     */
    public String getShouldVerifyInputWhenFocusTargetButtonsString() {
        return createDeliminatedReturnString(shouldVerifyInputWhenFocusTargetButtons);
    }

    /**
     * Method: setShouldVerifyInputWhenFocusTargetButtonsString.   Sets the shouldVerifyInputWhenFocusTargetButtons array property based on the comma delimiated String passed into this method
     *
     * @param shouldVerifyInputWhenFocusTargetButtonsString - comma delineated string of the button verify input states.
     */
    public void setShouldVerifyInputWhenFocusTargetButtonsString(String shouldVerifyInputWhenFocusTargetButtonsString) {
        shouldVerifyInputWhenFocusTargetButtons = getBooleanArray(shouldVerifyInputWhenFocusTargetButtonsString);

        // Set up the control panel with the new buttons/button states
        setUpControlPanel();
    }

    /**
     * Method: getInitiallyEnabledButtonsString.   Returns a comma delineated string based on the contents of the initiallyEnabledButtons array property.
     *
     * @return String - string based on the contents of the initially enabled array property.
     */
    public String getInitiallyEnabledButtonsString() {
        return createDeliminatedReturnString(initiallyEnabledButtons);
    }

    /**
     * Method: setInitiallyEnabledButtonsString.   Sets the initiallyEnabledButtons array property based on the comma delimiated String passed into this method
     *
     * @param initiallyEnabledButtonsString - comma delineated string of the button initially enabled state.
     */
    public void setInitiallyEnabledButtonsString(String initiallyEnabledButtonsString) {
        initiallyEnabledButtons = getBooleanArray(initiallyEnabledButtonsString);

        // Set up the control panel with the new buttons/initially enabled
        setUpControlPanel();
    }

    /**
     * Method: getButtonPositionsString.   Returns a comma delineated string based on the contents of the buttonPositions array property.
     *
     * @return String - string based on the contents of the button positions array property.
     */
    public String getButtonPositionsString() {
        return createDeliminatedReturnString(buttonPositions);
    }

    /**
     * Method: setButtonPositionsString.   Sets the buttonPositions array property based on the comma delimiated String passed into this method
     *
     * @param buttonPositionsString - comma delineated string of the buttons positions.
     */
    public void setButtonPositionsString(String buttonPositionsString) {
        if (buttonPositionsString == null) buttonPositionsString = "";
        StringTokenizer tokens = new StringTokenizer(buttonPositionsString, ",");
        buttonPositions = new String[tokens.countTokens()];
        for (int i=0; i<buttonPositions.length && tokens.hasMoreTokens(); i++) {
            String token = tokens.nextToken().trim();
            // Only west, east, center and centre are accepted, ignoring case. Any other value is
            // logged and stored as "Center".
            if (token.equalsIgnoreCase("west") || token.equalsIgnoreCase("east") || token.equalsIgnoreCase("center") || token.equalsIgnoreCase("centre")) {
                buttonPositions[i] = token;
            } else {
                DebugManagerFactory.findDebugManager(getContext()).debug(4, getName(), "Error occurred while processing element '" + token + "' of button position comma delinated String '" + buttonPositionsString + "'");
                buttonPositions[i] = "Center";
            }
        }

        // Set up the control panel with the new buttons
        setUpControlPanel();
    }

    /**
     * Method: getDefaultButton.   Returns the name of the default button.
     *
     * @return String  The button name of the default button.
     */
    public String getDefaultButton() {
        return defaultButtonName;
    }

    /**
     * Method: setDefaultButton.   Sets the default Button.
     *
     * @param defaultButtonName  - the button name of the default button.
     *
     */
    public void setDefaultButton(String defaultButtonName) {
        this.defaultButtonName = defaultButtonName;
    }

    /**
     * Method: getUsePopKeyboard.   returns should this panel use popup keyboard.
     *
     * @return boolean  - should this panel use popup keyboard
     */
    public boolean getUsePopKeyboard() {
        return usePopKeyboardForThisForm;
    }

    /**
     * Method: setUsePopKeyboard.   Sets should this panel use popup keyboard.
     *
     * @param usePopKeyboard  - should this panel use popup keyboard.
     *
     */
    public void setUsePopKeyboard(boolean usePopKeyboard) {
    	this.usePopKeyboardForThisForm = usePopKeyboard;
    }

    /**
     * Method: getUsePopKeyboardNumeric.   returns should this panel use popup numeric keyboard.
     *
     * @return boolean  - should this panel use popup numeric keyboard
     */
    public boolean getUsePopKeyboardNumeric() {
        return usePopKeyboardNumericForThisForm;
    }

    /**
     * Method: setUsePopKeyboardNumeric.   Sets should this panel use popup numeric keyboard.
     *
     * @param usePopKeyboardNumeric  - should this panel use popup numeric keyboard
     */
    public void setUsePopKeyboardNumeric(boolean usePopKeyboardNumeric) {
    	this.usePopKeyboardNumericForThisForm = usePopKeyboardNumeric;
    }

    /**
     * Method: getAnchorKeyboardToGrid.   returns should the keyboard be anchored at the top of the grid if there is a grid.
     *
     * @return boolean  - should the keyboard be anchored at the top of the grid if there is a grid.
     */
    public boolean getAnchorKeyboardToGrid() {
        return anchorKeyboardToGrid;
    }

    /**
     * Method: setAnchorKeyboardToGrid.   Sets should the keyboard be anchored at the top of the grid if there is a grid.
     *
     * @param anchorKeyboardToGrid  - should the keyboard be anchored at the top of the grid if there is a grid.
     */
    public void setAnchorKeyboardToGrid(boolean anchorKeyboardToGrid) {
    	this.anchorKeyboardToGrid = anchorKeyboardToGrid;
    }

    /** Set up the popup menu. */
    protected void setUpPopup() {
        popupMenu = new VPopupMenu(getContext());
        popupMenu.setLabel("Popup Menu");
        popupMenu.setName("popupMenu");

        JMenuItem item = new JMenuItem("findMandatory");
        item.addActionListener(actionMonitor);
        item.setActionCommand("findMandatory");
        popupMenu.add(item);

        // The show/hide item exists only when the property allows the mandatory button.
        // maybeShowPopup relies on the same flag before it touches missingMenuItem.
        if (getMandatoryButtonVisible()) {
	        missingMenuItem = new JCheckBoxMenuItem("showMandatoryButton", true);
	        missingMenuItem.addActionListener(actionMonitor);
	        missingMenuItem.setActionCommand("showMandatoryButton");
	        popupMenu.add(missingMenuItem);
        }
    }

    /** Tear down the popup menu. */
    protected void unsetUpPopup() {
        // Only action listeners are removed here. The popup menu object itself is kept, so
        // setUpPopup is not needed again before reuse.
        Component[] comps = popupMenu.getComponents();

        for (int i=0; i<comps.length; i++) {
            if (comps[i] instanceof JMenuItem) {
                ((JMenuItem)comps[i]).removeActionListener(actionMonitor);
            }
        }
    }

    /**
     * Pop-up menu support.
     */
    private void maybeShowPopup(MouseEvent e) {

        // Check for popup trigger
        if (e.isPopupTrigger() && !e.isConsumed()) {

            // When popups are globally disallowed, the trigger is consumed so that no other
            // listener shows its own menu.
            if (!VPopupControl.allowPopups) {
                // Suppress pop up menu
                e.consume();
                return;
            }

            // Get the missing button
            IVButton missingButton = (IVButton) getComponentByName("btnMissing");
            // The popup appears only when a Missing button exists and the mandatory button is
            // allowed to be visible. In that case setUpPopup has created missingMenuItem, which
            // makes the line below safe.
            if (missingButton == null || popupMenu == null || !getMandatoryButtonVisible()) {
                return;
            }

            if (missingButton != null) {
                // The check box is synced with the button's current visibility each time the menu
                // opens, in case it was changed by other means.
                missingMenuItem.setSelected(missingButton.isVisible());
            }

            // show popup menu
            popupMenu.show(e.getComponent(), e.getX(), e.getY());

            // Consume the mouse event
            e.consume();
        }
    }

    /**
     * Menu item support.
     */
    protected void menuEvent(String command) {
        if (command.equals("findMandatory")) {
            findMandatory();
        }
        else if (command.equals("showMandatoryButton")) {
            showMandatoryButton();
        }
    }

    protected Container getBottomPanel() {
        return bottomPanel;
    }

    protected Container getTopPanel() {
        return topPanel;
    }

    protected Container getControlPanel() {
        return controlPanel;
    }

    /**
     * Method: getWestPanel.  Return the west subpanel of the Control Panel
     *
     */
    protected JPanel getWestPanel() {
        return westPanel;
    }

    /**
     * Method: getCentrePanel.  Return the centre subpanel of the Control Panel
     *
     */
    protected JPanel getCentrePanel() {
        return centrePanel;
    }

    /**
     * Method: getEastPanel.  Return the east subpanel of the Control Panel
     *
     */
    protected JPanel getEastPanel() {
        return eastPanel;
    }

    /**
     * Reset the panel
     */
    public void reset() {
        reset(true);
    }

    /**
     * Reset the panel
     */
    public void reset(boolean resetFocus) {
        // Pending events are flushed first, so queued input is not applied to the fields after
        // they are cleared.
        flushEvents();

        setDataSourceObject(null);

        // Reset components
        Component[] comps = getComponents();
        for (int i=0; i<comps.length; i++) {
            resetComponent(comps[i]);
        }

        if (resetFocus) {
	        // Set initial focus
	        Component focusField = findInitialFocusField();
	        // Focus is requested both directly and through VFocusRequester.
	        if (focusField != null) {
	            focusField.requestFocus();
                VFocusRequester.requestFocus(focusField);
	        }
        }

        // Set up button states
        boolean[] initiallyEnabledButtons = getBooleanArray(getInitiallyEnabledButtonsString());
        // Buttons beyond the flag array, or marked true, are enabled here. The mandatory list
        // check that follows can then disable them again.
        for (int i=0; i<buttons.length; i++) {
            if (i < initiallyEnabledButtons.length && !initiallyEnabledButtons[i]){
                buttons[i].setEnabled(false);
            } else {
                buttons[i].setEnabled(true);
            }
        }

        // Ensure button enablement is correct
        mandatoryList.checkMandatoryList(true);
    }

    /**
     * Resets a single component
     */
    public void resetComponent(Component c) {
        // Children are reset before the container itself, so nested fields are cleared even when
        // the container is also an IValueField or a grid.
        if (c instanceof Container) {
            Component[] comps = ((Container)c).getComponents();
            for (int i=0; i<comps.length; i++) {
                resetComponent(comps[i]);
            }
        }

        if (c instanceof IValueField) {
            ((IValueField)c).setValue(null);
        }

        if (c instanceof IVEditableGrid) {
            ((IVEditableGrid)c).clear();
        }

        // the reset has already been done, do not try to reset again
        if (c instanceof IValidatable) {
            ((IValidatable)c).setUseAddValidator(false);
        }
    }


    /**
     * Set the data object on which this window is operating.
     *
     * @param dataSourceObject the data object to associate with this panel
     */
    public void setDataSourceObject(IData dataSourceObject) {
        dataSource.setDataObject(dataSourceObject);
    }

    /**
     * Method: getDataSourceObject.  Return the current data source object.
     *
     * @return dataSource.getDataObject()
     */
    public IData getDataSourceObject() {
        return dataSource.getDataObject();
    }

    /**
     * Set the data source for this panel.
     *
     * @param dataSource the new data source
     */
    public void setDataSource(IDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public IDataSource getDataSource() {
        return dataSource;
    }

    /**
     * Removes the listeners this panel set up on a component.
     * @param comp the component
     * @param nameTable components by name
     */
    protected void stopComponent(Component comp, Hashtable nameTable) {
        super.stopComponent(comp, nameTable);

        // Stop Mouse listeners
        comp.removeMouseListener(mouseMonitor);

        // Remove enter key monitor etc listeners
        removeKeyListener(comp, enterKeyMonitor);
        removeKeyListener(comp, cancelKeyMonitor);
        removeKeyListener(comp, deleteKeyMonitor);
        removeKeyListener(comp, missingKeyMonitor);
        removeKeyListener(comp, hotKeyMonitor);

        // Unset exclusive fields
        if (comp instanceof IExclusiveField) {
            IExclusiveField field = (IExclusiveField) comp;

            // Get the exclusive field, if any
            String name = field.getExclusiveField();
            if (name != null) {
                Component namedComp = (Component) nameTable.get(name);
                if (namedComp != null && namedComp instanceof IExclusiveField) {
                    IExclusiveField exclusiveField = (IExclusiveField) namedComp;

                    // Remove empty text listeners
                    exclusiveField.removeEmptyTextListener(field.getExclusiveEmptyTextListener());
                    field.removeEmptyTextListener(exclusiveField.getExclusiveEmptyTextListener());
                }
            }
        }

        // Remove enabling field listeners
        if (comp instanceof IHasEnablingFieldGroup) {
            IHasEnablingFieldGroup field = (IHasEnablingFieldGroup) comp;
            unsetupEnablingFieldGroup(field);
        }

        // Remove indexed enabling field listeners
        if (comp instanceof IHasIndexedEnablingFieldGroup) {
            IHasIndexedEnablingFieldGroup field = (IHasIndexedEnablingFieldGroup) comp;
            unsetupIndexedEnablingFieldGroup(field);
        }

        // Remove data source listening fields from the data source
        if (comp instanceof IDataField) {
            IDataField field = (IDataField) comp;
            dataSource.removeDataSourceListener(field);
        }

        // Remove mandatory aware fields from the mandatoryList
        if (comp instanceof IMandatoryAwareField) {
            IMandatoryAwareField field = (IMandatoryAwareField) comp;
            mandatoryList.removeMandatoryListener(field);
        }
    }

    /**
     * Sets up listeners, appearance and panel links on a component.
     * @param comp the component
     * @param nameTable components by name
     */
    protected void initialiseComponent(Component comp, Hashtable nameTable) {
        super.initialiseComponent(comp, nameTable);

        // Set mouse listeners
        comp.addMouseListener(mouseMonitor);

        // Set enter, cancel, delete, missing etc listeners
        setupKeyListener(comp, enterKeyMonitor);
        setupKeyListener(comp, cancelKeyMonitor);
        setupKeyListener(comp, deleteKeyMonitor);
        setupKeyListener(comp, missingKeyMonitor);
        // The hot key monitor is added here and removed in stopComponent, like the other key
        // listeners.
        setupKeyListener(comp, hotKeyMonitor);

        // Set trailing minus
        if (comp instanceof INumericComponent) {
            INumericComponent field = (INumericComponent) comp;

            // Set trailing minus
            if (useTrailingMinus != null) {
                field.setTrailingMinus(useTrailingMinus.booleanValue());
            }
        }

        // Set trailing minus/ enter next row monitor
        if (comp instanceof IVEditableGrid) {
            IVEditableGrid field = (IVEditableGrid) comp;

            field.setTrailingMinus(useTrailingMinus);
            field.setUseEnterForNextRow(useEnterForNextRow);
        }

        // Set useEnterForNextRow
        if (comp instanceof VEditableGridsScroller) {
            VEditableGridsScroller field = (VEditableGridsScroller) comp;

            field.setUseEnterForNextRow(useEnterForNextRow);
        }

        if (comp instanceof JLabel || comp instanceof Label) {
            if (labelTextFont != null) {
                comp.setFont(labelTextFont);
            }
            if (labelTextColour != null) {
        		comp.setForeground(labelTextColour);
            }
        }

        if (comp instanceof IVGroupBox) {
            if (labelTextFont != null) {
                ((IVGroupBox)comp).setTitleFont(labelTextFont);
            }
            if (labelTextColour != null) {
        		((IVGroupBox)comp).setTitleColor(labelTextColour);
            }
        }
        
        if (comp instanceof JCheckBox || comp instanceof Checkbox) {
            if (labelTextFont != null) {
                comp.setFont(labelTextFont);
            }
            if (labelTextColour != null) {
        		comp.setForeground(labelTextColour);
            }
        }
        
        if (comp instanceof JRadioButton) {
            if (labelTextFont != null) {
                comp.setFont(labelTextFont);
            }
            if (labelTextColour != null) {
        		comp.setForeground(labelTextColour);
            }
        }
        
        if (comp instanceof JButton || comp instanceof Button) {
            if (buttonTextFont != null) {
                comp.setFont(buttonTextFont);
            }
            if (buttonTextColour != null) {
        		comp.setForeground(buttonTextColour);
            }
        }

        // Both halves of this test name JTextField, so AWT TextField components get no text font
        // or colour here.
        if (comp instanceof JTextField || comp instanceof JTextField) {
            if (textFieldTextFont != null) {
                comp.setFont(textFieldTextFont);
            }
            if (textFieldTextColour != null) {
        		comp.setForeground(textFieldTextColour);
            }
        }

        if (comp instanceof IVEditableGrid) {
            if (tableHeaderTextFont != null) {
            	((IVEditableGrid)comp).setHeaderFont(tableHeaderTextFont);
            }
            if (tableHeaderTextColour != null) {
        		((IVEditableGrid)comp).getTable().getTableHeader().setForeground(tableHeaderTextColour);
            }
            if (tableCellTextFont != null) {
        		((IVEditableGrid)comp).getTable().setFont(tableCellTextFont);
            }
            if (tableCellTextColour != null) {
        		((IVEditableGrid)comp).setFgColor(tableCellTextColour);
            }
            if (tableRowHeight != null) {
            	((IVEditableGrid)comp).getTable().setRowHeight(tableRowHeight.intValue());
            }
        }
        
        if (comp instanceof IVTabbedPane) {
            if (tabbedPaneFont != null) {
                ((IVTabbedPane) comp).setFont(tabbedPaneFont);
            }
        }

        if (comp instanceof IVBaseInputField) {
            IVBaseInputField field = (IVBaseInputField) comp;
            if (textFieldHeight != null) {
                field.setComponentHeight(textFieldHeight.intValue());
            }
            field.setPanel(this);
        }

        // New set data source element listeners
        if (comp instanceof IDataSourceElementListener) {
            IDataSourceElementListener field = (IDataSourceElementListener) comp;
            dataSource.addDataSourceElementListener(field);
        }

        // Set up the validation fields
        if (comp instanceof IHasValidationFieldGroup) {
            IHasValidationFieldGroup field = (IHasValidationFieldGroup) comp;

            // Get the validation fields, if any
            String names = field.getValidationFields();
            // Validation targets are matched by trimmed name. Names that are unknown, or that
            // refer to components that are not validation fields, are skipped.
            if (names != null) {
                // Tokenize the fields
                StringTokenizer stringTokenizer = new StringTokenizer(names, ",");
                while (stringTokenizer.hasMoreTokens()) {
                    String fieldName = stringTokenizer.nextToken();
                    if (fieldName != null) {
                        Component namedComp = getComponentByName(fieldName.trim());
                        if (namedComp != null && namedComp instanceof IIsValidationField) {
                            IIsValidationField validationField = (IIsValidationField) namedComp;
                            validationField.addValidationField(field);
                        }
                    }
                }
            }
        }

        // New Set up translation fields
        if (comp instanceof ITranslatedField) {
            ITranslatedField field = (ITranslatedField) comp;
            field.setDeviceName(getName());
        }

        // Set up exclusive fields
        if (comp instanceof IExclusiveField) {
            IExclusiveField field = (IExclusiveField) comp;

            // Get the exclusive field, if any
            String name = field.getExclusiveField();
            if (name != null) {
                // The exclusive partner is looked up in nameTable, not by getComponentByName. The
                // partner must already be present in that table.
                Component namedComp = (Component) nameTable.get(name);
                if (namedComp != null && namedComp instanceof IExclusiveField) {
                    IExclusiveField exclusiveField = (IExclusiveField) namedComp;

                    // Add empty text listeners
                    exclusiveField.addEmptyTextListener(field.getExclusiveEmptyTextListener());
                    field.addEmptyTextListener(exclusiveField.getExclusiveEmptyTextListener());
                }
            }
        }

        // Set up enabling fields
        if (comp instanceof IHasEnablingFieldGroup) {
            IHasEnablingFieldGroup field = (IHasEnablingFieldGroup) comp;
            field.setPanel(this);
            setupEnablingFieldGroup(field);
        }

        // Set up indexed enabling fields
        if (comp instanceof IHasIndexedEnablingFieldGroup) {
            IHasIndexedEnablingFieldGroup field = (IHasIndexedEnablingFieldGroup) comp;
            field.setPanel(this);
            setupIndexedEnablingFieldGroup(field);
        }

        // Set the data source for data source listening fields
        if (comp instanceof IDataField) {
            IDataField field = (IDataField) comp;
            field.setDataSource(dataSource);
            dataSource.addDataSourceListener(field);
        }

        // Set the mandatoryList for mandatory list fields
        if (comp instanceof IMandatoryField) {
            IMandatoryField field = (IMandatoryField) comp;
            field.setMandatoryList(mandatoryList);
            // The disabled border colour is applied only when the enabled colour is set, and may
            // itself be null.
            if (mandatoryBorderColour != null) {
                field.setMandatoryBorderColour(mandatoryBorderColour);
                field.setDisabledMandatoryBorderColour(disabledMandatoryBorderColour);
            }
        }

        // Set the mandatoryList for mandatory aware fields
        if (comp instanceof IMandatoryAwareField) {
            IMandatoryAwareField field = (IMandatoryAwareField) comp;
            mandatoryList.addMandatoryListener(field);
        }
    }

    /** Undo all listeners that are on this enabling field */
    public void unsetupEnablingFieldGroup(IHasEnablingFieldGroup field) {
        // Get the enabling field group object
        IEnablingFieldGroup enablingFieldGroup = field.getEnablingFieldGroup();
        if (enablingFieldGroup != null) {
            enablingFieldGroup.removeListeners();
        }
    }

    /** Set up all listeners on this enabling field */
    public void setupEnablingFieldGroup(IHasEnablingFieldGroup field) {
        // Get the enabling fields, if any
        String names = field.getEnablingFields();
        boolean allFields = field.getAllEnablingFieldsRequired();
        // A null name list means the field has no enabling group, and any group it already has is
        // left as it is.
        if (names != null) {
            // Create the group of enabling field
            IEnablingFieldGroup enablingFieldGroup = new EnablingFieldGroup(names, field.getEnablingEmptyTextListener(), allFields);
            field.setEnablingFieldGroup(enablingFieldGroup);
        }
    }


    /** Undo all listeners that are on this indexed enabling field */
    public void unsetupIndexedEnablingFieldGroup(IHasIndexedEnablingFieldGroup field) {
        int num = field.getNumIndexes();
        // Each index from 0 to getNumIndexes()-1 is handled. A count of zero does nothing.
        for (int i=0; i<num; i++) {
            unsetupIndexedEnablingFieldGroup(i, field);
        }
    }

    /** Undo all listeners that are on this indexed enabling field */
    public void unsetupIndexedEnablingFieldGroup(int index, IHasIndexedEnablingFieldGroup field) {
        // Get the enabling field group object
        IEnablingFieldGroup enablingFieldGroup = field.getEnablingFieldGroup(index);
        if (enablingFieldGroup != null) {
            enablingFieldGroup.removeListeners();
        }
    }

    /** Set up all listeners on this indexed enabling field */
    public void setupIndexedEnablingFieldGroup(IHasIndexedEnablingFieldGroup field) {
        int num = field.getNumIndexes();
        for (int i=0; i<num; i++) {
            setupIndexedEnablingFieldGroup(i, field);
        }
    }

    /** Set up all listeners on this indexed enabling field */
    public void setupIndexedEnablingFieldGroup(int index, IHasIndexedEnablingFieldGroup field) {
        // Get the enabling fields, if any
        String names = field.getEnablingFields(index);
        boolean allFields = field.getAllEnablingFieldsRequired(index);
        if (names != null) {
            // Create the group of enabling field
            IEnablingFieldGroup enablingFieldGroup = new EnablingFieldGroup(names, field.getEnablingEmptyTextListener(index), allFields);
            field.setEnablingFieldGroup(index, enablingFieldGroup);
        }
    }


    /**
     * Adds a key listener to a component
     */
    protected void setupKeyListener(Component comp, KeyListener keyMonitor) {
        comp.addKeyListener(keyMonitor);
    }

    /**
     * Removes a key listener from a component
     */
    protected void removeKeyListener(Component comp, KeyListener keyMonitor) {
        comp.removeKeyListener(keyMonitor);
    }

    /** Method: getMandatoryList.   Returns the mandatory list.
     * @return mandatoryList - the mandatory list for this panel
     */
    public IMandatoryList getMandatoryList() {
        return mandatoryList;
    }

    /** Method: findMandatory.   Finds a missing mandatory field */
    public void findMandatory() {
        IVButton missingButton = (IVButton) getComponentByName("btnMissing");
        // A disabled or absent Missing button makes this do nothing.
        if (missingButton != null && missingButton.isEnabled()) {
            missingButton.requestFocus();
            missingButton.doClick();
        }
    }

    /** Method: showMandatoryButton.   Toggles the visibility of the mandatory button */
    public void showMandatoryButton() {
        IVButton missingButton = (IVButton) getComponentByName("btnMissing");
        if (missingButton != null) {
            // This toggles the button's visibility. saveMandatoryButtonState is a hook that
            // subclasses can override to keep the choice.
            missingButton.setVisible(!missingButton.isVisible());

            // Save off the state
            saveMandatoryButtonState(missingButton);
        }
    }

    /** Method: saveMandatoryButtonState.   Save off the state of the mandatory button; does nothing here */
    protected void saveMandatoryButtonState(IVButton missingButton) {
    }

    /**
     * Callback: adds the mouse listener to this panel on initial load.
     */
    public void onInitialLoad() throws VException {
        super.onInitialLoad();
        // add mouse listener
        addMouseListener(mouseMonitor);
    }

    /**
     * Clicks the named button if it exists and is enabled.
     */
    private boolean buttonClick(String name) {
    	// get the button
    	IVButton button = (IVButton) getComponentByName(name);

    	// check button is enabled
    	if (button != null && button.isEnabled()) {
    		// Only buttons that require focus take it before the click. For the others, the focus
    		// owner stays where it is.
    		if (button.getRequiresFocus()) {
	    		// set focus on this button
	    		button.requestFocus();
    		}

    		// click the button
    		button.doClick();

    		return true;
    	}

    	return false;
    }

    /** Method: doEnter.   Carries out enter function */
    private void doEnter() {
        if (defaultButton != null) {
            // if there is a default button, try to use it
            if (defaultButton.isEnabled()) {
                defaultButton.requestFocus();
                defaultButton.doClick();
            }
        } else {
            // carries out second method of enter default action
            queueInput("Enter", "");
        }
    }

    /**
     * Puts the Object in the object collection of this screen
     * This is used if a screen contains data that is not strictly part of the dataObject
     */
    public Object putIntoDataHashtable(Object key, Object value) {
    	// if the value is null, then we are implying that the key/value pair
    	// should be removed
    	if (value == null) {
    		return dataHashtable.remove(key);
    	}

        return dataHashtable.put(key, value);
    }

    /**
     * Returns the Object in the object collection of this screen corresponding to the key
     * This is used if a screen contains data that is not strictly part of the dataObject
     */
    public Object getFromDataHashtable(Object key) {
        return dataHashtable.get(key);
    }

    /**
     * Returns the object collection of this screen
     * This is used if a screen contains data that is not strictly part of the dataObject
     */
    public Hashtable getDataHashtable() {
        // This returns the live table, so changes made by the caller affect this panel. It is
        // cleared on unload.
        return dataHashtable;
    }

    /**
     * Method: setControlPanelButtonUpImage.  Hook for the control panel button up image; does nothing here
     *
     * @param controlPanelButtonUpImage - the file name for the control panel buttons up image
     *
     */
    public void setControlPanelButtonUpImage(String controlPanelButtonUpImage) {
    }

    /**
     * Method: getControlPanelButtonUpImage.  Returns null here
     *
     */
    public String getControlPanelButtonUpImage() {
        return null;
    }

    /**
     * Method: setControlPanelButtonDownImage.  Hook for the control panel button down image; does nothing here
     *
     * @param controlPanelButtonDownImage - the file name for the control panel buttons down image
     *
     */
    public void setControlPanelButtonDownImage(String controlPanelButtonDownImage) {
    }

    /**
     * Method: getControlPanelButtonDownImage.  Returns null here
     *
     */
    public String getControlPanelButtonDownImage() {
        return null;
    }

    /**
     * Method: setControlPanelButtonUpFocusImage.  Hook for the control panel button up focus image; does nothing here
     *
     * @param controlPanelButtonUpFocusImage - the file name for the control panel buttons up focus image
     *
     */
    public void setControlPanelButtonUpFocusImage(String controlPanelButtonUpFocusImage) {
    }

    /**
     * Method: getControlPanelButtonUpFocusImage.  Returns null here
     *
     */
    public String getControlPanelButtonUpFocusImage() {
        return null;
    }

    /**
     * Method: setControlPanelButtonUpDefaultImage.  Hook for the control panel button up default image; does nothing here
     *
     * @param controlPanelButtonUpDefaultImage - the file name for the control panel buttons up default image
     *
     */
    public void setControlPanelButtonUpDefaultImage(String controlPanelButtonUpDefaultImage) {
    }

    /**
     * Method: getControlPanelButtonUpDefaultImage.  Returns null here
     *
     */
    public String getControlPanelButtonUpDefaultImage() {
        return null;
    }

    /**
     * Method: setControlPanelButtonDownDefaultImage.  Hook for the control panel button down default image; does nothing here
     *
     * @param controlPanelButtonDownDefaultImage - the file name for the control panel buttons down default image
     *
     */
    public void setControlPanelButtonDownDefaultImage(String controlPanelButtonDownDefaultImage) {
    }

    /**
     * Method: getControlPanelButtonDownDefaultImage.  Returns null here
     *
     */
    public String getControlPanelButtonDownDefaultImage() {
        return null;
    }

    /**
     * Method: setControlPanelButtonUpFocusDefaultImage.  Hook for the control panel button up focus default image; does nothing here
     *
     * @param controlPanelButtonUpFocusDefaultImage - the file name for the control panel buttons up focus default image
     *
     */
    public void setControlPanelButtonUpFocusDefaultImage(String controlPanelButtonUpFocusDefaultImage) {
    }

    /**
     * Method: getControlPanelButtonUpFocusDefaultImage.  Returns null here
     *
     */
    public String getControlPanelButtonUpFocusDefaultImage() {
        return null;
    }


    /**
     * Method: setControlPanelButtonDisabledImage.  Hook for the control panel button disabled image; does nothing here
     *
     * @param controlPanelButtonDisabledImage - the file name for the control panel buttons disabled image
     *
     */
    public void setControlPanelButtonDisabledImage(String controlPanelButtonDisabledImage) {
    }

    /**
     * Method: getControlPanelButtonDisabledImage.  Returns null here
     *
     */
    public String getControlPanelButtonDisabledImage() {
        return null;
    }

    /**
     * Method: setControlPanelButtonDisabledDefaultImage.  Hook for the control panel button disabled default image; does nothing here
     *
     * @param controlPanelButtonDisabledDefaultImage - the file name for the control panel buttons disabled default image
     *
     */
    public void setControlPanelButtonDisabledDefaultImage(String controlPanelButtonDisabledDefaultImage) {
    }

    /**
     * Method: getControlPanelButtonDisabledDefaultImage.  Returns null here
     *
     */
    public String getControlPanelButtonDisabledDefaultImage() {
        return null;
    }
    
    
    /**
     * Sets the applet context.
     */
    public void setAppletContext(AppletContext appletContext) {
    	this.appletContext = appletContext;
    }

    /**
     * Gets the applet context.
     */
    public AppletContext getAppletContext() {
    	return appletContext;
    }

    /**
     * Sets the Code base.
     */
    public void setCodeBase(URL codeBase) {
    	this.codeBase = codeBase;
    }

    /**
     * Gets the Code base.
     */
    public URL getCodeBase() {
    	return codeBase;
    }

    /** 
     * @return the application properties
     */
    public Properties getApplicationProperties() {
        return applicationProperties;
    }

    /**
     * @return whether the mandatory button is visible
     */
    public boolean getMandatoryButtonVisible() {
        return mandatoryButtonVisible;
    }
    
    class MouseMonitor extends MouseAdapter {
        /**
         * Pop-up menu support.
         */
        public void mousePressed(MouseEvent e) {
            maybeShowPopup(e);
        }
        /**
         * Pop-up menu support.
         */
        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }


        /**
         * Security support.
         */
        public void mouseClicked(MouseEvent e) {
            checkSecurity(e);
        }

        /** Method: checkSecurity.   Checks security for the component under the mouse */
        protected void checkSecurity(MouseEvent e) {
            // Security messages appear only for a plain left click with no modifier keys. The
            // comparison is exact, so a shift-click or ctrl-click is skipped.
            if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                Component comp = e.getComponent();

                boolean readable = true;
                boolean writable = true;

                // The component's own security flags are used first, then its direct parent's.
                // Only for grid tables are the owning grid's per-column flags used.
                if (comp instanceof ISecurityManaged) {
                    readable = ((ISecurityManaged)comp).isReadable();
                    writable = ((ISecurityManaged)comp).isWritable();
                } else if (comp.getParent() instanceof ISecurityManaged) {
                    readable = ((ISecurityManaged)comp.getParent()).isReadable();
                    writable = ((ISecurityManaged)comp.getParent()).isWritable();
                } else if (comp instanceof IGridTable) {
                    int column = ((IGridTable)comp).columnAtPoint(e.getPoint());
                    // -1 means the click was outside any column, so the default of readable and
                    // writable is kept.
                    if (column != -1) {
                        // This walks up the parents to the owning editable grid. If none is found,
                        // the defaults are kept.
                        while (!(comp instanceof IVEditableGrid) && comp.getParent() != null) {
                            comp = comp.getParent();
                        }
                        if (comp instanceof IVEditableGrid) {
                            Boolean readableObject = ((IVEditableGrid)comp).getColumnReadable(column);
                            // A null per-column flag means the column has no restriction.
                            readable = readableObject != null ? readableObject.booleanValue(): true;
                            Boolean writableObject = ((IVEditableGrid)comp).getColumnWritable(column);
                            writable = writableObject != null ? writableObject.booleanValue(): true;
                        }
                    }
                }


                // Not readable takes priority, so at most one message is shown per click.
                // messageBox must have been found in init, or this line fails.
                if (!readable) {
                    messageBox.showMessage("ComponentNotReadable", IMessageBox.NONFATAL_DIALOG, VPanel.this);
                } else if (!writable) {
                    messageBox.showMessage("ComponentNotWritable", IMessageBox.NONFATAL_DIALOG, VPanel.this);
                }
            }
        }
    }

    public class ActionMonitor implements java.awt.event.ActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            String s = actionEvent.getActionCommand();
            menuEvent(s);
        }
    }

    /**
     * Enter key support.
     */
    public class EnterKeyMonitor extends KeyAdapter
    {
        /**
         * Clicks the focused button, or otherwise carries out the enter function.
         */
        public void keyReleased(KeyEvent e)
        {
            // Enter is handled on key release and skipped if another listener already consumed the
            // event. The event is not consumed here.
            if (e.getKeyCode() == KeyEvent.VK_ENTER && !e.isConsumed())
            {
                Component comp = e.getComponent();
        		// A focused JButton is clicked directly. For any other component, the default
        		// button or the queued Enter input is used.
        		if (!(comp instanceof JButton)) {
        			doEnter();
        		}
                else {
                	// The cast assumes every JButton that receives this listener also implements
                	// IVButton.
                	IVButton button = (IVButton) comp;
                	if (button != null) {
                		if (button.isEnabled()) {
		                    button.requestFocus();
	                		button.doClick();
                		}
                    }
                }

            }
        }
    }

    /**
     * Cancel key support.
     */
    public class CancelKeyMonitor extends KeyAdapter
    {
        /**
         * Clicks the Cancel button on Escape.
         */
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE && !e.isConsumed())
            {
	            // The Escape event is consumed even if no enabled Cancel button exists.
	            buttonClick("btnCancel");
                e.consume();
            }
        }
    }

    /**
     * Delete key support.
     */
    public class DeleteKeyMonitor extends KeyAdapter
    {
        /**
         * Does nothing.
         */
        public void keyReleased(KeyEvent e)
        {
        }
    }

    /**
     * Missing key support.
     */
    public class MissingKeyMonitor extends KeyAdapter
    {
        /**
         * Clicks the Missing button on F11.
         */
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_F11 && !e.isConsumed())
            {
                // Unlike Escape, F11 is not consumed here.
                buttonClick("btnMissing");
            }
        }
    }

    /**
     * Hot key support.
     */
    public class HotKeyMonitor extends KeyAdapter
    {
        /**
         * Clicks the buttons whose mnemonic matches the released key.
         */
        public void keyReleased(KeyEvent e)
        {
            int keyCode = e.getKeyCode();
            // Every button whose mnemonic equals the released key code is clicked. This is not
            // limited to the first match, and no modifier key is required.
            for (int i=0; i<buttons.length; i++) {
                if (buttons[i].getMnemonic() == keyCode) {
                    // The click goes through the button's name, so it only happens if
                    // getComponentByName finds the button and the button is enabled.
                    buttonClick(buttons[i].getName());
                }
            }
        }
    }

    public class EnablingFieldGroup implements IEnablingFieldGroup {
        private Vector enablingGroup = new Vector();
        private Boolean allNonEmpty = null;
        private IEmptyTextListener enablingTextListener = null;
        private boolean allFields = true;

        public EnablingFieldGroup(String fields, IEmptyTextListener enablingTextListener, boolean allFields) {
            // Remember last call back
            this.enablingTextListener = enablingTextListener;

            // Do we require all or any enabling fields to be complete
            this.allFields = allFields;

            // Tokenize the fields
            StringTokenizer stringTokenizer = new StringTokenizer(fields, ",");

            while (stringTokenizer.hasMoreTokens()) {
                String fieldName = stringTokenizer.nextToken();
                if (fieldName != null) {
                    // Fields are looked up by trimmed name. Names that match nothing, or match a
                    // component that is not an IIsEnablingField, are skipped silently.
                    Component namedComp = getComponentByName(fieldName.trim());
                    if (namedComp != null && namedComp instanceof IIsEnablingField) {
                        IIsEnablingField enablingField = (IIsEnablingField) namedComp;
                        enablingField.addEmptyTextListener(this);
                        enablingGroup.addElement(enablingField);
                    }
                }
            }
            // Initial status
            textStateChanged(true);
        }

        public void removeListeners() {
            for (Enumeration e = enablingGroup.elements(); e.hasMoreElements();) {
                IIsEnablingField enablingField = (IIsEnablingField) e.nextElement();
                enablingField.removeEmptyTextListener(this);
            }
        }

        /**
         * Text state changed.
         */
        public void textStateChanged(boolean empty) {
            // The seed is the answer for an empty group. With no fields, "all" mode counts as
            // complete and "any" mode counts as incomplete.
            boolean newAllNonEmpty = allFields;
            // The loop stops early once the result is settled. In "all" mode it stops at the first
            // empty field. In "any" mode it stops at the first non-empty field. Example:
            // allFields=false with fields [empty, filled, empty] stops after the second field with
            // true.
            for (Enumeration e = enablingGroup.elements(); e.hasMoreElements() && ((allFields && newAllNonEmpty) || (!allFields && !newAllNonEmpty));) {
                IIsEnablingField enablingField = (IIsEnablingField) e.nextElement();
                if (enablingField.isEmpty()) {
                    newAllNonEmpty = false;
                }
                else {
                    newAllNonEmpty = true;
                }
            }

            // If change then update
            if ((allNonEmpty == null || newAllNonEmpty != allNonEmpty.booleanValue()) && enablingTextListener != null) {
                allNonEmpty = new Boolean(newAllNonEmpty);
                // The listener receives "empty" as the inverse of the group being complete. So
                // true means the enabling condition is not met.
                enablingTextListener.textStateChanged(!allNonEmpty.booleanValue());
            }
        }
    }

    /**
    * Splits the input at each delimiter into a vector of tokens.
    * An empty string is added for a leading delimiter and for each
    * delimiter that directly follows another.
    *
    *   input = Text that needs to be split
    *   delimiter = The delimiter (e.g. , ; : etc)
    *
    */
    private Vector split(String input, String delimiter) {

      // Starting in the "after a delimiter" state makes a leading comma produce an empty token.
      // Example: ",VK_F2" gives ["", "VK_F2"].
      boolean wasDelimiter = true;  // We pretend we started from a delimiter

       String token = null;

       Vector v = new Vector();

       // The true flag returns delimiters as tokens. This lets adjacent commas be detected, which
       // the plain tokenizer used elsewhere would drop.
       StringTokenizer st = new StringTokenizer(input, delimiter, true); // return delimiters too

       while (st.hasMoreTokens()) {

           token = st.nextToken();

           // This comparison only works when the delimiter is a single character, since each
           // returned delimiter token is one character.
           if (token.equals(delimiter)) { // This is a delimiter

               // Two delimiters in a row give an empty slot. Example: "VK_F1,,VK_F3" gives
               // ["VK_F1", "", "VK_F3"]. This keeps positions aligned with button indexes.
               if (wasDelimiter) { // previous was delimiter

                     token = ""; // Use blank string

               } else {

                     // A delimiter that follows a real token adds nothing, so a trailing comma
                     // adds no empty entry. Example: "VK_F1," gives ["VK_F1"].
                     token = null; // Nothing to add
               }

               wasDelimiter = true;

           } else {

               wasDelimiter = false;
           }

           if ( token != null )

               v.addElement(token);
       }

        return v;
    }

    public boolean getUsePopKeyboardAtAll() {
    	return usePopKeyboard;
    }
}
