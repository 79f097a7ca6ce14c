package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IVBaseTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import uk.co.datafit.system.engine.DisplayComponent;
import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.IConfigFileManager;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.util.ConfigFile;
import uk.co.datafit.system.util.FontName;
import uk.co.datafit.system.viewer.browser.ViewerApplet;
import uk.co.datafit.util.config.Bitmap;

/**
 * Popup containing an on-screen keyboard.
 */
public class VKeyboardDialog extends DisplayComponent {

	/**
	 * Instance component the keyboard is running in.
	 */
	protected IInstanceComponent instanceComponent = null;

	/**
	 *	Log handler.
	 */
	private ILogHandler log = null;

	/**
	 * The button listener.
	 */
	private GeneralListener listener = null;

	/**
	 * The properties read from the keyboard popup properties file.
	 */
	private Properties keyboardPopup = null;

	/**
	 * The button size.
	 */
	private int buttonSize = -1;

	/**
	 * The button text font.
	 */
	private Font buttonFont;
	
	/**
	 * The large text button names.
	 */
	private String[] largeTextButtons;

	/**
	 * The large text button font.
	 */
	private Font largeTextButtonFont;

	/**
	 * The color of the button text
	 */
	private Color color = Color.BLACK;

	/**
	 * The size of the top inset into the window.
	 */
	private int topInset = 5;

	/**
	 * The size of the left inset into the window.
	 */
	private int sideInset = 5;

	/**
	 * The number of pixels to shift the x position of the button text.
	 */
	private int buttonHorizontalOffset;

    /**
     * The number of pixels to shift the y position of the button text.
     */
    private int buttonVerticalOffset;

	/**
	 * Boolean indicating whether we are in upper case mode.
	 */
	private boolean upperCase;

	/**
	 * The Window on which the popup will be presented.
	 */
	private Window window;

	/**
	 * The parent component of the popup.
	 */
	private Component invoker;

	/**
	 * Shared event queue.
	 */
	protected EventQueue eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();

	/**
	 * The background image for the dialog. This is the image shown in the
	 * background of the window when drawn.
	 */
	private Bitmap image = null;

	/**
	 * The name of the background image for the dialog. This is the image shown in the
	 * background of the window when drawn.
	 */
	private String imageName;
	
	/**
	 * Name of the associated inactivity timer component.
	 */
	private String inactivityTimerName;
	
	/** viewer resolution */
	private String resolution = "1024*768";
	
	private boolean upperCaseOnce = false;
	
	private boolean upperCaseOnly = false;
	
	private boolean newLineToTab = true;
	
	/** name of properties file (to be used at 1024x768) */
	private String keyboardPopupProperties = "keyboardPopup.properties";
	
	/** name of properties file (to be used at 800x600) */
	private String keyboardPopupSmallProperties = "keyboardPopupSmall.properties";
	
	/** 
	 * initialize
	 */
	public void init() {
	    
		super.init();

		instanceComponent = InstanceThread.currentInstance();

		Container parent = getParent();
		Window window = null;
		Container viewerApplet	 = (parent instanceof ViewerApplet) ? parent : null;
		// Walks up the container chain to the enclosing Window, remembering the last ViewerApplet
		// passed on the way. The loop stops at the top-level container even if it is not a Window,
		// in which case the window is taken when the keyboard is shown.
		while (parent.getParent() != null && !(parent instanceof Window)) {
			parent = parent.getParent();
			if (parent instanceof ViewerApplet)
				viewerApplet = parent;
		}
		if (parent instanceof Window)
			window = (Window)parent;

		// The background image set through setImageName supplies the default width and height
		// here, so it is set before init runs; without one only the properties size the dialog.
		initialize(instanceComponent,window, image == null ? 0 : image.getWidth(), image == null ? 0 : image.getHeight());
	
		// Adding at index 0 puts the keyboard at the front of the applet's z-order, so it paints
		// above the other children.
		viewerApplet.add(this,0);
		setVisible(true);
		validate();
		initialize();
		// A null invoker skips positioning, so the keyboard keeps the bounds set by initialize.
		showKeyboard(null);

	}
	
