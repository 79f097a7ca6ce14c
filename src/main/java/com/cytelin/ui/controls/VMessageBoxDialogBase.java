package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVMessageBoxDialog;
import com.cytelin.ui.util.GlobalFocusMonitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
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

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import uk.co.datafit.system.factory2.AuditManagerFactory;
import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.util.StringArrayFormatter;

/**
 * VMessageBoxDialogBase.java
 * ===================================================================================
 * 
 * Extends the Java JDialog class to provide a message box dialog
 * functionality.
 * 
 */
public class VMessageBoxDialogBase extends JDialog 
	implements IVMessageBoxDialog, IContextProvider {
	
	//	Button texts
	protected String[]				options;	
		
	//	Message panel
	protected VOptionPane			optionPane;
	protected VBasicOptionPaneUI	optionPaneUI;

	//	Return values
	protected int					choice;	

	//	Language and format managers
	private IFormatManager			formatManager = null;
	private ILanguageManager		languageManager = null;	

	protected IInstanceComponent	instanceComponent;		//	instance component holding the language and format managers
	
	protected Window				window;					//	parent
	protected IVButton				defaultButton = null;
	protected Font					messageFont	= null;
	
	private boolean					audit;					//	Take audit flag
	
	private String					buttonUpImageFile;
	private String					buttonDownImageFile;
	private String					buttonUpFocusImageFile;
	private String					buttonUpDefaultImageFile;
	private String					buttonDownDefaultImageFile;
	private String					buttonUpFocusDefaultImageFile;
	
	/**
	 * 
	 * VMessageBoxDialogBase
	 * 	constructor setting up the option pane
	 * 
	 * @param window					parent frame natural container
	 * @param instanceComponent			instance component holding the language
	 * 									and format managers
	 */	
	public VMessageBoxDialogBase(Window window, IInstanceComponent instanceComponent) {
		
		super(window instanceof Frame ? (Frame)window : null);	//	owner is the parent window when it is a frame
		
		this.window = window;
		this.instanceComponent = instanceComponent;
		setName("MessageBox");				
	   	
	   	setUpOptionPane();	//	Set up the buttons with options etc
	   	
	   	setContentPane(optionPane);	//	Place the options in the dialog
	    setModal(true);
	        
	    pack();		
	}

	/**
	 * 
	 * setUpOptionPane
	 * 	initialises the option pane class used for user interaction
	 */
	protected void setUpOptionPane() {
				
		optionPane = new VOptionPane();
		optionPaneUI = new VBasicOptionPaneUI();
		
		optionPane.setUI(optionPaneUI);
	}
	
    /*
     * 
     * setMessageColour
     * 	sets the colour of the message portion of the message
     * 	box.
     * 
     * @param messageColour		colour required for the message
     */
	public void setMessageColour(Color messageColour) {
		
		UIManager.put("OptionPane.messageForeground", messageColour);
	}	

    /*
     * 
     * setMessageFont
     * 	sets the font of the message portion of the message
     * 	box.
     * 
     * @param messageFont		font required for the message
     */
	public void setMessageFont(Font messageFont) {
		
		this.messageFont = messageFont;
	}		
	
	
	/**
	 * 
	 * getAudit
	 * 	gets the status of the take audit flag
	 * 
	 * @return	status of take audit flag
	 */	
	public boolean getAudit() {
		
		return audit;
	}
	
	/**
	 * 
	 * setAudit
	 * 	sets the take audit flag
	 * 
	 * @param value		"take audit" status
	 */	
	public void setAudit(boolean value) {
		
		audit = value;
	}	
	
	/**
	 * getContext
	 * 	 
	 * get the instance component
	 *
	 * @return	instance component
	 */		
    public IInstanceComponent getContext() {
    	
    	return instanceComponent;
    }
   
    /**
     * 
     * showMessage
     * 	shows a message in the message box appropriate for the message type
     * 
     * @param message		message identifier
     * @param data			IData object providing variable data to the message
     * @param title			dialog box title
     * @param messageType   new message type
     * @param inf			determines whether the message type is a set of
     * 						button codes (true) or a simple message type (false)
     * 
     * @return return code identifying the button used to close the message
     */
	public int showMessage(String message, 
				IData data, 
				String title, 
				int messageType, boolean inf) {		
   
    	FocusListener	initialFocusMonitor;					
    	int[]			returnValues;
    	int				type;
		KeyListener enterEscKeyMonitor;				//	required on non-button components 
		FocusListener focusMonitor;					//	required on non-button components
		IVButton[] buttons; 							//	buttons, each with set button-click listener
		Component oldFocusOwner;		
		GeneralListener listener;
		
    	// choice starts at -1 so a dialog closed by ESC or the window close box, which never sets
    	// choice, returns -1 rather than the previous call's result.
    	choice = -1;
    	
    	//	initial focus monitor selects the initial value when the dialog gains focus
    	initialFocusMonitor = new InitialFocusMonitor();
    	addFocusListener(initialFocusMonitor);    	
    	
    	// The focus owner is captured before the dialog is shown because FocusMonitor overwrites
    	// the global owner with dialog components while the dialog is open; the saved value is
    	// what gets restored afterwards.
    	oldFocusOwner = GlobalFocusMonitor.getFocusOwner();	//	Record current focus holder (previous 
    														//	component to MessageBox)
    	optionPane.setMessage(translate(message, data, true));
    	optionPane.setWantsInput(false);
    		   		
    	returnValues = null;
    	
    	// In the simple-type branch every type shares return codes 8 and 16, so a one-button type
    	// returns 8 and a second button such as "Details", "Print", "Cancel" or "Retry" returns
    	// 16.
    	if (!inf) {
    		
	    	returnValues = new int[2];
	    	returnValues[0] = 8;
	    	returnValues[1] = 16;
    		
    		if (0 == messageType) {
    			
    			//	Return codes 8 and 16
    			if (title == null) {	//	A title may have been explicitly supplied
    				title = "Confirmation";
    			}
    			options = new String[2];
    			options[0] = "Yes";
    			options[1] = "No";
    			
    			type = JOptionPane.QUESTION_MESSAGE;
    		} else if (1 == messageType) {	
    			
    			if (title == null) {	//	A title may have been explicitly supplied
    				title = "Message";
    			}
    			options = new String[1];
    			options[0] = "OK";
    			type = JOptionPane.INFORMATION_MESSAGE;	        			
    		}
    		else if (2 == messageType) {
    			
    			if (title == null) {	//	A title may have been explicitly supplied
    				title = "Error";
    			}
    			
    			options = new String[1];
    			options[0] = "OK";
    			
    			type = JOptionPane.WARNING_MESSAGE;
    		}
    		else if (3 == messageType) {
    			
    			if (title == null) {	//	A title may have been explicitly supplied
    				title = "FatalError";
    			}
    			
    			options = new String[2];
    			options[0] = "OK";
    			options[1] = "Details";
    			
    			type = JOptionPane.ERROR_MESSAGE;
    		}
    		else if (4 == messageType) {
    			
    			if (title == null) {	//	A title may have been explicitly supplied
    				title = "FatalError";
    			}
    			
    			options = new String[2];
    			options[0] = "OK";
    			options[1] = "Print";
    			
    			type = JOptionPane.ERROR_MESSAGE;
    		}    		       	 
    		else if (5 == messageType) {
    			
    			//	Return codes 8 and 16
    			if (title == null) {	//	A title may have been explicitly supplied
    				title = "Input";
    			}
    			
    			options = new String[2];
    			options[0] = "OK";
    			options[1] = "Cancel";
    			
    			type = JOptionPane.QUESTION_MESSAGE;
    			
    			optionPane.setWantsInput(true);
    		}
    		else if (6 == messageType) {
    		
    			if (title == null) {
    				title = "ServerError";
    			}
    			
    			options = new String[2];
    			options[0] = "Retry";
    			options[1] = "Cancel";	        			
    			
    			type = JOptionPane.ERROR_MESSAGE;
    		}	        		
    		else {
    			
    			options = new String[1];
    			options[0] = "OK";
    			
    			type = -1;
    		}
    		    		    		
    	} else {
    		
    		// In the button-code branch messageType is a sum of the codes, for example 96 = 32
    		// (OK) + 64 (Cancel) and 88 = 8 + 16 + 64; only the listed sums are recognised.
    		type = -1;
			if (messageType == 1) {
				
				//	ABORT (0x00000001)
				options = new String[1];
				options[0] = "Abort";
				returnValues = new int[1];
				returnValues[0] = 1;
			} else {
    			
				if (messageType == 7) {
    				
    				//	ABORT (0x00000001), RETRY (0x00000002) and IGNORE (0x00000004)
    				options = new String[3];
    				options[0] = "Abort";
    				options[1] = "Retry";
    				options[2] = "Ignore";
    				returnValues = new int[3];
    				returnValues[0] = 1;
    				returnValues[1] = 2;
    				returnValues[2] = 4;
				} else {
    				
					if (messageType == 64) {
						
	    				//	CANCEL (0x00000040)
						options = new String[1];
						options[0] = "Cancel";
						returnValues = new int[1];
						returnValues[0] = 64;
					} else {

						if (messageType == 4) {
	
							//	IGNORE (0x00000004)
							options = new String[1];
							options[0] = "Ignore";
							returnValues = new int[1];
							returnValues[0] = 4;
							
						} else {
		    				
							if (messageType == 16) {
			    				
			    				//	NO (0x00000010)
								options = new String[1];
								options[0] = "No";
								returnValues = new int[1];
								returnValues[0] = 16;
							} else {
	    				
								if (messageType == 0) {
		            
									//	No buttons
									options = new String[0];
									returnValues = new int[0];
								} else {
		    				
									if (messageType == 32) {
										
										//	OK (0x00000020)
										options = new String[1];
										options[0] = "OK";
										returnValues = new int[1];
										returnValues[0] = 32;

									} else {
										
										//	OK (0x00000020) and CANCEL (0x00000040)
										if (messageType == 96) {
	
											options = new String[2];
											options[0] = "OK";
											options[1] = "Cancel";
											returnValues = new int[2];
											returnValues[0] = 32;
											returnValues[1] = 64;					
										} else {
											
											//	RETRY (0x00000002)
											if (messageType == 2) {
												options = new String[1];
												options[0] = "Retry";
												returnValues = new int[1];
												returnValues[0] = 2;
											} else {
												
												//	RETRY (0x00000002) and CANCEL (0x00000040)
												if (messageType == 66) {
													options = new String[2];
													options[0] = "Retry";
													options[1] = "Cancel";
													returnValues = new int[2];
													returnValues[0] = 2;
													returnValues[1] = 64;
												} else {
		    							
													if (messageType == 8) {

														options = new String[1];
														options[0] = "Yes";
														returnValues = new int[1];
														returnValues[0] = 8;
														
													} else {
														
														if (messageType == 24) { 	//	codes 8 and 16	

															options = new String[2];
															options[0] = "Yes";
															options[1] = "No";
															returnValues = new int[2];
															returnValues[0] = 8;
															returnValues[1] = 16;
														} else { 					//	codes 8, 16 and 64

															// Any unlisted code shows no buttons, as code 0 does.
															if (messageType == 88) {
		    						
																options = new String[3];
																options[0] = "Yes";
																options[1] = "No";
																options[2] = "Cancel";
																returnValues = new int[3];
																returnValues[0] = 8;
																returnValues[1] = 16;
																returnValues[2] = 64;
															} else {
																options = new String[0];
																returnValues = new int[0];
															}
														}
													}
												}											
											}
										}
									}
								}
							}
						}
					}
				}
			}
	    }    	
    			
 		//	Set the type of message box and title
       	setUp(title, type);  

		//	Create buttons passing in button texts and the return values that
    	//	should be returned when they are pressed, such that a set button-click listener
    	//	can be used
    	listener = new GeneralListener();
    	buttons = createButtons(options, returnValues, listener);
    	if (buttons.length > 0) {
    		defaultButton = buttons[0];
    		defaultButton.setDefaultButton(true);
    	}
    	optionPane.setOptions(buttons);
    	// The initial value must be one of the option values, which are the buttons set just
    	// above; an option text string matches none of them.
    	optionPane.setInitialValue(options.length > 0 ? options[0] : null);    			
    		
    	//	Set dialog box location
    	pack();	//	Pack out dialog for the messsage text to be taken into account for calculating
    			//	the dialog size
    	Dimension d = getSize();
    	Container parent = window;
    	// With no parent window the dialog is centred on the point (500, 500), for example a
    	// 200x100 dialog lands at (400, 450).
    	Rectangle componentBounds = new Rectangle(500, 500, 0, 0);
    	if (parent != null) {
        	componentBounds = parent.getBounds();
    	}
    	    		
    	int x = componentBounds.x + componentBounds.width / 2  - d.width / 2;
    	int y = componentBounds.y + componentBounds.height / 2 - d.height / 2; 
    	// A negative x means the dialog is wider than the space left of the parent's centre; it is
    	// clamped to 0 if the parent is wider than the dialog, otherwise placed at the parent's
    	// right edge.
    	if (x < 0) {
    		//	Probably containing window if too small relative to the message box size
    		if (componentBounds.width > d.width) {
    			x = 0;
    		} else {
    			x = componentBounds.x + componentBounds.width;
    		}	
    	}
    	if (y < 0) {
    		y = 0;
    	}
    	setLocation(x, y);		
    	
	    	//	Monitor keys and state changes
		enterEscKeyMonitor = new EnterEscKeyMonitor();
		focusMonitor = new FocusMonitor();
		addKeyListener(enterEscKeyMonitor);
		addFocusListener(focusMonitor);
		// Listeners go on every nested component because key and focus events are delivered to the
		// focused child, not to the dialog.
		addListeners(this, enterEscKeyMonitor, focusMonitor);	//	Any other components	    		    	
	    
    	//	Show dialog box	- control returns when dialog is closed    	
    	setVisible(true);
    	    		
    	//	highlight initial field
    	optionPane.selectInitialValue();         
    	
    	if (oldFocusOwner != null) {
    		//	Restore last focus
    		GlobalFocusMonitor.requestWindowFocus(oldFocusOwner);
    		oldFocusOwner.requestFocus();
    	}	    	
    	
    	//	end of initial focus monitoring
    	removeFocusListener(initialFocusMonitor); 
	    	
    	//	Remove set click listener listeners
    	stopButtons(buttons, listener);	    
        //	Unmonitor keys and state changes
        removeListeners(this, enterEscKeyMonitor, focusMonitor);	//	Any other components	    
        removeKeyListener(enterEscKeyMonitor);
        removeFocusListener(focusMonitor);               

        // The audit entry records the return code, which is -1 when the dialog was closed without
        // a button.
        if (audit) {
        	//	Take audit entry
        	AuditManagerFactory.findAuditManager(instanceComponent).auditMessageAction(message, choice);
        }
        
        return choice;
    }       	    
    
    /**
     * getRetCode
     * 
     * gets the return code for the class instance
     * 
     * @return	int
     */
    public int getRetCode() {
    	
    	return(choice);    	
    }
    
    /**
     * setUp
     * 
     * sets the required dialog box type and the title
     * 
     * @param title         dialog box title
     * @param messageType   option pane message type
     */   
    protected void setUp(String title, int messageType) {
     	
    	// The title passes through translate, so a catalogue key supplied as a title is resolved
    	// the same way as the message.
    	setTitle(translate(title));
            
        //	Determine message type
        optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);
        
        // type -1 is outside JOptionPane's listed message types.
        optionPane.setMessageType(messageType);  
    }    

    /**
     * addListeners
     * 
     * adds the required event listeners to all components in the container.
     * 
     * @param cont          container
     * @param keyListener	KeyListener 
     * @param focusListener	FocusListener
     */	
	private void addListeners(Container cont, KeyListener keyListener, FocusListener focusListener) {
		
		Component[] comps;
    	int i;
    	
    	comps = cont.getComponents();
    	for (i = 0; i < comps.length; i++) {
    		comps[i].addKeyListener(keyListener);
    		comps[i].addFocusListener(focusListener);
    		if (comps[i] instanceof Container) {
    			//	Recursively add key listeners to sub-container
    			addListeners((Container)comps[i], keyListener, focusListener);
    		}   		
    	}
	}  
	
    /*
     * 
     * removeListeners
     * 
     * Removes the required event listeners from all components in the container.
     * 
     * @param cont          container
     * @param keyListener	KeyListener 
     * @param focusListener	FocusListener
     */	
	private void removeListeners(Container cont, KeyListener keyListener, FocusListener focusListener) {
		
		Component[] comps;
    	int i;
    	
    	comps = cont.getComponents();
    	for (i = 0; i < comps.length; i++) {
    		comps[i].removeKeyListener(keyListener);
    		comps[i].removeFocusListener(focusListener);
    		if (comps[i] instanceof Container) {
    			//	Recursively remove key listeners from sub-container
    			removeListeners((Container)comps[i], keyListener, focusListener);
    		}   		
    	}
	}    
	

	/**
	 * doEnter
	 * 
	 * 	Clicks the given component if it is an enabled button, otherwise
	 * 	clicks the enabled default button
	 */
	private void doEnter (Component comp) {
	
		// ENTER on an enabled button clicks that button; on any other component it clicks the
		// default button, which gets focus first.
		if (comp != null  && comp instanceof IVButton && ((IVButton)comp).isEnabled()) {
			
			((IVButton)comp).doClick();
		} else {
			if (defaultButton != null && defaultButton.isEnabled()) {
				defaultButton.requestFocus();
				defaultButton.doClick();
			}
		}
	} 
	
	/**
	 * getInputValue
	 * 
	 * @return	the input value of the option pane
	 */
	public Object getInputValue () {
		
		return(optionPane.getInputValue());
	} 
	
    /**
     * stopButtons
     * 
     * Removes the action and key listener from all the buttons.
     * 
     * @param buttons       buttons array
     * @param listener      action listener
     */
	private void stopButtons(IVButton[] buttons, GeneralListener listener) {
		
	    for (int index = 0; index < buttons.length; index++) {
	    	
	    	buttons[index].removeActionListener(listener);
	    	buttons[index].removeKeyListener(listener);
	    }
	}	
   
    /**
     * createButtons
     * 
     * Creates any buttons required.
     * Gives each button a suitable name and sets the return value to a different
     * arbitrary integer with which we can use to tell them apart.
     * Adds action listeners to the buttons.
     * 
     * Note that the names and returnValues array index entries should correspond.
     * 
     * @param names         array of button names
     * @param returnValues  array of return values indexed the same as the names array
     * @param listener      action listener
     * 
     * @return	an array of IVButtons
     */
    protected IVButton[] createButtons(String[] names, int[] returnValues, GeneralListener listener) {
    	
	    // Buttons without a matching entry in returnValues get action command "0", so pressing
	    // them returns 0.
	    IVButton[] buttons = new IVButton[names.length];
	    
		//  Set a set button-click listener 
	    listener.setButtons(buttons);
	    // The listener holds this same array, so it sees the buttons as they are filled in.
	    for (int index = 0; index < names.length; index++) {
	    	
	    	buttons[index] = new VButton();
	    	buttons[index].setText(names[index]);
	    	buttons[index].addActionListener(listener);
	    	buttons[index].addKeyListener(listener);
	    	buttons[index].setDeviceName(getName());
	    	
	    	buttons[index].setUpImage(buttonUpImageFile);
	    	buttons[index].setDownImage(buttonDownImageFile);
	    	buttons[index].setUpFocusImage(buttonUpFocusImageFile);
	    	buttons[index].setUpDefaultImage(buttonUpDefaultImageFile);
	    	buttons[index].setDownDefaultImage(buttonDownDefaultImageFile);
	    	buttons[index].setUpFocusDefaultImage(buttonUpFocusDefaultImageFile);
	    		
	    	if (index < returnValues.length) {
	    		
	    		// The return code travels as the action command text and is parsed back to an int
	    		// when the button is pressed.
	    		buttons[index].setActionCommand("" + returnValues[index]);
	    	} else {
	    		
	    		//	No return value supplied for this button
	    		buttons[index].setActionCommand("0");
	    	}
	    }
	    					
	    return buttons;
    }
    
    /**
     * translate
     * 
     * uses the format manager to translate the message string passed in and returns
     * the translated value
     * 
     * @param text	    text to translate, either a string catalogue index or
     * 				    text that is simply the message text.
     * 
     * @return translated string
     */
    private String translate(String text) {
    	
    	return (String)translate(text, null, false)[0];
    }   
    
    /**
     * translate
     * 
     * uses the format manager to translate the message string passed in and returns
     * the translated value and any font/colour indicators
     * 
     * @param text	    text to translate, either a string catalogue index or
     * 				    text that is simply the message text.
     * @param data	    IData object providing variable message data
     * @param setFontAndColour	set message font and colour
     * 
     * @return translated string and any font/colour format indicators
     */
    protected Object[] translate(String text, IData data, boolean setFontAndColour) {
   	
	    IOutputJob outputJob;
	    StringArrayFormatter formatter;    	
	    
		// A null text yields a one-element array holding null, so callers reading element 0 always
		// have an index to read.
		if (text == null) {
	    	
	    	return new Object[] {null};
	    }
		
	    // Without a component name there is no output job to look up, so the text is returned
	    // untranslated.
	    if (getName() == null) {
	    	return new Object[] {text};
	    }
		    	
	    // Both managers are looked up once, on first translation, and then reused.
	    if (formatManager == null) {
		    	
	    	formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
	    }
	    if (languageManager == null) {
		    	
	    	languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
	    }	    	
	    	
	    outputJob = formatManager.getOutputJob(getName(), text, data, languageManager.getLangInfo(null));	    	
		formatter = new StringArrayFormatter();
		
	   	try {
	   		
	   		outputJob.execute(formatter);
		}
	   	catch (Exception ex) {
		   		
	   		// If formatting throws, the exception text is shown as the message instead of the
	   		// dialog failing.
	   		return new Object[] {ex.toString()};
	   	}	    	
	    	
	    // Only the message translation sets font and colour; the title is translated with this
	    // flag false.
	    if (setFontAndColour)  {	// font and colour format determined by format manager
	   		if (formatter.getFont() != null) {
	   			setMessageFont(formatter.getFont());
	   		}
	   		if (formatter.getColor() != null) {
	   			// The colour goes into the global UIManager, so it also applies to every option
	   			// pane created afterwards.
	   			setMessageColour(formatter.getColor());
	   		}
	    }
	    	
		return formatter.getArray();
    }
    
	public void setButtonUpImage(String imageFile) {
		
		buttonUpImageFile = imageFile;
	}
	
	public String getButtonUpImage() {
		
		return buttonUpImageFile;
	}
	
	public void setButtonDownImage(String imageFile) {
		
		buttonDownImageFile = imageFile;
	}
	
	public String getButtonDownImage() {
		
		return buttonDownImageFile;
	}	
	
	public void setButtonUpFocusImage(String imageFile) {
		
		buttonUpFocusImageFile = imageFile;
	}
	
	public String getButtonUpFocusImage() {
		
		return buttonUpFocusImageFile;
	}
	
	public void setButtonUpDefaultImage(String imageFile) {
		
		buttonUpDefaultImageFile = imageFile;
	}
	
	public String getButtonUpDefaultImage() {
		
		return buttonUpDefaultImageFile;
	}	
	
	public void setButtonDownDefaultImage(String imageFile) {
		
		buttonDownDefaultImageFile = imageFile;
	}
	
	public String getButtonDownDefaultImage() {
		
		return buttonDownDefaultImageFile;
	}
	
	public void setButtonUpFocusDefaultImage(String imageFile) {
		
		buttonUpFocusDefaultImageFile = imageFile;
	}
	
	public String getButtonUpFocusDefaultImage() {
		
		return buttonUpFocusDefaultImageFile;
	}
	
    /** 
     * VOptionPane
     * 
     * Resets the input value of the option pane UI when removed.
     * 
     */	
	protected class VOptionPane extends JOptionPane {
		
		@Override
		public void removeNotify() {
			
			// The UI's input value is reset once the pane leaves the display, so text typed in an
			// input box does not carry into the next showing.
			super.removeNotify ();
			
			//	Remove and reset contents of any components created and added specifically
			optionPaneUI.resetInputValue();
		}
	}	
	
    /** 
     * VBasicOptionPaneUI
     * 
     * Exposes resetInputValue and lays out the message components
     * using the message font.
     * 
     */	
	protected class VBasicOptionPaneUI extends BasicOptionPaneUI {
		
		@Override
		public void resetInputValue() {
			
			super.resetInputValue();
		}
		
		@Override
		protected void addMessageComponents(Container container, GridBagConstraints cons,
					Object msg, int maxll,
					boolean internallyCreated) {
	
			// Layout follows BasicOptionPaneUI, except that plain text labels take messageFont
			// when one is set.
			if (msg == null) {
				return;
			}
			else if(msg instanceof Component) {
	
			// Scroll panes and panels stretch both ways and take spare height; other components
			// only stretch across.
			if((msg instanceof JScrollPane) || (msg instanceof JPanel)) {
					cons.fill = GridBagConstraints.BOTH;
					cons.weighty = 1;
			} else {
					cons.fill = GridBagConstraints.HORIZONTAL;
			}
	
			cons.weightx = 1;
	
			container.add((Component)msg, cons);
	
			// The constraints are reset after each add because the same GridBagConstraints object
			// is reused for every later row.
			cons.weightx = 0;
			cons.weighty = 0;
			cons.fill = GridBagConstraints.NONE;
			cons.gridy++;
	
			if (!internallyCreated) {
					hasCustomComponents = true;
			}
	
			} else if (msg instanceof Object[]) {
	
				Object[] msgs = (Object[]) msg;
	
				for (int i=0; i < msgs.length; i++) {
					addMessageComponents(container, cons, msgs[i], maxll, false);
				}
	
			} else if (msg instanceof Icon) {
	
				JLabel label = new JLabel((Icon)msg, JLabel.CENTER);
	
				label.setForeground(UIManager.getColor("OptionPane.messageForeground"));
				addMessageComponents(container, cons, label, maxll, true);
	
			} else {
	
				String s = msg.toString();
				int len = s.length();
	
				if (len <= 0) {
					return;
				}
	
				int nl = s.indexOf('\n');
	
				// Each newline starts a new row; text after the first newline is handled by a
				// recursive call, so "a\nb" makes two labels.
				if (nl >= 0) {
	
					// A leading newline adds an empty filler row one font size plus 2 pixels high
					// instead of an empty label.
					if (nl == 0) {
						addMessageComponents(container, cons,
						new Component() {
						@Override
						public Dimension getPreferredSize() {
							Font f = getFont();
							if(f != null)  {
								return new Dimension(1, f.getSize() + 2);
							}
							return new Dimension(0,0);
						}}, maxll, true);
					} else {
						addMessageComponents(container, cons,
						s.substring(0, nl), maxll, false);
					}
	
					addMessageComponents(container , cons,
						s.substring(nl + 1), maxll, false);
	
				} else if(len > maxll) {
	
					Container c = Box.createVerticalBox();
					burstStringInto(c, s, maxll);
					addMessageComponents(container, cons, c, maxll, true);
	
				} else {
	
					JLabel label = new JLabel(s, JLabel.LEFT);						
					if (messageFont != null) {
						label.setFont(messageFont);
					}
					
					label.setForeground(UIManager.getColor("OptionPane.messageForeground"));
					addMessageComponents(container, cons, label, maxll, true);
	
				}
			}
		} 									
	}
	
    /**
     * GeneralListener
     * 
     * Mainly used for set button-click listener of the buttons
     * 
     */
	public class GeneralListener extends KeyAdapter implements ActionListener {
		
		private IVButton[] buttons;
		
		private GeneralListener() {
		}
		
		/**
		 * setButtons
		 * 
		 * 	Set the button objects to be used 
		 */
		private void setButtons(IVButton[] buttons) {
			
			this.buttons = buttons;
		}				
								
		/**
		 * keyReleased KeyEvent event
		 * 	for VButton instances; records the chosen button's return code
		 * 	and closes the dialog
		 */
		@Override
		public void keyReleased(KeyEvent event) {
			
			IVButton buttonChosen;
			
			// VK_UNDEFINED is accepted because actionPerformed sends in a synthetic event with key
			// code 0.
			if (event.getKeyCode() != KeyEvent.VK_ENTER &&
						event.getKeyCode() != KeyEvent.VK_SPACE &&
						event.getKeyCode() != KeyEvent.VK_UNDEFINED) {
	   					
				return;
			}
			
			buttonChosen = (IVButton)event.getSource();
			
			// The action command is always a number set in createButtons, so the parse succeeds
			// for buttons made there.
			choice = Integer.parseInt(buttonChosen.getActionCommand());
											
			optionPane.setValue(buttonChosen);
			// dispose ends the modal setVisible call in showMessage, which then reads choice.
			dispose();			
		}
			
					
		/**
		 * actionPerformed ActionEvent event
		 * for VButton instances
		 */
		public void actionPerformed(ActionEvent event) {
	
			// Mouse clicks and doClick come in here and reuse the key path, so both record the
			// choice the same way.
			keyReleased(new KeyEvent(((IVButton)event.getSource()).getComponent(), event.getID(), 0, 0, 0, '\0'));

		}		
	}
	
	
	/**
	 * EnterEscKeyMonitor
	 * 
	 * Handles ENTER and ESCAPE key releases
	 */
	public class EnterEscKeyMonitor extends KeyAdapter {
		
		@Override
		public void keyReleased(KeyEvent e) {
			
			// The event is consumed so a second listener on the same component does not handle the
			// ENTER again.
			if (e.getKeyCode() == KeyEvent.VK_ENTER && !e.isConsumed()) {
				
				//  Consume event to prevent it being processed twice.
				e.consume();
				doEnter(e.getComponent()); 
			} else {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE && !e.isConsumed()) {
					
					//	enables the MessageBox to be cancelled without a choice
					//	having been made
					e.consume();
					// ESC closes the dialog without setting choice, so showMessage returns -1.
					dispose();					
				}
			}
		}
	}	
	
    /**
     * InitialFocusMonitor
     * 
     * Used to select initially selected data entry field in the message.
     */
	public class InitialFocusMonitor extends FocusAdapter {
		
		@Override
		public void focusGained(FocusEvent e) {
			
			// Each time the dialog regains focus the initial option is selected again.
			optionPane.selectInitialValue();
		}
	}		
	
	
	/**
	 * FocusMonitor Focus Adapter
	 * 
	 * Records the component gaining focus as the global focus owner
	 */
	public class FocusMonitor extends FocusAdapter {
		
		@Override
		public void focusGained (FocusEvent event) {
			
			Component focusField;
			Component c;
		
			focusField = event.getComponent ();
			c = GlobalFocusMonitor.getFocusOwner();
			// The owner is only replaced when it changed, so the same component is not set again.
			if (c != focusField) {
		
				GlobalFocusMonitor.setFocusOwner(focusField);
			}
		}
	}	
	

}

//	**	End of class VMessageBoxDialogBase	**
