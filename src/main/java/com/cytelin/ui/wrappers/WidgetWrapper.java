/*
 * Abstract base that hosts a component built by reflection inside a null-layout container and
 * links it to data values, language changes and the input queue. The constructor builds the
 * container; init creates widgetClass, sets fieldName to "stateData." plus the wrapper name and
 * calls the subclass initWidget. start adds listeners once per stop/start cycle, runs startWidget,
 * registers with InputQueue and forces a relayout; stop removes the listeners; destroy unregisters
 * the device. Mouse clicks travel from ClickListener through processMouseClick to dispatchEvent,
 * which either posts synthetic key events to the first BasicPosInput applet's component or queues
 * a "Keyboard." input.
 */
package com.cytelin.ui.wrappers;

import com.cytelin.ui.iface.IContextProvider;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Enumeration;

import uk.co.datafit.system.engine.BasicComponent;
import uk.co.datafit.system.engine.BasicPosInput;
import uk.co.datafit.system.engine.IInpDevice;
import uk.co.datafit.system.engine.Input;
import uk.co.datafit.system.event.LanguageEvent;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface.Configuration;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IDisplayInterface;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ILangInfo;
import uk.co.datafit.system.iface.ILangInfoListener;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.util.InputQueue;
import uk.co.datafit.util.EmptyFifoException;
import uk.co.datafit.util.Fifo;
import uk.co.datafit.util.LocalDateTime;

/**
 * adds the behaviour required for all form wrapper classes
 *
 */