	/** 
	 * Default constructor; the keyboard is set up in init().
	 */
	public VKeyboardDialog() {
	}

	/** 
	 * Constructor of keyboard for specific size of frame/applet.
	 */
	public VKeyboardDialog(IInstanceComponent instanceComponent, Window window, int defaultWidth, int defaultHeight,
			String keyboardPopupProperties,	String keyboardPopupSmallProperties) {
		this.keyboardPopupProperties = keyboardPopupProperties;
		this.keyboardPopupSmallProperties = keyboardPopupSmallProperties;
		initialize(instanceComponent, window, defaultWidth, defaultHeight);
	}

	/**
	 * Initialise the keyboard.
	 *
	 * @param instanceComponent instance component keyboard is running in
	 * @param window window on which the popup will be presented
	 * @param defaultWidth	default keyboard width
	 * @param defaultHeight default keyboard height
	 */
	private void initialize(IInstanceComponent instanceComponent, Window window, int defaultWidth, int defaultHeight) {
	    this.instanceComponent = instanceComponent;

		this.window = window;

		IFormatManager formatManager = FormatManagerFactory.findFormatManager(instanceComponent);

		ILanguageManager languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);

		log = DebugManagerFactory.findDebugManager(instanceComponent).getLogHandler(getClass().getName());

		loadkeyboardPopupProperties();

		// The panel must exist before makeButtons runs, because each button is added to it through
		// a cast to LightPanel.
		component = new LightPanel();
		transparent = true;

		// Read before any button is pressed. When true, one shifted key press drops back to lower
		// case.
		upperCaseOnce = "true".equalsIgnoreCase(keyboardPopup.getProperty("upperCaseOnce", "false"));
		
		buttonSize = Integer.parseInt(keyboardPopup.getProperty("buttonSize", "20"));
		buttonFont = FontName.getFont(keyboardPopup.getProperty("buttonFont", "Dialog,20,Plain"));
		// This check runs before largeTextButtons and largeTextButtonFont are assigned, so on the
		// first call it depends only on the two property keys both being present.
		if (isLargeTextButtonsConfigPresent()) {
		    largeTextButtons = load("largeTextButtons", "Shift,Backspace,Space,Enter");
		    largeTextButtonFont = FontName.getFont(keyboardPopup.getProperty("largeTextButtonFont", "Dialog,20,Plain"));
		}
		
		color = parseColorProperty(keyboardPopup.getProperty("textColor", "0,0,0"));
		
		int rows = Integer.parseInt(keyboardPopup.getProperty("rows", "4"));
		int columns = Integer.parseInt(keyboardPopup.getProperty("columns", "11"));
		buttonHorizontalOffset = Integer.parseInt(keyboardPopup.getProperty("buttonHorizontalOffset", "0"));
		buttonVerticalOffset = Integer.parseInt(keyboardPopup.getProperty("buttonVerticalOffset", "0"));
		int buttonStartX = Integer.parseInt(keyboardPopup.getProperty("buttonStartX", "-1"));
		int buttonStartY = Integer.parseInt(keyboardPopup.getProperty("buttonStartY", "-1"));

		int width = Integer.parseInt(keyboardPopup.getProperty("width", "-1"));
		if (width == -1) width = defaultWidth;
		int height = Integer.parseInt(keyboardPopup.getProperty("height", "-1"));
		if (height == -1) height = defaultHeight;
		setSize(width, height);

		// Without an explicit start, the button grid is centred. For example, a height of 200 with
		// 4 rows of 20 pixels gives (200 - 80) / 2 = 60.
		if (buttonStartY != -1)
		    topInset = buttonStartY;
		else
		    topInset = (height - (rows * buttonSize)) / 2;
		
		if (buttonStartX != -1)
		    sideInset = buttonStartX;
		else
		    sideInset = (width - (columns * buttonSize)) / 2;
		
