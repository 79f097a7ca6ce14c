/*
 * Shows a message box on a lightweight panel and returns the chosen button as an integer code.
 * showMessage picks the buttons: a fixed set for a plain message type, or one button per set bit
 * when inf is true. It translates the text through the format manager, builds the buttons in
 * createButtons and places everything with arrangeComponents or arrangeComponentsSidekey. While
 * the box is up, ModalFixer sits on KeyboardHook, passing keys to GeneralListener and swallowing
 * mouse presses outside the box. GeneralListener stores the choice and calls dispose, which
 * restores hooks and focus and wakes a showMessage waiting on this object.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import uk.co.datafit.system.engine.DisplayComponent;
import uk.co.datafit.system.engine.TestInput;
import uk.co.datafit.system.engine.server.NetworkConfig;
import uk.co.datafit.system.factory2.AuditManagerFactory;
import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.jpos.KeyboardHook;
import uk.co.datafit.system.util.ConfigFile;
import uk.co.datafit.system.util.FocusStack;
import uk.co.datafit.system.util.StopwatchEx;
import uk.co.datafit.system.util.StringArrayFormatter;
import uk.co.datafit.util.config.Bitmap;

public class VMessageBoxNoTitleDialog extends DisplayComponent
{
	/**
	 * Read once when the class loads; when true every message and title label is built as an
	 * AAJLabel, which turns on text antialiasing.
	 */
	private static boolean ANTIALIAS_ALL_FONTS = NetworkConfig.getBoolean("beanstore.gui.antialiasfonts");

	public static final int DEFAULT_TOP_PADDING = 10;
	public static final int DEFAULT_BOTTOM_PADDING = 10;
	public static final int DEFAULT_LEFT_PADDING = 25;
	public static final int DEFAULT_RIGHT_PADDING = 25;

	private String buttonUpImage = null;
	private String buttonDownImage = null;
	private String buttonUpFocusImageFile;
	private String buttonUpDefaultImageFile;
	private String buttonDownDefaultImageFile;
	private String buttonUpFocusDefaultImageFile;
	private Dimension buttonSize;

	private int buttons = 0;
	private Color fgColor = null;
	private Color bgColor = null;
	private Font font = null;
	private Icon icon = null;
	private int iconLeftPadding = 0;
	private int iconTopPadding = 0;
	private boolean overwriteLeftPaddingWithIcon = false;
	private String buttonPosition = "Centre";			// Left, Right, Centre, West, East
	private String textPosition = "Centre";				// Left, Right, Centre, West, East
	private String titlePosition = "Centre";			// Left, Right, Centre, West, East
	private boolean verticalStretch = true;				// Centre the text lines as a block over the window area (true, the default) or stack them from the top (false).
	private Font buttonTextFont = null;
	/**
	 * Shared across calls: it is hidden and cleared at the start of each showMessage, shown only
	 * for plain message type 5, and its text is copied into inputValue by dispose.
	 */
	private JTextField inputField = null;
	private Color buttonTextColor = null;

	/**
	 * Buttons of the box currently shown; dispose swaps in an empty array, so after dispose the
	 * shortcut loop, inComponent and debug see no buttons.
	 */
	protected IVButton[] optionButtons = new IVButton[0];

	/**
	 * Non-null only while a box is up; dispose uses it as the sign that the box is still open, so
	 * a second dispose call does nothing.
	 */
	private ModalFixer modalFixer;

	/**
	 * Return code of the box: -1 until a button, a key or a TestInput reply sets it, so a call
	 * with wait false normally returns -1.
	 */
	private int choice = -1;

	/* result of dialog box*/
	private Object inputValue = null;

	// ---------------------------------------------------------------------------------------------
	// Some messing about in here to fudge across the main/instance distinction.
	// The instance is obtained as part of the constructor call and passed down to the format manager.
	protected IInstanceComponent instanceComponent = null;

	/**
	 * Looked up from instanceComponent on the first translate call and reused afterwards, as is
	 * languageManager.
	 */
	private IFormatManager formatManager = null;
	private ILanguageManager languageManager = null;
	/**
	 * Set from deviceID on every showMessage, falling back to MessageBox; it names the format
	 * directory for translate and is given to each button as its device name.
	 */
	private String formatDirectoryName = null;
	// ---------------------------------------------------------------------------------------------

	private static final int MAX_BUTTONS = 7;

	/**
	 * Parallel to returnValueValues: index i names the button for bit i of an inf message type,
	 * and its code is 1 shifted left by i, so OK sits at bit 5 and returns 32.
	 */
	private static String[] optionButtonsText = {"Abort", "Retry", "Ignore", "Yes", "No", "OK",   "Cancel"};
	private static int[] returnValueValues =	{	1,		   2,	   4,	   8,	 16,	 32,	  64 };

	/**
	 * Component that takes focus while the box is shown: the input field when it is visible or
	 * when there are no buttons, otherwise the first button; dispose pops it off FocusStack.
	 */
	private Component focusComp = null;

	private GeneralListener listener = null;

	/**
	 * Message type as passed to showMessage; the inf loop shifts its own copy, so the key handler
	 * tests the unshifted bits here.
	 */
	private int currentMessageType;

	/**
	 * Builds the LightPanel that DisplayComponent shows and the input field reused by every call;
	 * the box starts hidden.
	 */
	public VMessageBoxNoTitleDialog(IInstanceComponent instanceComponent)
	{
		this.instanceComponent = instanceComponent;

		component = new LightPanel();
		transparent = true;

		setVisible(false);

		inputField = new JTextField();
		inputField.setName("inputField");
	}

	// Default
	public VMessageBoxNoTitleDialog()
	{
	}

	public boolean getAudit()
	{
		return audit;
	}

	public void setAudit(boolean audit)
	{
		this.audit = audit;
	}

	/**
	 * Same as the full overload with invisibleCancel false, so Escape returns 64 only when the
	 * type has the Cancel bit.
	 */
	public int showMessage(String message, IData data, String title, int type, Component comp, String deviceID, boolean inf, boolean wait, String appletName)
	{
		return showMessage(message, data, title, type, comp, deviceID, inf, wait, false, appletName);
	}

	/**
	 * Shows the box and returns the choice code. With wait true the calling thread blocks until
	 * TestInput replies or until dispose runs from a button or key, and the result is that choice.
	 * With wait false it returns right after showing, normally with -1, and the choice arrives
	 * later through getChoice.
	 */
	public int showMessage(String message, IData data, String title, int messageType, Component owner, String deviceID, boolean inf, boolean wait, boolean invisibleCancel, String appletName)
	{
		StopwatchEx.stop();

		// use the format name (=message) instead of the formatted message
		formatName = message;
		this.invisibleCancel = invisibleCancel;
		this.currentMessageType = messageType;

		formatDirectoryName = deviceID;
		if (formatDirectoryName == null || formatDirectoryName.equals(""))
		{
			formatDirectoryName = "MessageBox";
		}

		// Registers the unformatted message name under the format directory with TestInput before
		// anything is shown.
		TestInput.setMessage(formatDirectoryName, message);

		String[] options;
		Integer[] returnValues;

		// Resets state left by a previous call, since the input field and choice are shared across
		// calls.
		inputField.setVisible(false);
		inputField.setText(null);

		setChoice(-1);

		//format message and title
		Object[] messageLines = translate(message, data);
		// The title is translated after the message, so a font, colour or icon set by the title
		// format replaces the one from the message format before layout reads them.
		Object[] titleLines = translate(title, data);

		// Plain mode: messageType picks a fixed button set, and the return codes are always 8 then
		// 16, so the first button returns 8 and any second one returns 16 whatever its label; type
		// 4, for example, gives OK returning 8 and Print returning 16.
		if (!inf)
		{
			returnValues = new Integer[2];
			returnValues[0] = new Integer(8);
			returnValues[1] = new Integer(16);

			if (0 == messageType)
			{
				options = new String[2];
				options[0] = "Yes";
				options[1]= "No";
			}
			else if (1 == messageType)
			{
				options = new String[1];
				options[0]= "OK";
			}
			else if (2 == messageType)
			{
				options = new String[1];
				options[0]= "OK";
			}
			else if (3 == messageType)
			{
				options = new String[2];
				options[0]= "OK";
				options[1]= "Details";
			}
			else if (4 == messageType)
			{
				options = new String[2];
				options[0]= "OK";
				options[1]= "Print";
			}
			else if (5 == messageType)
			{
				options = new String[2];
				options[0]= "OK";
				options[1]= "Cancel";
				// Only type 5 shows the input field; the layout then counts it as one more text
				// line.
				inputField.setVisible(true);
			}
			else if (6 == messageType)
			{
				options = new String[2];
				options[0]= "Retry";
				options[1]= "Cancel";
			}
			else
			{
				options = new String[1];
				options[0]= "OK";
			}
		}
		else
		{
			Vector optionsVector = new Vector();
			Vector returnValuesVector = new Vector();

			// inf mode: each of the low seven bits of messageType adds the matching button in bit
			// order. For example, 48 has bits 4 and 5 set, giving No returning 16 and then OK
			// returning 32; higher bits are ignored.
			for (int index = 0; index < MAX_BUTTONS; ++index)
			{
				if ((messageType & 1) != 0)
				{
					optionsVector.addElement(optionButtonsText[index]);
					returnValuesVector.addElement(new Integer(returnValueValues[index]));
				}

				messageType = messageType >> 1;
			}

			options = new String[optionsVector.size()];
			optionsVector.copyInto(options);

			returnValues = new Integer[returnValuesVector.size()];
			returnValuesVector.copyInto(returnValues);
		}

		// A fresh listener for each call; dispose detaches it from the buttons it served.
		listener = new GeneralListener();

		optionButtons = createButtons(options, returnValues, listener);

		// general keyboard listener
		addKeyListener(listener);

		// The sidekey layout stacks the buttons in a column on their own panel; the normal layout
		// puts them in a row.
		if (sidekeyMode == true)
		{
			arrangeComponentsSidekey(messageLines, optionButtons, titleLines);
		}
		else
		{
			arrangeComponents(messageLines, optionButtons, titleLines);
		}

		// Kept for getCurrentMessage, with lines joined by newlines.
		currentMessage = currentMessage(messageLines);

		// Labels for getCurrentButtonText, with line breaks flattened to spaces and a missing
		// label stored as an empty string.
		currentButtonTexts = new String[optionButtons.length];
		for (int index = 0; index < optionButtons.length; index++)
		{
			String text = "";

			if (optionButtons[index] != null && optionButtons[index].getText() != null)
			{
				text = optionButtons[index].getText().replace('\n', ' ').trim();
			}

			currentButtonTexts[index] = text;
		}

		// When there are no buttons the input field takes focus even while hidden, because
		// optionButtons[0] does not exist.
		focusComp = inputField.isVisible() || optionButtons.length == 0 ? (Component) inputField : optionButtons[0].getComponent();

		// Hooks, focus and visibility change under the monitor, so dispose, which locks the same
		// object, cannot run halfway through setup.
		synchronized (this)
		{
			// ModalFixer forwards keys only when wait is true; mouse filtering applies either way.
			modalFixer = new ModalFixer (wait);

			KeyboardHook.setKeyListener(modalFixer);
			KeyboardHook.setMouseListener(modalFixer);
			KeyboardHook.setFocusListener(modalFixer);

			FocusStack.pushFocus(focusComp);
			// The FOCUS_GAINED event is dispatched straight to the component so that its focus
			// listeners run at once.
			focusComp.dispatchEvent(new FocusEvent(focusComp, FocusEvent.FOCUS_GAINED, false));

			setVisible(true);

			// A reply from TestInput closes the box at once. If reading it throws IOException, the
			// thread waits on this object instead; wait releases the monitor, so dispose can
			// enter, close the box and call notify.
			if (wait)
			{
				try
				{
					try
					{
						this.appletName = appletName;
						setChoice(TestInput.readRetcode(appletName, wait));
						dispose();
					}
					catch(IOException ioe)
					{
						wait();
					}
				}
				catch (InterruptedException ex)
				{
					/* do nothing */
				}
			}
		}

		// The audit record pairs the raw message name with the final choice, which is still -1
		// when wait was false and nothing has been chosen yet.
		if (audit)
		{
			AuditManagerFactory.findAuditManager(instanceComponent).auditMessageAction(message, getChoice());
		}

		return getChoice();
	}

	public int getRetCode()
	{
		return getChoice();
	}

	/**
	 * Formats input through the format manager into display lines, one element per line. A null
	 * input gives a single null line, a null directory gives the raw text as one line, and a
	 * failing output job gives one line holding the exception text. As a side effect, a font,
	 * colour or icon named by the format replaces the dialog's own, and the icon is replaced only
	 * when its image loads.
	 */
	protected Object[] translate(String input, IData data)
	{
		if (input == null)
		{
			return new Object[] {null};
		}

		if (formatDirectoryName == null)
		{
			return new Object[] {input};
		}

		if (formatManager == null)
		{
			formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
		}

		if (languageManager == null)
		{
			languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
		}

		IOutputJob outputJob = formatManager.getOutputJob(formatDirectoryName, input, data, languageManager.getLangInfo(null));
		StringArrayFormatter formatter = new StringArrayFormatter();

		try
		{
			// The job writes the formatted lines and any style it meets into the formatter, which
			// the steps below read back.
			outputJob.execute(formatter);
		}
		catch (Exception ex)
		{
			return new Object[] {ex.toString()};
		}

		if (formatter.getFont() != null)
		{
			setFont(formatter.getFont());
		}

		if (formatter.getColor() != null)
		{
			setFgColor(formatter.getColor());
		}

		if (formatter.getIcon() != null)
		{
			ConfigFile cf = new ConfigFile(formatter.getIcon());

			Image image = cf.getImage(Toolkit.getDefaultToolkit());
			if (image != null)
			{
				setIcon(new ImageIcon(image));
			}
		}

		return formatter.getArray();
	}

	/**
	 * Builds one VButton per name, wired to listener for both actions and keys. The action command
	 * is the matching return code as text, or 0 when returnValues is shorter than names, and
	 * actionPerformed parses it back into the choice. Fonts, colours, images and size are applied
	 * only when configured, so otherwise the button keeps its defaults.
	 */
	protected IVButton[] createButtons(String[] names, Integer[] returnValues, GeneralListener listener)
	{
		IVButton[] buttons = new IVButton[names.length];

		for (int index = 0; index < names.length; ++index)
		{
			buttons[index] = new VButton();
			buttons[index].setText(names[index]);
			buttons[index].addActionListener(listener);
			buttons[index].addKeyListener(listener);

			// Testability.
			buttons[index].setDeviceName(formatDirectoryName);

			// skip input verification when the button becomes the focus target.
			buttons[index].setVerifyInputWhenFocusTarget(false);

			if (buttonTextFont != null)
			{
				buttons[index].setFont(buttonTextFont);
			}

			if (buttonTextColor != null)
			{
				buttons[index].setForeground(buttonTextColor);
			}

			if (index < returnValues.length)
			{
				buttons[index].setActionCommand(returnValues[index].toString());
			}
			else
			{
				buttons[index].setActionCommand("" + 0);
			}

			if (buttonUpImage != null)
			{
				buttons[index].setUpImage(buttonUpImage);
			}

			if (buttonDownImage != null)
			{
				buttons[index].setDownImage(buttonDownImage);
			}

			if (buttonUpFocusImageFile != null)
			{
				buttons[index].setUpFocusImage(buttonUpFocusImageFile);
			}

			if (buttonUpDefaultImageFile != null)
			{
				buttons[index].setUpDefaultImage(buttonUpDefaultImageFile);
			}

			if (buttonDownDefaultImageFile != null)
			{
				buttons[index].setDownDefaultImage(buttonDownDefaultImageFile);
			}

			if (buttonUpFocusDefaultImageFile != null)
			{
				buttons[index].setUpFocusDefaultImage(buttonUpFocusDefaultImageFile);
			}

			if (buttonSize != null)
			{
				buttons[index].setSize(buttonSize);
			}
		}

		return buttons;
	}

	/**
	 * Detaches listener from each button, so buttons of a closed box no longer change the choice.
	 */
	private void stopButtons(IVButton[] buttons, GeneralListener listener)
	{
		for (int index = 0; index < buttons.length; ++index)
		{
			buttons[index].removeActionListener(listener);
			buttons[index].removeKeyListener(listener);
		}
	}

	/**
	 * Lays out the normal box on the main panel: text lines between the paddings, the input field
	 * below them, a row of buttons, the title at the top and the icon at its padding. The panel is
	 * rebuilt from scratch on each call and sized from getSize, so the dialog must already have
	 * its size.
	 */
	protected void arrangeComponents(Object[] messageLines, IVButton[] buttons, Object[] titleLines)
	{
		((LightPanel) component).removeAll();

		((LightPanel) component).add(inputField);

		Dimension popupSize = getSize();

		// Button cell size: the first button's preferred size, or just the configured height when
		// there are no buttons; a configured height and width together override both.
		Dimension size = new Dimension(0, 0);
		if (buttons.length > 0)
		{
			size = buttons[0].getPreferredSize();
		}
		else if (buttonHeight != -1)
		{
			size = new Dimension(0, buttonHeight);
		}

		if (buttonHeight != -1 && buttonWidth != -1)
		{
			size = new Dimension(buttonWidth, buttonHeight);
		}

		// Text is pushed right by the icon width plus its padding on both sides, unless the icon
		// is drawn inside the left padding.
		int iconWidth = 0;
		if ((icon != null) && (!overwriteLeftPaddingWithIcon))
		{
			iconWidth = icon.getIconWidth() + iconLeftPadding * 2;
		}

		// Height left for text once the paddings and one button row are taken away; a 200-high box
		// with paddings of 10 and 40-high buttons leaves 140.
		double totalHeight = popupSize.height - topPadding - size.height - bottomPadding;

		int textPositionValue = SwingConstants.CENTER;				// Centre as default
		if ((textPosition.equalsIgnoreCase("Left")) || (textPosition.equalsIgnoreCase("West")))
		{
			textPositionValue = SwingConstants.LEFT;
		}
		else if ((textPosition.equalsIgnoreCase("Right")) || (textPosition.equalsIgnoreCase("East")))
		{
			textPositionValue = SwingConstants.RIGHT;
		}

		JLabel[] messageComponents = ANTIALIAS_ALL_FONTS ? new AAJLabel[messageLines.length] : new JLabel[messageLines.length];
		// The input field counts as one more line, so centred text moves up to make room for it.
		int numLines = messageComponents.length;
		if (inputField.isVisible() == true)
		{
			numLines++;
		}

		int totalTextHeight = 0;

		for (int i = 0; i < messageComponents.length; i++)
		{
			messageComponents[i] = ANTIALIAS_ALL_FONTS ? new AAJLabel() : new JLabel();

			messageComponents[i].setHorizontalAlignment(textPositionValue);

			if (fgColor != null)
			{
				messageComponents[i].setForeground(fgColor);
			}

			if (font != null)
			{
				messageComponents[i].setFont(font);
			}

			if (messageLines[i] != null)
			{
				messageComponents[i].setText(messageLines[i].toString());
			}
			else
			{
				log.logError("messageLines[0] is null", new Exception());
				messageComponents[i].setText("null");
			}

			Dimension messageSize = messageComponents[i].getPreferredSize();

			totalTextHeight += messageSize.height;

			double yPos;
			// Centred case: each line is offset from the middle of the text area by its distance
			// from the centre of the block. With totalHeight 140, top padding 10 and three 20-high
			// lines, the lines start at 50, 70 and 90, a block from 50 to 110 centred on 80.
			if (verticalStretch)
			{
				// all lines in the middle, in a single block
				yPos = topPadding + (totalHeight/2) + (i - numLines/2.0) * messageSize.height;
			}
			else
			{
				// Stacked case: lines start two line heights below the top padding, which leaves
				// room for the title placed at topPadding.
				yPos = topPadding + ((i + 2) * messageSize.height);
			}

			// display the text in the correct region.
			messageComponents[i].setBounds(leftPadding + iconWidth, (int) yPos, popupSize.width - (leftPadding + rightPadding) - iconWidth, messageSize.height);

			((LightPanel) component).add(messageComponents[i]);
		}

		if (inputField.isVisible() == true)
		{
			Dimension messageSize = inputField.getPreferredSize();
			// The field takes the slot after the last text line in the centred formula, plus 5,
			// whatever verticalStretch is; with two lines and the field counted, numLines is 3 and
			// the field sits half a line below the middle.
			double yPos = topPadding + (totalHeight/2) + (numLines/2.0 - 1) * messageSize.height + 5;
			// The field is half the text width, centred unless the text position is Left/West or
			// Right/East.
			int width = (popupSize.width - (leftPadding + rightPadding))/2;
			int xPos = popupSize.width/2 - width/2;

			if ((textPosition.equalsIgnoreCase("Left")) || (textPosition.equalsIgnoreCase("West")))
			{
				xPos = leftPadding;
			}
			else if ((textPosition.equalsIgnoreCase("Right")) || (textPosition.equalsIgnoreCase("East")))
			{
				xPos = popupSize.width - width - rightPadding;
			}

			inputField.setBounds(xPos, (int) yPos, width, messageSize.height);
		}

		int topOfButtons = -1;
		// Stacked case only: the buttons go below the text, offset by one first-line height plus
		// two last-line heights. Three 20-high lines give 10 + 60 + 20 + 40 = 130, 20 below the
		// last line's bottom at 110. This reads the first and last labels, so the branch needs at
		// least one message line.
		if (!verticalStretch)
		{
			log.logTrace("topPadding = " + topPadding);
			log.logTrace("totalTextHeight = " + totalTextHeight);
			log.logTrace("messageComponents[0].getPreferredSize().height = " + messageComponents[0].getPreferredSize().height);
			log.logTrace("messageComponents[messageComponents.length-1].getPreferredSize().height = " + messageComponents[messageComponents.length-1].getPreferredSize().height);
			topOfButtons = topPadding + totalTextHeight + messageComponents[0].getPreferredSize().height + (messageComponents[messageComponents.length-1].getPreferredSize().height * 2);
		}

		// Start of a centred row with 10 between buttons; the integer division happens before the
		// widening to double. A width of 400 and two 100-wide buttons give (400 - 200 - 10) / 2 =
		// 95, so the buttons sit at 95 and 205.
		double centreStart = (popupSize.width - buttons.length * size.width - (buttons.length - 1) * 10)/2;
		for (int index = 0; index < buttons.length; ++index)
		{
			int xPos;

			if ((buttonPosition.equalsIgnoreCase("Left")) || (buttonPosition.equalsIgnoreCase("West")))
			{
				// Left: the row starts at the left padding with 10 between buttons.
				xPos = leftPadding + index * (size.width + 10);
			}
			else if ((buttonPosition.equalsIgnoreCase("Right")) || (buttonPosition.equalsIgnoreCase("East")))
			{
				// Right: rightPadding is both the gap between buttons and the margin at the right
				// edge; a width of 400, two 100-wide buttons and a padding of 25 give 150 and 275,
				// so the last button ends at 375.
				xPos = popupSize.width - (buttons.length - index) * (size.width + rightPadding);
			}
			else
			{
				xPos = (int) (centreStart + index * (size.width + 10));
			}

			if (verticalStretch)
			{
				// Centred text keeps the buttons at the bottom, bottomPadding above the edge.
				buttons[index].setBounds(xPos, popupSize.height - bottomPadding - size.height, size.width, size.height);
			}
			else
			{
				buttons[index].setBounds(xPos, topOfButtons, size.width, size.height);
			}
			addButton((LightPanel)component, buttons[index].getComponent());

		}

		if (buttons.length > 0)
		{
			Component firstComponent = inputField.isVisible() == true ? (Component) inputField : buttons[0].getComponent();
			// Closes the focus cycle: traversal from the last button returns to the input field
			// when it is shown, otherwise to the first button.
			buttons[buttons.length - 1].setNextFocusableComponent(firstComponent);
		}

		// Only the first title line is shown; currentTitle keeps the same text for
		// getCurrentTitle, or an empty string when there is no title.
		if ((titleLines.length > 0) && (titleLines[0] != null))
		{
			Object titleLine = titleLines[0];

			currentTitle = titleLine.toString();

			JLabel title = ANTIALIAS_ALL_FONTS ? new AAJLabel() : new JLabel();

			int titlePositionValue = SwingConstants.CENTER;				// Centre as default
			if ((titlePosition.equalsIgnoreCase("Left")) || (titlePosition.equalsIgnoreCase("West")))
			{
				titlePositionValue = SwingConstants.LEFT;
			}
			else if ((titlePosition.equalsIgnoreCase("Right")) || (titlePosition.equalsIgnoreCase("East")))
			{
				titlePositionValue = SwingConstants.RIGHT;
			}
			title.setHorizontalAlignment(titlePositionValue);

			if (fgColor != null)
			{
				title.setForeground(fgColor);
			}

			if (font != null)
			{
				title.setFont(font);
			}

			title.setText(titleLine.toString());

			Dimension titleSize = title.getPreferredSize();

			title.setBounds(leftPadding, topPadding, popupSize.width - (leftPadding + rightPadding), titleSize.height);
			((LightPanel) component).add(title);
		}
		else
		{
			currentTitle = "";
		}

		if (icon != null)
		{
			VLabel iconLabel = new VLabel();
			iconLabel.setIcon(icon);

			// An icon that overrides the left padding is placed from the panel edge; otherwise it
			// goes after the left padding, matching the iconWidth shift given to the text.
			if (overwriteLeftPaddingWithIcon)
			{
				iconLabel.setBounds(iconLeftPadding, iconTopPadding, icon.getIconWidth(), icon.getIconHeight());
			}
			else
			{
				iconLabel.setBounds(iconLeftPadding + leftPadding, iconTopPadding, icon.getIconWidth(), icon.getIconHeight());
			}

			((LightPanel)component).add(iconLabel);
		}
	}
	/**
	 *
	 * Lays out the dialog in sidekey mode.
	 *
	 */
	protected void arrangeComponentsSidekey(Object[] messageLines, IVButton[] buttons, Object[] titleLines)
	{
		// The whole dialog panel is resized to sidekeySize, and the text and buttons get separate
		// child panels whose bounds and backgrounds come from the sidekey settings.
		LightPanel panel = (LightPanel) component;

		panel.removeAll();
		panel.setBounds(0, 0, sidekeySize.width, sidekeySize.height);

		LightPanel textPanel = new LightPanel();
		textPanel.setBounds(getSidekeyTextLeft(), getSidekeyTextTop(), getSidekeyTextWidth(), getSidekeyTextHeight());
		textPanel.setImage(sidekeyTextImage);

		panel.add(textPanel); // add it first so that the input field comes above

		LightPanel buttonsPanel = new LightPanel();

		buttonsPanel.setBounds(getSidekeyButtonsLeft(), getSidekeyButtonsTop(), getSidekeyButtonsWidth(), getSidekeyButtonsHeight());
		buttonsPanel.setImage(sidekeyButtonsImage);

		panel.add(buttonsPanel);

		// the text, input field, title and icon go on the text panel
		textPanel.add(inputField);

		// Positions below are relative to the text panel, so popupSize here is the text panel's
		// size, not the dialog's.
		Dimension popupSize = textPanel.getSize();

		Dimension size = new Dimension(0, 0);

		if (buttons.length > 0) // use size of first button if possible
		{
			size = buttons[0].getPreferredSize();
		}
		else if (sidekeyButtonHeight != -1)
		{
			size = new Dimension(0, sidekeyButtonHeight);
		}

		if (sidekeyButtonHeight != -1 && sidekeyButtonWidth != -1)
		{
			size = new Dimension(sidekeyButtonWidth, sidekeyButtonHeight);
		}

		int iconWidth = 0;
		if ((icon != null) && (!overwriteLeftPaddingWithIcon))
		{
			iconWidth = icon.getIconWidth() + iconLeftPadding * 2;
		}

		// Used only for the input field, because text lines in this layout are always stacked from
		// the top.
		double totalHeight = popupSize.height - topPadding - size.height - bottomPadding;

		int textPositionValue = SwingConstants.CENTER;				// Centre as default
		if ((textPosition.equalsIgnoreCase("Left")) || (textPosition.equalsIgnoreCase("West")))
		{
			textPositionValue = SwingConstants.LEFT;
		}
		else if ((textPosition.equalsIgnoreCase("Right")) || (textPosition.equalsIgnoreCase("East")))
		{
			textPositionValue = SwingConstants.RIGHT;
		}

		JLabel[] messageComponents = ANTIALIAS_ALL_FONTS ? new AAJLabel[messageLines.length] : new JLabel[messageLines.length];
		int numLines = messageComponents.length;
		if (inputField.isVisible() == true)
		{
			numLines++;
		}

		for (int i = 0; i < messageComponents.length; i++)
		{
			messageComponents[i] = ANTIALIAS_ALL_FONTS ? new AAJLabel() : new JLabel();

			messageComponents[i].setHorizontalAlignment(textPositionValue);

			if (fgColor != null)
			{
				messageComponents[i].setForeground(fgColor);
			}

			if (font != null)
			{
				messageComponents[i].setFont(font);
			}

			if (messageLines[i] != null)
			{
				messageComponents[i].setText(messageLines[i].toString());
			}
			else
			{
				log.logError("messageLines[0] is null", new Exception());
				messageComponents[i].setText("null");
			}

			Dimension messageSize = messageComponents[i].getPreferredSize();

			double yPos;

			// Always stacked from the top, whatever verticalStretch is.
			yPos = topPadding + ((i + 2) * messageSize.height);

			// display the text in the correct region.
			messageComponents[i].setBounds(leftPadding + iconWidth, (int) yPos, popupSize.width - (leftPadding + rightPadding) - iconWidth, messageSize.height);

			textPanel.add(messageComponents[i]);
		}

		if (inputField.isVisible() == true)
		{
			Dimension messageSize = inputField.getPreferredSize();
			double yPos = topPadding + (totalHeight/2) + (numLines/2.0 - 1) * messageSize.height + 5;
			int width = (popupSize.width - (leftPadding + rightPadding))/2;
			int xPos = popupSize.width/2 - width/2;

			if ((textPosition.equalsIgnoreCase("Left")) || (textPosition.equalsIgnoreCase("West")))
			{
				xPos = leftPadding;
			}
			else if ((textPosition.equalsIgnoreCase("Right")) || (textPosition.equalsIgnoreCase("East")))
			{
				xPos = popupSize.width - width - rightPadding;
			}

			inputField.setBounds(xPos, (int) yPos, width, messageSize.height);
		}

		//
		// sidekey code
		// all buttons appear in a column
		// buttons are added from bottom up
		//

		int top = buttonsPanel.getHeight();

		// Each button spans the width of the buttons panel and the column fills upwards, so the
		// first button is at the bottom; a 300-high panel with 50-high buttons puts button 0 at
		// 250 and button 1 at 200.
		for (int index = 0; index < buttons.length; ++index)
		{
			top -= size.height;

			buttons[index].setBounds(0, top, buttonsPanel.getWidth(), size.height);

			addButton(buttonsPanel, buttons[index].getComponent());
		}

		if (buttons.length > 0)
		{
			Component firstComponent = inputField.isVisible() == true ? (Component) inputField : buttons[0].getComponent();
			buttons[buttons.length - 1].setNextFocusableComponent(firstComponent);
		}

		// The title and icon are placed as in arrangeComponents but added to the text panel.
		if ((titleLines.length > 0) && (titleLines[0] != null))
		{
			Object titleLine = titleLines[0];

			currentTitle = titleLine.toString();

			JLabel title = ANTIALIAS_ALL_FONTS ? new AAJLabel() : new JLabel();

			int titlePositionValue = SwingConstants.CENTER;				// Centre as default
			if ((titlePosition.equalsIgnoreCase("Left")) || (titlePosition.equalsIgnoreCase("West")))
			{
				titlePositionValue = SwingConstants.LEFT;
			}
			else if ((titlePosition.equalsIgnoreCase("Right")) || (titlePosition.equalsIgnoreCase("East")))
			{
				titlePositionValue = SwingConstants.RIGHT;
			}
			title.setHorizontalAlignment(titlePositionValue);

			if (fgColor != null)
			{
				title.setForeground(fgColor);
			}

			if (font != null)
			{
				title.setFont(font);
			}

			title.setText(titleLine.toString());

			Dimension titleSize = title.getPreferredSize();

			title.setBounds(leftPadding, topPadding, popupSize.width - (leftPadding + rightPadding), titleSize.height);
			textPanel.add(title);
		}
		else
		{
			currentTitle = "";
		}

		if (icon != null)
		{
			VLabel iconLabel = new VLabel();
			iconLabel.setIcon(icon);

			if (overwriteLeftPaddingWithIcon)
			{
				iconLabel.setBounds(iconLeftPadding, iconTopPadding, icon.getIconWidth(), icon.getIconHeight());
			}
			else
			{
				iconLabel.setBounds(iconLeftPadding + leftPadding, iconTopPadding, icon.getIconWidth(), icon.getIconHeight());
			}

			textPanel.add(iconLabel);
		}
	}

	/**
	 * Joins the lines with a newline between each, so lines A and B become A, a newline, then B.
	 */
	protected String currentMessage(Object messageLines[])
	{
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < messageLines.length; ++i)
		{
			if (i > 0)
			{
				sb.append("\n");
			}

			// A null line from translate is appended as "null", matching the layout.
			sb.append(messageLines[i]);
		}

		return sb.toString();
	}

	public String getCurrentMessage()
	{
		return currentMessage;
	}

	public String getCurrentTitle()
	{
		return currentTitle;
	}

	/**
	 * Returns null before any box has been shown, and an empty string for a row past the last
	 * button.
	 */
	public String getCurrentButtonText(int row)
	{
		if (currentButtonTexts == null)
		{
			return null;
		}

		if (row >= currentButtonTexts.length)
		{
			return "";
		}

		return currentButtonTexts[row];
	}

	/**
	 * Both layouts add their buttons through this protected method.
	 */
	protected void addButton(LightPanel container, Component component)
	{
		container.add(component);
	}

	/**
	 * Closes the box. It is guarded by modalFixer, so only the first call after showMessage does
	 * any work. It restores the hooks, pops focusComp and returns focus to whatever FocusStack now
	 * holds, detaches the listener, drops the buttons, copies the input text, hides the box and
	 * calls notify so that a showMessage blocked in wait returns.
	 */
	protected void dispose()
	{
		synchronized(this)
		{
			if (modalFixer != null)
			{
				KeyboardHook.restoreKeyListeners(modalFixer);
				KeyboardHook.restoreMouseListeners(modalFixer);
				KeyboardHook.restoreFocusListeners(modalFixer);

				modalFixer = null;

				FocusStack.popFocus(focusComp);

				Component focusedComp = FocusStack.getFocusOwner();
				VFocusRequester.requestFocus(focusedComp);
				stopButtons(optionButtons, listener);
				optionButtons = new IVButton[0];
				inputValue = inputField.getText();
				setVisible(false);
				notify();
			}
		}
	}

	/**
	 * Text of the input field when the box was last closed; null before the first close.
	 */
	public Object getInputValue()
	{
		return inputValue;
	}

	/** Called when the config store changes.
	 *
	 * @param	data				The compound data instance which we should look at for our config data.
	 * @param	languageChange		Indicates that only the language has changed and that we need only update our display appropriately.
	 */
	protected void notification(Object data, boolean languageChange)
	{
	}

	public int getButtons()
	{
		return buttons;
	}

	public void setButtons(int buttons)
	{
		this.buttons = buttons;
	}

	public Color getBgColor()
	{
		return bgColor;
	}

	public void setBgColor(Color bgColor)
	{
		this.bgColor = bgColor;
	}

	public Color getFgColor()
	{
		return fgColor;
	}

	public void setFgColor(Color fgColor)
	{
		this.fgColor = fgColor;
	}

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}

	public int getIconLeftPadding()
	{
		return iconLeftPadding;
	}

	public void setIconLeftPadding(int iconLeftPadding)
	{
		this.iconLeftPadding = iconLeftPadding;
	}

	public int getIconTopPadding()
	{
		return iconTopPadding;
	}

	public void setIconTopPadding(int iconTopPadding)
	{
		this.iconTopPadding = iconTopPadding;
	}

	public boolean getOverwriteLeftPaddingWithIcon()
	{
		return overwriteLeftPaddingWithIcon;
	}

	public void setOverwriteLeftPaddingWithIcon(boolean overwriteLeftPaddingWithIcon)
	{
		this.overwriteLeftPaddingWithIcon = overwriteLeftPaddingWithIcon;
	}

	public Font getFont()
	{
		return font;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	/**
	 * Bitmap drawn stretched over the whole main panel, after the background colour.
	 */
	public void setImage(Bitmap imageFile)
	{
		((LightPanel) component).setImage(imageFile);
	}

	public Bitmap getImage()
	{
		return((LightPanel) component).getImage();
	}

	public void setButtonUpImage(String buttonUpImage)
	{
		this.buttonUpImage = buttonUpImage;
	}

	public String getButtonUpImage()
	{
		return buttonUpImage;
	}

	public void setButtonDownImage(String buttonDownImage)
	{
		this.buttonDownImage = buttonDownImage;
	}

	public String getButtonDownImage()
	{
		return buttonDownImage;
	}

	public void setButtonUpFocusImage(String buttonUpFocusImageFile)
	{
		this.buttonUpFocusImageFile = buttonUpFocusImageFile;
	}

	public String getButtonUpFocusImage()
	{
		return buttonUpFocusImageFile;
	}

	public void setButtonUpDefaultImage(String buttonUpDefaultImageFile)
	{
		this.buttonUpDefaultImageFile = buttonUpDefaultImageFile;
	}

	public String getButtonUpDefaultImage()
	{
		return buttonUpDefaultImageFile;
	}

	public void setButtonDownDefaultImage(String downDefaultImageFile)
	{
		this.buttonDownDefaultImageFile = downDefaultImageFile;
	}

	public String getButtonDownDefaultImage()
	{
		return buttonDownDefaultImageFile;
	}

	public void setButtonUpFocusDefaultImage(String buttonUpFocusDefaultImageFile)
	{
		this.buttonUpFocusDefaultImageFile = buttonUpFocusDefaultImageFile;
	}

	public String getButtonUpFocusDefaultImage()
	{
		return buttonUpFocusDefaultImageFile;
	}

	public Dimension getButtonSize()
	{
		return buttonSize;
	}

	public void setButtonSize(Dimension buttonSize)
	{
		this.buttonSize = buttonSize;
	}

	public String getButtonPosition()
	{
		return buttonPosition;
	}

	public void setButtonPosition(String buttonPosition)
	{
		this.buttonPosition = buttonPosition;
	}

	public String getTextPosition()
	{
		return textPosition;
	}

	public void setTextPosition(String textPosition)
	{
		this.textPosition = textPosition;
	}

	public String getTitlePosition()
	{
		return titlePosition;
	}

	public void setTitlePosition(String titlePosition)
	{
		this.titlePosition = titlePosition;
	}

	public boolean getVerticalStretch()
	{
		return verticalStretch;
	}

	public void setVerticalStretch(boolean verticalStretch)
	{
		this.verticalStretch = verticalStretch;
	}

	public Font getButtonTextFont()
	{
		return buttonTextFont;
	}

	public void setButtonTextFont(Font buttonTextFont)
	{
		this.buttonTextFont = buttonTextFont;
	}

	public Color getButtonTextColor()
	{
		return buttonTextColor;
	}

	public void setButtonTextColor(Color buttonTextColor)
	{
		this.buttonTextColor = buttonTextColor;
	}

	/**
	 * Container used for the main, text and buttons panels. It fills the dialog's bgColor, draws
	 * its bitmap scaled to its bounds and then paints its children on top. As an IContextProvider
	 * it reports the dialog's instance component.
	 */
	public class LightPanel extends Container implements IContextProvider
	{
		private Bitmap image;

		public IInstanceComponent getContext()
		{
			return VMessageBoxNoTitleDialog.this.instanceComponent;
		}

		public void setImage(Bitmap image)
		{
			this.image = image;
		}

		public Bitmap getImage()
		{
			return image;
		}

		public void paint(Graphics g)
		{
			if (bgColor != null)
			{
				Color oldColor = g.getColor();
				g.setColor(bgColor);
				g.fillRect(0, 0, getBounds().width, getBounds().height);
				g.setColor(oldColor);
			}

			if (image != null)
			{
				image.drawImage(g, 0, 0, getBounds().width, getBounds().height, this);
			}

			super.paint(g);
		}
	}

	/**
	 * Installed on KeyboardHook while a box is shown. It passes key events to the current
	 * GeneralListener when wait is true. It consumes mouse clicks, presses and releases that fall
	 * outside the input field, the buttons and the components allowed when modal. Entry, exit and
	 * focus events are left alone.
	 */
	public class ModalFixer implements KeyListener, MouseListener, FocusListener
	{
		boolean wait = true; // key events are forwarded only while waiting

		ModalFixer (boolean wait)
		{
			this.wait = wait;
		}

		public void keyTyped(KeyEvent e)
		{
			if (wait == true)
			{
				listener.keyTyped(e);
			}
		}

		public void keyPressed(KeyEvent e)
		{
			if (wait == true)
			{
				listener.keyPressed(e);
				log.logInfo("e.getSource(): " + e.getSource());
			}
		}

		public void keyReleased(KeyEvent e)
		{
			if (wait == true)
			{
				listener.keyReleased(e);
			}
		}

		public void mouseClicked(MouseEvent e)
		{
			if (!inComponent(e))
			{
				e.consume();
			}
		}

		public void mousePressed(MouseEvent e)
		{
			if (!inComponent(e))
			{
				e.consume();
			}
		}

		public void mouseReleased(MouseEvent e)
		{
			if (!inComponent(e))
			{
				e.consume();
			}
		}

		public void mouseEntered(MouseEvent e)
		{
		}

		public void mouseExited(MouseEvent e)
		{
		}

		public void focusGained(FocusEvent e)
		{
		}

		public void focusLost(FocusEvent e)
		{
		}

		/**
		 * Converts the event point to screen coordinates and tests it against the input field,
		 * then each showing button, then componentsAllowedWhenModal; the rectangles for the field
		 * and buttons are shifted down by one pixel before the test.
		 */
		private boolean inComponent(MouseEvent e)
		{
			Point sourcePoint = e.getComponent().getLocationOnScreen();
			Point p = e.getPoint();
			p.translate(sourcePoint.x, sourcePoint.y);

			if (inputField.isVisible())
			{
				Point testPoint = inputField.getLocationOnScreen();
				testPoint.translate(0, 1);
				Rectangle testRect = new Rectangle(testPoint, inputField.getSize());

				if (testRect.contains(p))
				{
					return true;
				}
			}

			if (optionButtons != null)
			{
				for (int index = 0; index < optionButtons.length; ++index)
				{
					if (optionButtons[index].isShowing())
					{
						Point testPoint = optionButtons[index].getLocationOnScreen();
						testPoint.translate(0, 1);
						Rectangle testRect = new Rectangle(testPoint, optionButtons[index].getSize());

						if (testRect.contains(p))
						{
							return true;
						}
					}
				}
			}

			return componentAt(p, componentsAllowedWhenModal);
		}

		/**
		 * True when p lies inside any showing component of toCheck, compared in screen
		 * coordinates.
		 */
		private boolean componentAt(Point p, Vector toCheck)
		{
			for (int index = 0; index < toCheck.size(); ++index)
			{
				Component c = (Component) toCheck.elementAt(index);
				if (c.isShowing())
				{
					Point onScreen = c.getLocationOnScreen();
					Dimension size = c.getSize();

					Rectangle rect = new Rectangle();
					rect.setLocation(onScreen);
					rect.setSize(size);

					if(rect.contains(p))
					{
						return true;
					}
				}
			}
			return false;
		}
	}

    /**
     * Turns keys and button actions into a choice code and closes the box through
     * setChoiceAndDispose.
     */
    public class GeneralListener extends KeyAdapter implements ActionListener
    {
		private GeneralListener()
		{
		}

		/**
		 * Acts on key release, and the order of tests matters. Enter, Space or sidekey code 119
		 * confirm, returning 32 when the type has the OK bit and 8 otherwise. Escape or sidekey
		 * code 117 returns 64 when the type has the Cancel bit or invisibleCancel is set.
		 * Otherwise Escape, or sidekey code 118 when both the Yes and No bits are set, returns 16.
		 * Any other key goes to each button's shortcut test. The bits are tested in plain mode
		 * too, so plain type 0 confirms with 8.
		 */
		public void keyReleased(KeyEvent event)
		{
			int keyCode = event.getKeyCode();

			if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE || (sidekeyMode == true && keyCode == 119))
			{
				event.consume();

				if ((currentMessageType & 32) == 32)
				{
					setChoiceAndDispose(32); // OK
				}
				else
				{
					setChoiceAndDispose(8);	// Yes
				}
			}
			else if (((currentMessageType & 64) == 64 || invisibleCancel == true) && (keyCode == KeyEvent.VK_ESCAPE || (sidekeyMode == true && keyCode == 117)))
			{
				event.consume();

				setChoiceAndDispose(64); // Cancel
			}
			else if (keyCode == KeyEvent.VK_ESCAPE ||
					 (sidekeyMode == true && (currentMessageType & 24) == 24 && keyCode == 118))
			{
				event.consume();

				setChoiceAndDispose(16); // No
			}
			else
			{
				// A matching shortcut focuses the button and clicks it, which runs actionPerformed
				// and closes the box with that button's code.
				for (int index = 0; index < optionButtons.length; ++index)
				{
					if (optionButtons[index].shortcutKey(event))
					{
						event.consume();

						optionButtons[index].requestFocus();
						optionButtons[index].doClick(10);
					}
				}
			}
		}

        /**
         * Reads the action command set in createButtons, so the choice is the button's return
         * code, or 0.
         */
        public void actionPerformed(ActionEvent event)
        {
            String actionCommand = ((IVButton)event.getSource()).getActionCommand();
            setChoiceAndDispose(Integer.parseInt(actionCommand));
        }

		/**
		 * Sets the choice, reports it to TestInput with the applet name and format name, then
		 * disposes, which wakes a waiting showMessage.
		 */
		public void setChoiceAndDispose(int c)
		{
			VMessageBoxNoTitleDialog.this.setChoice(c);

			TestInput.writeRetcode(appletName, getChoice(), formatName);

            dispose();
		}
    }

	/**
	 * Debug output of the message box for testing purposes.
	 *
	 */
	public String debug()
	{
		// Builds two HTML table cells: the format name, then the button labels joined by commas;
		// the second cell is empty once dispose has cleared the buttons.
		StringBuffer sb = new StringBuffer();

		// column data for applet level dialog testing
		sb.append("<td>").append(formatName).append("</td>");	// debug with the format name (= message text)
		
		sb.append("<td>");
		
		for (int index = 0; index < optionButtons.length; ++index)
		{
			if (index > 0)
			{
				sb.append(",");
			}

			sb.append(optionButtons[index].getText());
		}

		sb.append("</td>");
		
		return sb.toString();
	}

	/* ***************************      AA JLabels	*************************** */
	class AAJLabel extends JLabel
	{
	   public AAJLabel()
	   {
	   }

	   public AAJLabel(String s)
	   {
		  super(s);
	   }

	   /**
	    * Turns on text antialiasing for this label before the normal painting.
	    */
	   public void paint(Graphics g)
	   {
		  Graphics2D g2d = (Graphics2D) g;
		  g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		  super.paint(g2d);
	   }
	}

	/**
	 * When true, showMessage reports the message name and the choice to the audit manager.
	 */
	private boolean audit;

	/**
	 * Set on each showMessage call; lets Escape return 64 even when the type has no Cancel bit.
	 */
	private boolean invisibleCancel = false;

	private String currentTitle = "";

	private String currentMessage = "";

	private String[] currentButtonTexts = null;

	// --------------------------------------------------------------------------------------------------------------------------------------------

	private String appletName;
	/**
	 * Unformatted message name from the last showMessage, used for TestInput and debug.
	 */
	private String formatName = null;

	// --------------------------------------------------------------------------------------------------------------------------------------------

	private int topPadding = DEFAULT_TOP_PADDING;
	private int bottomPadding = DEFAULT_BOTTOM_PADDING;
	private int leftPadding = DEFAULT_LEFT_PADDING;
	private int rightPadding = DEFAULT_RIGHT_PADDING;
	/**
	 * -1 means not configured; the normal layout then takes the button size from the first button.
	 */
	private int buttonHeight = -1;
	private int buttonWidth = -1;

	// --------------------------------------------------------------------------------------------------------------------------------------------

	private boolean sidekeyMode = false;

	/**
	 * Size given to the whole dialog panel in the sidekey layout, so it must be set before a
	 * sidekey box is shown.
	 */
	private Dimension sidekeySize = null;

	private int sidekeyTextLeft = -1;
	private int sidekeyTextTop = -1;
	private int sidekeyTextWidth = -1;
	private int sidekeyTextHeight = -1;

	private int sidekeyButtonsLeft = -1;
	private int sidekeyButtonsTop = -1;
	private int sidekeyButtonsWidth = -1;
	private int sidekeyButtonsHeight = -1;

	private Bitmap sidekeyTextImage = null;
	private Bitmap sidekeyButtonsImage = null;

	/**
	 * -1 means not configured, as for buttonHeight, but this value is used by the sidekey layout.
	 */
	private int sidekeyButtonHeight = -1;
	private int sidekeyButtonWidth = -1;

	// --------------------------------------------------------------------------------------------------------------------------------------------

	public int getTopPadding()
	{
		return topPadding;
	}

	public void setTopPadding(int topPadding)
	{
		this.topPadding = topPadding;
	}

	public int getBottomPadding()
	{
		return bottomPadding;
	}

	public void setBottomPadding(int bottomPadding)
	{
		this.bottomPadding = bottomPadding;
	}

	public int getLeftPadding()
	{
		return leftPadding;
	}

	public void setLeftPadding(int leftPadding)
	{
		this.leftPadding = leftPadding;
	}

	public int getRightPadding()
	{
		return rightPadding;
	}

	public void setRightPadding(int rightPadding)
	{
		this.rightPadding = rightPadding;
	}

	public int getButtonHeight()
	{
		return buttonHeight;
	}

	public void setButtonHeight(int buttonHeight)
	{
		this.buttonHeight = buttonHeight;
	}

	public int getButtonWidth()
	{
		return buttonWidth;
	}

	public void setButtonWidth(int buttonWidth)
	{
		this.buttonWidth = buttonWidth;
	}

	public int getSidekeyButtonsHeight()
	{
		return sidekeyButtonsHeight;
	}

	public void setSidekeyButtonsHeight(int sidekeyButtonsHeight)
	{
		this.sidekeyButtonsHeight = sidekeyButtonsHeight;
	}

	public int getSidekeyButtonsLeft()
	{
		return sidekeyButtonsLeft;
	}

	public void setSidekeyButtonsLeft(int sidekeyButtonsLeft)
	{
		this.sidekeyButtonsLeft = sidekeyButtonsLeft;
	}

	public int getSidekeyButtonsTop()
	{
		return sidekeyButtonsTop;
	}

	public void setSidekeyButtonsTop(int sidekeyButtonsTop)
	{
		this.sidekeyButtonsTop = sidekeyButtonsTop;
	}

	public int getSidekeyButtonsWidth()
	{
		return sidekeyButtonsWidth;
	}

	public void setSidekeyButtonsWidth(int sidekeyButtonsWidth)
	{
		this.sidekeyButtonsWidth = sidekeyButtonsWidth;
	}

	public int getSidekeyTextHeight()
	{
		return sidekeyTextHeight;
	}

	public void setSidekeyTextHeight(int sidekeyTextHeight)
	{
		this.sidekeyTextHeight = sidekeyTextHeight;
	}

	public boolean isSidekeyMode()
	{
		return sidekeyMode;
	}

	public void setSidekeyMode(boolean sidekeyMode)
	{
		this.sidekeyMode = sidekeyMode;
	}

	public int getSidekeyTextLeft()
	{
		return sidekeyTextLeft;
	}

	public void setSidekeyTextLeft(int sidekeyTextLeft)
	{
		this.sidekeyTextLeft = sidekeyTextLeft;
	}

	public int getSidekeyTextTop()
	{
		return sidekeyTextTop;
	}

	public void setSidekeyTextTop(int sidekeyTextTop)
	{
		this.sidekeyTextTop = sidekeyTextTop;
	}

	public int getSidekeyTextWidth()
	{
		return sidekeyTextWidth;
	}

	public void setSidekeyTextWidth(int sidekeyTextWidth)
	{
		this.sidekeyTextWidth = sidekeyTextWidth;
	}

	public void setSidekeyTextImage(Bitmap sidekeyTextImage)
	{
		this.sidekeyTextImage = sidekeyTextImage;
	}

	public void setSidekeyButtonsImage(Bitmap sidekeyButtonsImage)
	{
		this.sidekeyButtonsImage = sidekeyButtonsImage;
	}

	public void setSidekeySize(Dimension sidekeySize)
	{
		this.sidekeySize = sidekeySize;
	}

	public int getSidekeyButtonHeight()
	{
		return sidekeyButtonHeight;
	}

	public void setSidekeyButtonHeight(int sidekeyButtonHeight)
	{
		this.sidekeyButtonHeight = sidekeyButtonHeight;
	}

	public int getSidekeyButtonWidth()
	{
		return sidekeyButtonWidth;
	}

	public void setSidekeyButtonWidth(int sidekeyButtonWidth)
	{
		this.sidekeyButtonWidth = sidekeyButtonWidth;
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * @return listener
	 *
	 */
	public GeneralListener getListener()
	{
		return listener;
	}

	/**
	 * Components outside the box whose mouse events ModalFixer lets through while a box is up.
	 */
	private Vector componentsAllowedWhenModal = new Vector();

	public void addComponentAllowedWhenModal(Component c)
	{
		componentsAllowedWhenModal.addElement(c);
	}

	public boolean removeComponentAllowedWhenModal(Component c)
	{
		return componentsAllowedWhenModal.removeElement(c);
	}

	public int getChoice()
	{
		return choice;
	}

	public void setChoice(int choice)
	{
		this.choice = choice;
	}
}