public abstract class WidgetWrapper extends BasicComponent implements IInpDevice, ILangInfoListener,
		PropertyChangeListener, IInput
{
	protected ILangInfo						langInfo;
	protected String						sourceName 		= null;
	/**
	 * Recreated on every start, so anything still queued from before is dropped.
	 */
	protected Fifo							formInputQueue 	= null;
	protected Component						inputSource 	= null;
	protected EventQueue					eventQueue		= Toolkit.getDefaultToolkit().getSystemEventQueue();
	private boolean							listenerAdded	= false;
	private boolean							started			= false;
	private WidgetContainer					widgetContainer;
	protected String						widgetClass;
	/**
	 * This default is replaced in init by "stateData." plus the wrapper name, so a value set
	 * before init does not survive.
	 */
	protected String						fieldName		= "stateData.default";
	protected Component						widget 			= null;
	protected ClickListener					clickListener 	= new ClickListener();
	protected IInstanceComponent 			instanceComponent = null;
	private ILogHandler						log;
	
	public void setWigetClass( String widgetClass )
	{
		log.logValues("setWidgetClass " + widgetClass);
		this.widgetClass = widgetClass;
	}
	
	public String getWidgetClass()
	{
		log.logValues("getWidgetClass " + widgetClass);
		return this.widgetClass;
	}
	
	public void setFieldName( String fieldName )
	{
		log.logValues("setFieldName " + fieldName );
		this.fieldName = fieldName;
	}
	
	public String getfieldName()
	{
		log.logValues("getFieldName " + fieldName );
		return fieldName;
	}

	public WidgetWrapper()
	{
		widgetContainer = new WidgetContainer();
		widgetContainer.setLayout( null );
		// component and transparent are inherited from BasicComponent; the container becomes the
		// displayed component, and its null layout leaves placement to the widget's own bounds.
		component = widgetContainer;
		transparent = true;
		
		log = IDebug.debug.getLogHandler(WidgetWrapper.class.getName());			
	}
	
	@Override
	public void init()
	{
		super.init();
		
		instanceComponent = InstanceThread.currentInstance();
		
		log.logValues("widgetClass "+widgetClass);
        try
		{
			// On any failure below, widget stays null and the error is only logged; initWidget
			// still runs afterwards.
			widget =(Component)Class.forName( widgetClass ).newInstance();
		}
		catch( ClassNotFoundException cnf )
		{
			log.logError("cannot find class "+widgetClass, cnf);
		}
		catch( InstantiationException ie )
		{
            log.logError("cannot instantiate "+widgetClass, ie);
		}
		catch( IllegalAccessException iae )
		{
			log.logError("illegal access", iae);
		}
		if( widget != null )
		{
			widgetContainer.add( widget );
			component.repaint();
		}
		else
		{
			log.logValues("widget is null");
		}

		setFieldName( "stateData."+getName());
		
		initWidget();
	}
	
	
	/**
	 * this method comes directly from the widget on click.
	 * @param e
	 */
	public void processMouseClick( MouseEvent e )
	{
		log.logValues("dispatch "+e.getSource()+" name "+getName());
	    dispatchEvent( e, this.getName() );
	}
	
	public abstract void initWidget();
	public abstract void startWidget();
	
	public void start()
	{
		super.start();
		
		// listenerAdded stops repeated start calls from registering the same listeners twice; stop
		// clears it.
		if( !listenerAdded )
		{
			listenerAdded = true;
			Configuration.getConfigInfo().addLangInfoListener( this );
			if( fieldName != null )
			{
				displayInterface.addDataValueListener( fieldName, this );
			}
			widget.addMouseListener( clickListener );

			
			// Pushes the current value to the subclass at once, marked as a language change, so
			// the widget shows its starting state without waiting for a change event.
			notification(fieldName == null ? null : displayInterface.getDataValue( fieldName ), true);
		}
		langNotification(null);
		// started is cleared in stop, so startWidget and device registration run again after each
		// restart.
		if( !started )
		{
			startWidget();
			InputQueue.registerDevice(this);
			started = true;
		}
		
		formInputQueue = new Fifo();
		
		// grow and shrink the bounds to force a relayout
		component.doLayout();
		component.invalidate();
		// Growing by 1 and shrinking back changes the bounds twice, forcing a relayout: bounds
		// (10,10,100,50) become (9,9,102,52) and then (10,10,100,50) again.
		Rectangle r = component.getBounds();
		r.grow(1, 1);
		component.setBounds( r );
		r.grow( -1 , -1 );
		component.setBounds( r );
		component.validate();

		
	}

	/**
	 * stop the component, this just does not reset some stuff.
	 *
	 */
	public void stop()
	{
		if( listenerAdded )
		{
			listenerAdded = false;
			// Resetting started here makes the next start call startWidget again.
			started = false;

			Configuration.getConfigInfo().removeLangInfoListener( this );
			if( fieldName != null )
			{
				displayInterface.removeDataValueListener( fieldName, this );
			}
			widget.removeMouseListener( clickListener );
			
		}
		
	}	
	
	@Override
	public void destroy()
	{
		InputQueue.unregisterDevice(this);
		super.destroy();
	}	
	
	public abstract void notification( Object data, boolean languageChange );
	

	
	/**
	 * passes the changed data value on to the widget.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// The event's own values are ignored; the current value is re-read from the display
		// interface.
		notification(getValue(), false);
		
	}
	
	public void langNotification(LanguageEvent e)
	{
		ILangInfo previous = langInfo;
		// Repaints when no "screen" language info exists or when it differs from the last one
		// seen.
		langInfo = Configuration.getConfigInfo().getLangInfo("screen");
		
		if( langInfo == null || !langInfo.equals(previous))
		{
			component.repaint();
		}
	}

	/**
	 * to implement IInput 
	 */
	public String sourceName()
	{
		return getName();
	}	
	
	/**
	 * required for all classes that implement IInput
	 */
	
	public void setEnabled(boolean value) { }
	
	public boolean getEnabled() { return true; }
	
	public Object getInput() throws EmptyFifoException
	{
	    // Throws when nothing is queued; otherwise pops one entry and returns the wrapper itself
	    // as the input.
	    if( formInputQueue.size() == 0 )
	    {
	       throw new EmptyFifoException();
	    }
	    String eventName = (String)formInputQueue.pop();
	    return this;
	}
	
	public void clearAhead() { }
	
	/**
	 *  required for all classes that implement IInput
	 */
	public boolean keepPreviousInput() {return false;}

	public boolean isChanged() { return false; }
	public Date dateValue() {return null; }
	public LocalDateTime localDateValue() {return null; }
	public String stringValue() {return null; }
	public long longValue() {return 0; }
	public ICurrency currencyValue() { return null; }

	
	/**
	 * If the display interface maps the event name to a key event, it is posted as keystrokes;
	 * otherwise an Input named "Keyboard." plus the name is queued, e.g. a click on a wrapper
	 * named "Accept" with no mapping queues "Keyboard.Accept" with empty data.
	 */
	protected void dispatchEvent(AWTEvent e, String eventType, Object data)
	{


		IDisplayInterface displayInterface = Configuration.getDisplayInterface();
		String temp = eventType;
		KeyEvent ke = displayInterface.keyEvent(eventType);
		if( ke != null )
		{
			postEvent(ke);
		}
		else
		{
			InputQueue.queueKeyInput(new Input("Keyboard."+eventType, data, true, false) );
		}
	}
	
	protected void dispatchEvent(AWTEvent e, String eventType)
	{
		dispatchEvent(e, eventType, "");
	}
	
	/**
	 * posts the key event to the component of the first BasicPosInput applet.
	 */
	private void postEvent(KeyEvent e)
	{
		// The target component is looked up once and cached; while no BasicPosInput applet exists
		// the event is dropped and the lookup is retried next time.
		if( inputSource == null )
		{
			Configuration.getConfigInfo();
			AppletContext appletContext = getAppletContext();
			Enumeration applets = appletContext.getApplets();
			
			while( applets.hasMoreElements() )
			{
				Applet applet = (Applet)applets.nextElement();
				
				if( applet instanceof BasicPosInput )
				{
					BasicComponent c = (BasicComponent)applet;
					
					inputSource = c.component();
					break;
				}
			}
		}
		if( inputSource == null )
			return;
		long when = System.currentTimeMillis();
		char keyChar = e.getKeyChar();
		int keyCode = e.getKeyCode();
		int modifiers = e.getModifiers();
		// Brings code and character into agreement: a digit or capital key code also becomes the
		// character, and a digit or capital character becomes the code.
		if( (keyCode >= '0' && keyCode <= '9') || (keyCode >= 'A' && keyCode <= 'Z') || "".indexOf(keyCode) >= 0 )
		{
			// The keycode implies that it is a valid key so simply use that
			keyChar = (char)keyCode;
		}
		else if( (keyChar >= '0' && keyChar <= '9') || (keyChar >= 'A' && keyChar <= 'Z') || "".indexOf(keyChar) >= 0 )
		{
			keyCode = keyChar;
		}
		else if( keyChar >= 'a' && keyChar <= 'z' )
		{
			// A lower-case character maps to its upper-case key code, e.g. 'b' (98) gives 98 + 65
			// - 97 = 66, the code for 'B'.
			keyCode = keyChar  + 'A' - 'a';
		}
		
		// post a press, a typed (only for a defined char) and a release
		eventQueue.postEvent( new KeyEvent( inputSource, KeyEvent.KEY_PRESSED, when,
						modifiers, keyCode, keyChar ) );
		// KEY_TYPED is only posted for a defined character; press and release always share the
		// same timestamp.
		if( keyChar != KeyEvent.CHAR_UNDEFINED )
		{
			eventQueue.postEvent( new KeyEvent( inputSource, KeyEvent.KEY_TYPED, when,
				modifiers, KeyEvent.VK_UNDEFINED, keyChar ) );
		}
		eventQueue.postEvent( new KeyEvent( inputSource, KeyEvent.KEY_RELEASED, when,
				modifiers, keyCode, keyChar ) );		
		
	}
    
    protected Object getValue()
    {
        return fieldName == null ? null : displayInterface.getDataValue( fieldName );
    }
    
	/**
	 * Turns a data value into an int: no field gives 1, null data 0, a Number its intValue (3.7
	 * gives 3), a Boolean 1 or 0, and other text is parsed as an int, else counts as 1 only when
	 * it reads "true" ignoring case, so "12" gives 12 and "yes" gives 0.
	 */
	protected int calculateValue( Object data )
	{
		int value;
		if( fieldName == null )
		{
			value = 1;
		}
		else
		{
			if( data == null )
			{
				data = new Integer( 0 );
				debug( 8, "field " + fieldName + " not found" );
			}

		    if( data instanceof Number )
		    {
		        value = ((Number)data).intValue();
		    }
            else if( data instanceof Boolean )
            {
                value = ((Boolean)data).booleanValue()?1:0;
            }
            else
            {
                String s = data.toString();
                try
                {
                    value = Integer.parseInt( s );
                }
                catch( NumberFormatException e )
                {
                    value = Boolean.valueOf(s).booleanValue()?1:0;
                }
            }
			
			debug( 8, "display " + fieldName + " value " + value );
		}
		
		return value;
	}

	/**
	 * Gives children of the container the instance component captured in init through
	 * IContextProvider; it is null before init.
	 */
	public class WidgetContainer extends Container implements IContextProvider
	{
		public IInstanceComponent getContext()
		{
			return instanceComponent;
		}
	}
	
	public class ClickListener extends MouseAdapter
	{
		@Override
		public void mouseClicked( MouseEvent e )
		{
			processMouseClick( e );
		}
	}
}