		// Every table is rows by columns. Cells missing from a row string stay null and fall back
		// per type: no button, no text, a space character, or a factor of 1.
		String[][] imageNames = load("imageNames", rows, columns);
		String[][] lowerText = translate(formatManager, languageManager, load("lowerText", rows, columns), rows, columns);
		String[][] upperText = translate(formatManager, languageManager, load("upperText", rows, columns), rows, columns);
		char[][] lowerKeyChars = convertToChar(load("lowerKeyChars", rows, columns), rows, columns);
		char[][] upperKeyChars = convertToChar(load("upperKeyChars", rows, columns), rows, columns);
		int[][] widthFactors = convertToInt(load("widthFactors", rows, columns), rows, columns);
		int[][] heightFactors = convertToInt(load("heightFactors", rows, columns), rows, columns);
		int[][] repeats = convertToInt(load("repeats", rows, columns), rows, columns);

		listener = new GeneralListener();

		for (int i = 0; i < rows; i++) {
			makeButtons(
                    imageNames[i],
					lowerText[i],
					upperText[i],
					lowerKeyChars[i],
					upperKeyChars[i],
					widthFactors[i],
					heightFactors[i],
					repeats[i],
					i);
		}

		// The keyboard is built hidden. It appears only through showKeyboard.
		setVisible(false);
	}

    /** parse color from string like "0,0,70" */
    private Color parseColorProperty(String colorStr) {
        
        Color color = Color.BLACK;
        
        if (colorStr != null) {
            // Needs exactly three comma-separated integers. Any other count, or a value that fails
            // to parse or lies outside 0 to 255, leaves the colour black.
            String[] components = colorStr.split(",");
            if (components.length == 3) {
                try {
                    int r = Integer.parseInt(components[0]);
                    int g = Integer.parseInt(components[1]);
                    int b = Integer.parseInt(components[2]);
                    color = new Color(r, g, b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        return color;
    }
    
	/**
	 * Load the properties for the keyboard.
	 */
	protected void loadkeyboardPopupProperties() {

	    String filename = keyboardPopupProperties;
	    
	    // The small properties file is chosen for an 800*600 resolution or a width of exactly 550.
	    // The width is whatever the component had before initialize calls setSize.
	    if ("800*600".equals(getResolution()) || (getWidth() == 550)) {
			filename = keyboardPopupSmallProperties;
		}

		try {
		    keyboardPopup = new Properties();
		    
	        IConfigFileManager configFileManager = ConfigFileManagerFactory.findConfigFileManager(instanceComponent);
	        InputStream inp = configFileManager.getBufferedInputStream(filename);
	        keyboardPopup.load(inp);
	        inp.close();
		} catch (FileNotFoundException fnfe) {
			log.logError("Error occurred loading keyboard popup properties file "+filename, fnfe);
		} catch (IOException ioe) {
			log.logError("Error occurred loading keyboard popup properties file "+filename, ioe);
		}
	}

	/**
	 * Loads the properties.
	 *
	 * @param key key
	 * @param rows  number of rows
	 * @param columns number of columns
	 * @return the properties as a String array.
	 */
	private String[][] load(String key, int rows, int columns) {
		String[][] names = new String[rows][columns];

		for (int i = 0; i < rows; i++) {
			// Row keys are numbered from 1. For example, rows 0 and 1 read "key1" and "key2".
			String rowNames = keyboardPopup.getProperty(key + (i + 1), "");
			// StringTokenizer skips empty tokens, so ",,a" fills column 0 with "a" rather than
			// leaving gaps. Tokens beyond the column count are ignored.
			StringTokenizer tokens = new StringTokenizer(rowNames, ",");
            for (int j = 0; j < columns; j++) {
                if (tokens.hasMoreTokens()) {
                    names[i][j] = tokens.nextToken();
                }
            }
		}

		return names;
	}
	
    /**
     *  Loads the single properties.
     * 
     * @param key property key
     * @param defaultValue comma separated value used when the key is missing
     * @return the comma separated values as an array
     */
    private String[] load(String key, String defaultValue) {
        StringTokenizer tokens = new StringTokenizer(keyboardPopup.getProperty(key, defaultValue), ",");
        String[] data = new String[tokens.countTokens()];
        int i = 0;
        while (tokens.hasMoreTokens()) {
            data[i] = tokens.nextToken();
            i++;
        }
        return data;
    }

    /**
     *  Are the large text button properties in
     *  the keyboard popup properties available?
     * 
     * @return <code>true</code> if the large text button settings are present
     */
    private boolean isLargeTextButtonsConfigPresent() {
        boolean present = false;
        
        // After initialize has loaded both values, the cached fields decide and the properties are
        // not read again.
        if (largeTextButtonFont != null && largeTextButtons != null)
            present = true;
        else
            present = keyboardPopup.getProperty("largeTextButtons") != null && keyboardPopup.getProperty("largeTextButtonFont") != null;
        
        return present;
    }


	/**
	 * Translates a names into their localized names.
	 *
	 * @param formatManager	formatManager Format manager.
	 * @param languageManager languageManager
	 * @param values		values to translate
	 * @param rows		number of rows
	 * @param columns	number of columns
	 * @return the translated values.
	 */
	private String[][] translate(IFormatManager formatManager, ILanguageManager languageManager, String[][] values, int rows, int columns) {
		String[][] newValues = new String[rows][columns];

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
			    
				if (values[i][j] != null) {
				    // Each non-null label is run through the "Keyboard" output format with the
				    // default language. Null cells stay null.
				    newValues[i][j] = formatManager.getOutputJob("Keyboard", values[i][j], null, languageManager.getLangInfo(null)).toString();
				}
			}
		}

		return newValues;
	}

	/**
	 *  Converts string values to characters.
	 *
	 * @param values values to convert
	 * @param rows	number of rows
	 * @param columns number of columns
	 * @return the converted values.
	 */
	private char[][] convertToChar(String[][] values, int rows, int columns) {
		char[][] chars = new char[rows][columns];

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				// Only the first character of each cell is used, and a null cell becomes a space.
				// An empty token cannot occur, because the tokenizer never yields one.
				chars[i][j] = values[i][j] == null ? ' ' : values[i][j].charAt(0);
			}
		}

		return chars;
	}

	/**
	 *  Converts string values to integers.
	 *
	 * @param values values to convert
	 * @param rows	number of rows
	 * @param columns number of columns
	 * @return the converted values.
	 */
	private int[][] convertToInt(String[][] values, int rows, int columns) {
		int[][] ints = new int[rows][columns];

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				// A non-numeric cell throws NumberFormatException and aborts initialisation.
				ints[i][j] = values[i][j] == null ? 1 : Integer.parseInt(values[i][j]);
			}
		}

		return ints;
	}

	/**
	 * Initialize the keyboard.
	 */
	public void initialize() {
		removeTransparentComponent();
	}

	/**
	 * Make the buttons on the keyboard.
	 *
	 * @param imageNames image names
	 * @param lowerText lower case text names
	 * @param upperText upper case text names
	 * @param lowerKeyChars lower case key characters
	 * @param upperKeyChars upper case key characters
	 * @param widthFactors width factors
	 * @param heightFactors height factors
	 * @param repeats number of repeats
	 * @param row row index
	 */
	protected void makeButtons(	String[] imageNames, String[] lowerText, String[] upperText,
			char[] lowerKeyChars, char[] upperKeyChars, int[] widthFactors, int[] heightFactors, int[] repeats, int row) {
		int column = 0;
		for (int i = 0; i < imageNames.length; i++) {
			makeButton( imageNames[i], lowerText[i], upperText[i], lowerKeyChars[i], upperKeyChars[i],
					widthFactors[i], heightFactors[i], repeats[i], row, column);
			// Columns advance by the width factor, so a key with a factor of 2 takes up two grid
			// cells and the next key starts after it.
			column += widthFactors[i];
		}
	}

	/**
	 * Create a button on the keyboard.
	 *
	 * @param imageName base image name
	 * @param lowerText lower case text
	 * @param upperText upper case text
	 * @param lowerKeyChar lower case key character
	 * @param upperKeyChar upper case key character
	 * @param widthFactor width factor
	 * @param heightFactor height factor
	 * @param repeat number of repeats
	 * @param row row index
	 * @param column column index
	 */
	protected void makeButton(	String imageName, String lowerText, String upperText,
			char lowerKeyChar, char upperKeyChar, int widthFactor, int heightFactor, int repeat, int row, int column) {
		// A null image name means no button at that cell, but the column still advances by that
		// cell's width factor.
		if (imageName != null) {
			JButton button = new KeyboardButton(lowerKeyChar, upperKeyChar, lowerText, upperText, repeat);
			button.setIcon(getIcon(imageName+"_up.gif"));
			button.setPressedIcon(getIcon(imageName+"_down.gif"));
			// The position comes from grid units times buttonSize plus the insets. For example,
			// with a size of 20, an inset of 5 and column 3, x = 5 + 60 = 65.
			button.setBounds(sideInset + (buttonSize * column), topInset + (buttonSize * row), widthFactor * buttonSize, heightFactor * buttonSize);
			button.addActionListener(listener);
			button.setFont(getButtonFont(lowerText));
			((LightPanel)component).add(button);
		}
	}

    /**
     * Return the correct font to use based on the given 
     * text on the button taken from the keyboard popup properties.
     * 
     * @param lowerText lower case text of the button
     * @return the font for the button
     */
    private Font getButtonFont(String lowerText) {
        
        Font btnFont = buttonFont;
        
        if (isLargeTextButtonsConfigPresent()) {
            
            // Matching is case-insensitive against the lower-case label. A null label never
            // matches.
            for (String lrgBtnTxt : largeTextButtons)
                if (lrgBtnTxt.equalsIgnoreCase(lowerText)) {
                    btnFont = largeTextButtonFont;
                    break;
                }
        }
        
        return btnFont;
    }
    
	/**
	 * Return the icon for the given name.
	 * @param	iconName	The name of the icon we want
	 * @return	The icon
	 */
	protected Icon getIcon(String iconName) {
		Bitmap bitmap = new Bitmap(new ConfigFile(iconName).getImage(getToolkit()), this);
		if (!bitmap.isError()) {
			return new ImageIcon(bitmap.getImage());
		}
		else {
			// A null icon leaves the button without an image. Its label is still painted.
			return null;
		}
	}

	/**
	 * Place the popup on the screen, the actual position depends on the position of the
	 * <code>invoker</code>.
	 */
	protected void sizePopup() {
		Rectangle r = getBounds();

		Point point = invoker.getLocationOnScreen();

		// A keyboard made outside a Window takes the one it is shown in.
		if (window == null) window = SwingUtilities.getWindowAncestor(this);
		Point parentLocation = window.getLocationOnScreen();
		// Converts the invoker's screen position into coordinates relative to the window.
		point.translate(-parentLocation.x, -parentLocation.y);

		int x = point.x;
		int y = point.y - window.getInsets().top;

		Dimension dimension = invoker.getSize();
		y += invoker.getSize().height;

		Dimension screen = window.getSize();
		// If the popup would run past the right edge, it is centred horizontally instead.
		if (x + r.width > screen.width) {
			x = (screen.width - r.width)/2;
		}
		// The popup flips above the invoker only if it overflows the bottom and there is room
		// above for both the popup and the invoker.
		if (y + r.height > screen.height && y > r.height + dimension.height) {
			y -= r.height + dimension.height;
		}

		r = new Rectangle(x, y, r.width, r.height);
		setBounds(r);
	}

	/**
	 * Show the keyboard. The position of the popup depends on the
	 * position of the parent component.
	 *
	 * @param invoker the popup's parent
	 */
	public void showKeyboard(Component invoker) {
		this.invoker = invoker;
		if (invoker != null) sizePopup();
		setVisible(true);
	}

	/**
	 * Close the keyboard.
	 */
	protected void dispose() {
		setVisible(false);
	}

	/**
	 * Notification hook, nothing has to be done for this implementation.
	 *
	 * @param data not used
	 * @param retranslate not used
	 */
	protected void notification(Object data, boolean retranslate) {	}

	/**
	 * Internal holder for the Button-press listener.
	 */
	public class GeneralListener extends KeyAdapter implements ActionListener {

		/**
		 *  private constructor, listener is set up by the keyboard itself.
		 */
		private GeneralListener() {
		}

		/**
		 * Called when a key is released. Does nothing.
		 *
		 * @param event keyboard key-event.
		 */
		public void keyReleased(KeyEvent event) {
		}

		/**
		 * Called when a button is pressed.
		 *
		 * @param event button action event.
		 */
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			if (source instanceof KeyboardButton) {
			    // Upper-case-only mode forces upper case before each key is chosen, so the Shift
			    // check below can never toggle it.
			    if (upperCaseOnly) {
			        upperCase = true;
			    }
			    
				char keyChar = upperCase ? ((KeyboardButton)source).upperKeyChar : ((KeyboardButton)source).lowerKeyChar;
				
				// The one-shot shift is cleared after the character has been chosen, so this key
				// is still sent in upper case.
				if (!upperCaseOnly && upperCaseOnce && upperCase) {
				    upperCase = false;
                    component.repaint();
                }

                // A newline from a key becomes a tab when the target is a text field or there is
                // no invoker, so Enter moves focus onward.
                if (keyChar == '\n' && newLineToTab && (invoker == null || invoker instanceof IVBaseTextField))
					keyChar = '\t';
				
				Component localInvoker = invoker;
				// Without an invoker, the events are sent to the keyboard component itself.
				if (localInvoker == null) localInvoker = VKeyboardDialog.this;

				// A key whose character equals VK_SHIFT only toggles case and posts no events.
				if (!upperCaseOnly && keyChar == KeyEvent.VK_SHIFT) {
					upperCase = !upperCase;
					component.repaint();
				}
				else {
					long when = System.currentTimeMillis();
					// The character is reused as the key code, which matches the virtual key code
					// only for some keys, such as digits and upper-case letters.
					int keyCode = (int)keyChar;
					int repeats = ((KeyboardButton)source).repeats;
					// Each repeat posts a full pressed, typed and released sequence. A repeat
					// count of 0 or less sends nothing.
					for (int i=0; i<repeats; i++) {
					    eventQueue.postEvent(new KeyEvent(localInvoker, KeyEvent.KEY_PRESSED, when, 0, keyCode, keyChar));
					    if (keyChar != KeyEvent.CHAR_UNDEFINED)
					        // key typed events carry no key code
					        eventQueue.postEvent(new KeyEvent(localInvoker, KeyEvent.KEY_TYPED, when, 0, 0, keyChar));
					    eventQueue.postEvent(new KeyEvent(localInvoker, KeyEvent.KEY_RELEASED, when, 0, keyCode, keyChar));
					}
				}
			}
		}
	}
	
	/**
	 * The button.
	 */
	private class KeyboardButton extends JButton {
		
		/**
		 * The lower case key character.
		 */
		private char lowerKeyChar;

		/**
		 * The upper case key character.
		 */
		private char upperKeyChar;

		/**
		 * The lower case text.
		 */
		private String lowerText;

		/**
		 * The upper case text.
		 */
		private String upperText;

		/**
		 * The number of repeats.
		 */
		private int repeats;

		/**
		 * Create a button.
		 *
		 * @param lowerKeyChar lower case key character
		 * @param upperKeyChar upper case key character
		 * @param lowerText lower case text
		 * @param upperText upper case text
		 * @param repeats number of repeats
		 */
		public KeyboardButton(char lowerKeyChar, char upperKeyChar, String lowerText, String upperText, int repeats) {
			super();
			this.lowerKeyChar = lowerKeyChar;
			this.upperKeyChar = upperKeyChar;
			this.lowerText = lowerText;
			this.upperText = upperText;
			this.repeats = repeats;
			// Buttons never take focus, so focus stays with the invoker and the posted keys keep
			// reaching it.
			setRequestFocusEnabled(false);
			setBorderPainted(false);
			setContentAreaFilled(false);
		}

		/**
		 * Is the button focus traversable?
		 *
		 * @return always <code>false</code>
		 */
		public boolean isFocusTraversable() {
			return false;
		}

		/**
		 * Paint the text on the keyboard.
		 *
		 * @param graphics the graphics context
		 */
		public void paintComponent(Graphics graphics) {
			super.paintComponent(graphics);

			// The label is read at paint time, so a repaint after a case change swaps every label.
			// A null label draws no text.
			String text = (upperCaseOnly || upperCase) ? upperText : lowerText;
			if (text == null) return;

			// the font is the one set on the button
			graphics.setColor(color);

			int width = graphics.getFontMetrics().stringWidth(text);
			int height = graphics.getFontMetrics().getAscent();
			
			Dimension d = getSize();
			int x = (int)(d.getWidth() - width) / 2 + buttonHorizontalOffset;
			// Adding the ascent and halving places the text baseline so that the text sits centred
			// vertically.
			int y = (int)(d.getHeight() + height) / 2 + buttonVerticalOffset;

			graphics.drawString(text, x, y);
		}
	}
	
	private class LightPanel extends Container implements IContextProvider {

		// Member variables
		private Bitmap image; // The image

		/** 
		 * Get the context object.
		 */
		public IInstanceComponent getContext() {
			return VKeyboardDialog.this.instanceComponent;
		}
		
		/**
		 * Set the image.
		 */		
		public void setImage(Bitmap image) {
			this.image = image;
		}

		/**
		 * Get the background image.
		 */		
		public Bitmap getImage() {
			return image;
		}

		/**
		 *  Paint the component.
		 */
		public void paint(Graphics g) {
			if (image != null) {
				// The image is stretched to the panel bounds before the child buttons are painted
				// over it.
				image.drawImage(g, 0, 0, getBounds().width, getBounds().height, this);
			}
			super.paint(g);
		}			
		
	}
	
	/**
	 * Set the image.
	 * @param image The image
	 */		
	public void setImage(Bitmap image) {
		((LightPanel)component).setImage(image);
	}
	
	/**
	 * Get the image.
	 */		
	public Bitmap getImage() {
		return ((LightPanel)component).getImage();
	}
    
	protected Bitmap getImage(String name) {
	    return new Bitmap(new ConfigFile(name).getImage(getToolkit()), this);
	}
	
	/**
	 * Set the background image.
	 * @param imageName The name of the background image
	 */
	public void setImageName(String imageName) {
        this.imageName = imageName;
        // Loading the image here also sets the size init uses. A failed image is kept as null,
        // and init then takes the size from the properties alone.
        image = getImage(imageName);
        
        if (image.isError()) {
            image = null;
            IDebug.debug.debug(4, getName(), "Background image file cannot be created");
        }
	}

	/**
	 * Get the background image name.
	 */
	public String getImageName() {
		return imageName;
	}
	
	/**
	 * Set the name of the inactivity timer component which is associated with this keyboard.
	 */		
	public void setInactivityTimerName(String inactivityTimerName) {
		this.inactivityTimerName = inactivityTimerName;
	}

	/**
	 * Get the name of the inactivity timer component which is associated with this keyboard.
	 */		
	public String getInactivityTimerName() {
		return inactivityTimerName;
	}
	
    public boolean getNewLineToTab() {
        return newLineToTab;
    }

    public void setNewLineToTab(boolean newLineToTab) {
        this.newLineToTab = newLineToTab;
    }

    public boolean getUpperCaseOnly() {
        return upperCaseOnly;
    }

    public void setUpperCaseOnly(boolean upperCaseOnly) {
        this.upperCaseOnly = upperCaseOnly;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getKeyboardPopupProperties() {
        return keyboardPopupProperties;
    }

    public void setKeyboardPopupProperties(String keyboardPopupProperties) {
        this.keyboardPopupProperties = keyboardPopupProperties;
    }

    public String getKeyboardPopupSmallProperties() {
        return keyboardPopupSmallProperties;
    }

    public void setKeyboardPopupSmallProperties(String keyboardPopupSmallProperties) {
        this.keyboardPopupSmallProperties = keyboardPopupSmallProperties;
    }
}
