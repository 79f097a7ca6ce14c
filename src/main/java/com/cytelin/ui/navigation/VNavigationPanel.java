/*
 * A Swing panel that holds named navigation cards in a CardLayout, loads them on demand from a
 * pluggable data source, and tracks one current card by name. Card events arrive through
 * cardEventReceived, go to the handler registered for their action type, and are then passed on to
 * navigation listeners. A key listener on the global keyboard hook forwards key presses to a
 * keyboard plugin while the panel is active. Choosing a card and showing it are separate steps:
 * displayCard and setCurrentCard only record the current name, and showCurrentCard is what flips
 * the CardLayout. A static table maps panel names to the panels that last displayed a card.
 */
package com.cytelin.ui.navigation;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import uk.co.datafit.system.error.PosException;
import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IPosInputEx;
import uk.co.datafit.system.iface2.IConfigManager;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.jpos.KeyboardHook;

/******************************************************************************
 **
 ** VNavigationPanel
 **
 ** This class is a panel displaying card information for the POS
 **
 ******************************************************************************/
public class VNavigationPanel extends JPanel implements ICardListener, INavigationConstants {
											  									
	  /******************************************************************************
     ** Constructor
     *****************************************************************************/
	public VNavigationPanel() {
		
		// The wrapper is created here but is not attached to the keyboard hook until
		// setActive(true).
		log = IDebug.debug.getLogHandler(getClass().getName());
		keyboardPluginWrapper = new KeyboardPluginWrapper(this);
		registerActionTypeHandler(new DefaultActionTypeHandler());
		IConfigManager configManager = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
		// Read once, from the config manager of the current thread's instance, so later config
		// changes do not reach this panel.
		sidekeyMode = configManager.getBoolean("sidekeyMode");

	}
	  
	/******************************************************************************
	 ** 
	 ** Sets up the panel
	 **
	 *****************************************************************************/
	public void init() {

		// The layout must be in place before any card is added, since each card is added under its
		// name as the CardLayout constraint.
		setLayout(cardLayout);
		if (panelDataSource != null) {
			preloadCards();
			// Registered after the default handler, so for any action type both handle, the data
			// source's handler replaces the default in the table.
			registerActionTypeHandler(panelDataSource);	// Register the panelDataSource action type handlers by default
		}
	  	// displayCard loads the empty card on first use, but the card is not shown until
	  	// showCurrentCard runs.
	  	if ( addEmptyCardToPanel ) {
	  		displayCard(EMPTY_CARD_NAME);
	  	}
		validate();
		repaint();
		
	}

  	/******************************************************************************
  	 ** 
  	 ** If we are removing disabled cells or preloading cards, then do so now.
  	 **  
  	 **
  	 *****************************************************************************/
	private void preloadCards() {
		// Only asks the data source to load cards up front when either flag is set; otherwise
		// cards load lazily in setCurrentCard.
		if( removeDisabledCells || preloadCards) {
			panelDataSource.preloadCards(this);
		}
	}
	  	
  	public String getDeviceName() {
  		return getName();
  	}
  	  	  	
  	  	/**
  	  	 * Copies the values of the card table into an array, in the Hashtable's own iteration
  	  	 * order rather than load order.
  	  	 */
  	  	public VNavigationCard[] getCards() {
	
		// Collect the loaded cards
		Collection coll = loadedCards.values();
		Iterator iter = coll.iterator();
		Vector cards = new Vector();
		while (iter.hasNext()) {
			cards.addElement(iter.next());
		}
		// Copy out
		VNavigationCard[] array = new VNavigationCard[cards.size()];
		cards.copyInto(array);
		
		return array;
		
	}	

  	// Card Panel
  	
  	// Note : This is the final way to display a card.
  	public VNavigationCard displayCard(String name) {
    
  		// We must set the current card
    	VNavigationCard vnc = setCurrentCard(name);
		// Registers this panel in the static table under its current name, so a later panel with
		// the same name replaces it there.
		currentPanels.put(getName(),this);
   
		return vnc;
	}
	
	/**
	 * Returns null for a name that has never displayed a card.
	 */
	public static VNavigationPanel getPanel(String panel) {
		return (VNavigationPanel) currentPanels.get(panel);
	}
	
	/**
	 * Names come from each panel's getName now, so a panel renamed after registering shows its new
	 * name.
	 */
	public static String[] getPanelNames() {
		int size = currentPanels.size();
		String[] names = new String[size];
		Iterator iterator = currentPanels.values().iterator();
		int index = 0;
		while(iterator.hasNext()) {
			names[index++] = ((VNavigationPanel)iterator.next()).getName();
		}
		return names;
	}

	/**
	 * Requires a current card to be set. It scans row by row, left to right, and returns the first
	 * non-null enabled cell, or null if none is found.
	 */
	public VNavigationCell getFirstEnabledCell() {
		VNavigationCard vnc = getCurrentCard();
		int rows = vnc.getRows();
		int cols = vnc.getCols();

		// Indices run from 0 up to and including the card's row and column counts.
		for (int i=0 ; i<=rows ; i++) {
			for (int j=0 ; j<=cols ; j++) {
				VNavigationCell cell = vnc.getCell(i, j);
				if (cell != null && cell.isEnabled()) {
					return cell;
				}
			}
		}
		return null;
	}
  	
	// Note : This is the final way to electronically load a card.
  	private VNavigationCard loadCard(String name) throws IllegalArgumentException {
	  
	  // A null result from the data source is returned as is and nothing is added to the panel.
	  VNavigationCard vnc = null;
  		
	  	if (panelDataSource != null) {
	  		vnc = panelDataSource.loadCard(this, name, getLayoutManagerName());
			if (vnc != null) {
		  		loadCard(name, vnc);		
			}
		}
		else {
			// Reached from setCurrentCard for any name that is not yet loaded when no data source
			// has been set.
			throw new IllegalArgumentException("No panelDataSource setup, so cannot find card: " + name);
		}
  		
  		return vnc;
  	}
  	
	/** Note : This is the final way to visually load a card. */
	public void loadCard(VNavigationCard card) throws IllegalArgumentException {
		if (card == null) {
			throw new IllegalArgumentException("card cannot be null");
		}
		loadCard(card.getName(), card);
	}

	/** The final way to actually load the card into the panel. */
	public void loadCard(String name, VNavigationCard card) {
		if ((name == null) || (card == null)) {
			throw new IllegalArgumentException("card cannot be null");
		}
		// Parent and sources are set on every call, even when the name is already loaded and this
		// card is then left out of the panel.
		card.setParentPanel(this);
		card.setNamedObjectSource(getNamedObjectSource());
		card.setAllCellsPropertyValueSource (getPropertyValueSource());
		// A duplicate name keeps the first card, both in the table and in the CardLayout.
		if (!loadedCards.containsKey(name)) {
			loadedCards.put(name, card);
			add(name, card);
			
		}
	}
   
	public void displayEmptyCard() {
		displayEmptyCard(true);
	}
   
	public void displayEmptyCard(boolean immediately) {
		// The check is on the name alone; if clearCards has since emptied the table, this returns
		// without reloading, and the caller is left with no current card.
		if (EMPTY_CARD_NAME.equals(getCurrentCardName())) {
			if( log.isLogTraceEnabled()) log.logTrace("empty card already displayed");
			return;
		}
		// Loaded lazily so an empty card is only built when first needed.
		if( getCard(EMPTY_CARD_NAME) == null ) {
			loadEmptyCard();
		}
		if( log.isLogTraceEnabled()) log.logTrace("displayEmptyCard() " + EMPTY_CARD_NAME);
		displayCard(EMPTY_CARD_NAME);
		// With immediately false, the empty card only becomes current and waits for the next
		// showCurrentCard.
		if( immediately) {
			showCurrentCard();
		}
	}
	
	/**
	 * The empty card copies the current card's grid, background and image so the panel keeps its
	 * look. With no current card it falls back to the default rows and columns, which stay
	 * Integer.MIN_VALUE unless set.
	 */
	public VNavigationCard createEmptyCard() {
		VNavigationCard currentCard = getCurrentCard();
		VNavigationCard card = new VNavigationCard();

		card.setName(EMPTY_CARD_NAME);

		if( currentCard != null ) {
			card.setRows(currentCard.getRows());
			card.setCols(currentCard.getCols());
			card.setBackground(currentCard.getBackground());
			card.setBgImage(currentCard.getBgImage());
		}
		else {
			card.setRows(getDefaultRows());
			card.setCols(getDefaultCols());
			card.setBackground(getBackground());
		}
		
		return card;
	}
	
	public VNavigationCard loadEmptyCard() {
		VNavigationCard card = createEmptyCard();
		loadCard(card);
		return card;
	}
	
  	// Card listener stuff
  	
  	/** Called when a card event is received. */
  	public void cardEventReceived(CardEvent ce) {
  		
  		// Check to see if we handle this particular action or not
  		int actionType = ce.getActionType();
  		// Action types are boxed to Integer keys; at most one handler exists per type.
  		IActionTypeHandler handler = (IActionTypeHandler)actionTypeHandlers.get(new Integer(actionType));
		// Types with no handler are not an error; the event still reaches listeners below.
		if (handler != null) {
			handler.handleAction(this, ce);
		}
		
		// Always pass to navigation listeners
  		fireNavigationEvent( new NavigationEvent(this, ce) );
  	}
  	
  	/** Asks the panelDataSource to update all the cells in the panel when
  	 *  disabled cells are removed, then shows the current card.
  	 * @throws PosException if there is a problem updating cells
  	 */
  	public void updateCells() throws PosException {
  		// With removeDisabledCells off, this only reshows the current card.
  		if( removeDisabledCells ) {
  			clearCards();
  			// The data source repopulates the panel after it has been cleared and may name the
  			// card to show.
  			String cardName = panelDataSource.updateCells(this);
  			// A null name keeps the previous current name, which survives clearCards because only
  			// the card table is emptied. With no previous name, nothing is shown.
  			if( cardName == null ) {
  				if( currentCard == null ) {
  					return;
  				} else {
  					cardName = currentCard;
  				}
  			}
  			// The card is looked up again, or reloaded through the data source, because clearing
  			// dropped it.
  			setCurrentCard(cardName);
  		}
  		showCurrentCard();
  	}
  	
  	public void showCurrentCard() {
  		// Display current card correctly
		VNavigationCard vnc = getCurrentCard();
		if( log.isLogTraceEnabled()) log.logTrace( "name=" + getName() +" vnc=" + vnc );
		// With no current card, displayEmptyCard shows the empty card through a nested
		// showCurrentCard, and this call then re-reads it.
		if(vnc == null) {
			displayEmptyCard();
			vnc = getCurrentCard();
		}
		// Can still be null if the current name is the empty card's but the table no longer holds
		// it.
		if (vnc != null) {
			cardLayout.show(this, vnc.getName());
			validate();
			setPanelVisible();
			// A sidekey column of 0 or more needs an explicit repaint after the switch.
			if( vnc.getLayoutManager() != null && vnc.getLayoutManager().getSidekeyColumn() >= 0 ){
				vnc.getLayoutManager().forceRepaint(vnc);
			}
		}  	
  	}
  	
	private void setPanelVisible() {
		// Deferred to the event queue so focus is requested after the current event and the
		// validate have finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				focusPosInput();
			}
	    });
	}

	private void focusPosInput() {
		// The stored input must be a Component at runtime, or the cast throws ClassCastException.
		if( posInput != null) {
			((Component)(Object)posInput).requestFocus();
		}
	}
	
  	public VNavigationCard setCurrentCard (String name) {
  		// The name must not be null, since Hashtable rejects null keys.
  		VNavigationCard vnc = (VNavigationCard) loadedCards.get(name);
  		if( vnc == null ) {
  			// The empty card is built locally; every other name goes to the data source.
  			if(name.equals(EMPTY_CARD_NAME)) {
  				vnc = loadEmptyCard();
  			}
  			else {
  				vnc = loadCard(name);
  			}
  			
  		
  		}
  		// If loading fails, the previous current card stays current.
  		if( vnc != null ) {
  			currentCard = vnc.getName();
  		}
  		if( log.isLogTraceEnabled()) log.logTrace("name = " + name + " card=" + (vnc==null?"":vnc.getName()));
  		return vnc;
  	}
  	
  	public String getCurrentCardName() {
  		return currentCard;
  	}
  	
	public VNavigationCard getCurrentCard() {
		// A name can be set while its card is missing from the table, for example after
		// clearCards, and then this returns null.
		if (currentCard == null) return null;
		return (VNavigationCard) loadedCards.get(currentCard);
	}
  	
  	public VNavigationCard getCard(String name) {
  		if (name == null) {
  			throw new IllegalArgumentException("card cannot be null");
  		}
		return (VNavigationCard) loadedCards.get(name);
  	}

  	  	  	
  	/** Returns the number of cards in the panel. */
  	public int getCardCount() {
  		return loadedCards.size();
  	}

	public int getCategoryCardCount(String categoryName) {
		// Counts keys that start with the prefix; for example, "Drinks" matches "Drinks" and
		// "DrinksHot", and an empty prefix matches every card.
		Enumeration e =loadedCards.keys();
		int count = 0;
		while(e.hasMoreElements()) {
			if(((String)e.nextElement()).startsWith(categoryName)) {
				count++;
        	}    	
		}
		return count;
	}

	public void clearCards() {
		// Clears the components and the table together so both stay in step; the current card name
		// is kept.
		removeAll();
		loadedCards.clear();
        
	}
  	  	
  	// Action type handlers
  	public void registerActionTypeHandler (IActionTypeHandler handler) {
		int[] actionTypes = handler.getActionsHandled();
		for (int i=0 ; i<actionTypes.length ; i++) {
  		
			if( log.isLogTraceEnabled()) log.logTrace("VNavigationPanel.registerActionTypeHandler(): Registering handler for: " + actionTypes[i] + ", handler = " + handler);
			Integer integer = new Integer(actionTypes[i]);
			// A later handler for the same type replaces the earlier one.
			actionTypeHandlers.put(integer, handler);
		}
  	}
  	  	
  	// Navigation listeners
  	public void addNavigationListener (INavigationListener inl) {
  		addNavigationListener (inl, false);
  	}

  	public void addNavigationListener (INavigationListener inl, boolean exclusiveListener) {
       	
  		// Only one exclusive listener is held; setting another replaces it, and the list of shared
  		// listeners is kept.
  		if( exclusiveListener ) {
  			exclusiveListenerObject = inl;
      	
  		} else {
  			listeners.addElement (inl);
  		}
	}
  	  
  	public void removeNavigationListener (INavigationListener inl) {
  				
  		// If the exclusive listener is also in the shared list, only the exclusive slot is
  		// cleared.
  		if( inl == exclusiveListenerObject ) {
  			exclusiveListenerObject = null;
  		}
  		else {
  			listeners.removeElement (inl);
  		}
  	}
  	    			
  	public INavigationListener getExclusiveListenerObject() { return exclusiveListenerObject; }
  
		private void fireNavigationEvent (NavigationEvent ne) {
		
			// While an exclusive listener is set, it alone gets events and the shared listeners
			// get none.
			if( exclusiveListenerObject == null) {
			
	  		// Fire this to all registered listeners
			Enumeration e = listeners.elements();
			while (e.hasMoreElements()) {
			
				INavigationListener inl = (INavigationListener) e.nextElement();
				inl.navigationEventReceived(ne);
	 		}
	  	} else {
		    exclusiveListenerObject.navigationEventReceived(ne);
	  	}
	
   	
	}
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		// Acts only on a real change, so the wrapper is never added to the hook twice by repeated
		// calls.
		if( active != this.active) {
			if(active) {
				KeyboardHook.addKeyListener(keyboardPluginWrapper);
			}
			else {
				KeyboardHook.removeKeyListener(keyboardPluginWrapper);
			}
			this.active = active;
			// The flag is also kept on the wrapper, so key presses are ignored while the panel is
			// inactive.
			keyboardPluginWrapper.setIgnoreKeyPresses(!active);
		}
	}

	/** This allows a reference to the pos input field to be stored.
	 *  This will get focused whenever the current card is shown.
	 * @param posInput
	 */
	public void setPosInput( IPosInputEx posInput ) {
		this.posInput = posInput;
	}

	
	/******************** Begin Bean stuff********************/
	
	public INamedObjectSource getNamedObjectSource() { return namedObjectSource; }
	public void setNamedObjectSource (INamedObjectSource namedObjectSource) {
		
		this.namedObjectSource = namedObjectSource;
	}

	
	public IPropertyValueSource getPropertyValueSource() {
		return propertyValueSource;
	}
	
	public void setPropertyValueSource(IPropertyValueSource propertyValueSource) {
		this.propertyValueSource = propertyValueSource;
	}
	
	public int getDefaultCols() {
		return defaultCols;
	}
	public void setDefaultCols(int defaultCols) {
		this.defaultCols = defaultCols;
	}
	
	public int getDefaultRows() {
		return defaultRows;
	}
	public void setDefaultRows(int defaultRows) {
		this.defaultRows = defaultRows;
	}
	
	public String getLayoutManagerName() {
		return layoutManagerName!=null?layoutManagerName:DEFAULT_LAYOUT_MANAGER_NAME;
	}
	public void setLayoutManagerName(String layoutManagerName) {
		this.layoutManagerName = layoutManagerName;
	}
	
	public String getCellRendererName() {
		return cellRendererName!=null?cellRendererName:DEFAULT_CELL_RENDERER_NAME;
	}
	public void setCellRendererName(String cellRendererName) {
		this.cellRendererName = cellRendererName;
	}
	
	public String getPanelGroup() {
		return panelGroup;
	}
	public void setPanelGroup(String panelGroup) {
		this.panelGroup = panelGroup;
	}
	
	public INavigationPanelDataSource getPanelDataSource() {
		return panelDataSource;
	}
	
	/**
	 * Resolved by name through the named object source; with no source set yet the call does
	 * nothing, so setNamedObjectSource must come first.
	 */
	public void setPanelDataSource(String panelDataSourceName) {
  		INamedObjectSource nos =getNamedObjectSource();
  		if (nos != null) { 
  			setPanelDataSource((INavigationPanelDataSource)nos.getNamedObject(panelDataSourceName));
  		}
	}
   
	public void setPanelDataSource(INavigationPanelDataSource panelDataSource) {
		this.panelDataSource = panelDataSource;
	}

	public IKeyboardPlugin getKeyboardPlugin() {
		return keyboardPlugin;
	}

	public void setKeyboardPlugin(IKeyboardPlugin keyboardPlugin) {
		this.keyboardPlugin = keyboardPlugin;
	}

	public boolean isAddEmptyCardToPanel() {
		return addEmptyCardToPanel;
	}

	public void setAddEmptyCardToPanel(boolean addEmptyCardToPanel) {
		this.addEmptyCardToPanel = addEmptyCardToPanel;
	}

	/**
	 * Same lookup rule as setPanelDataSource: without a named object source the name is ignored.
	 */
	public void setKeyboardPlugin(String keyboardPluginName) {
  		INamedObjectSource nos =getNamedObjectSource();
  		if (nos != null) { 
  			setKeyboardPlugin((IKeyboardPlugin)nos.getNamedObject(keyboardPluginName));
  		}
	}

	public String getInitialCard() {
		return initialCard;
	}

	public void setInitialCard(String initialCard) {
		this.initialCard = initialCard;
	}
	
	private class KeyboardPluginWrapper extends KeyAdapter {
		
		private VNavigationPanel navigationPanel = null;
		private boolean ignoreKeyPresses = false;
		
		public KeyboardPluginWrapper(VNavigationPanel vnp) {
			this.navigationPanel = vnp;
		}
		/**
		 * The plugin is read on each key press, so a plugin swapped while the panel is active
		 * takes effect at once.
		 */
		public void keyPressed (KeyEvent e) {
			if( !ignoreKeyPresses ) {
				// A key already consumed by an earlier listener is not passed on.
				if(!e.isConsumed() ) {
					if( navigationPanel.getKeyboardPlugin() != null) {
						// The plugin returns true when it handled the key, and the event is then
						// consumed so later listeners can skip it.
						if( navigationPanel.getKeyboardPlugin().keyPressed(navigationPanel, e)) {
							e.consume();
						}
					}
				}
			}
		}

		public boolean getIgnoreKeyPresses() {
			return ignoreKeyPresses;
		}

		public void setIgnoreKeyPresses(boolean ignoreKeyPresses) {
			this.ignoreKeyPresses = ignoreKeyPresses;
		}		
	}
	
	private class DefaultActionTypeHandler implements IActionTypeHandler {

		public int[] getActionsHandled() {
			return new int[] {
					ACTION_STATE_EVENT,
					ACTION_PANEL_CHANGE,
					ACTION_PANEL_CHANGE_STATE_EVENT
				};
		}

		public void handleAction(VNavigationPanel panel, CardEvent event) {
	  		long start = System.currentTimeMillis();
	  		// Check to see if we handle this particular action or not
	  		int actionType = event.getActionType();
	  		String action = event.getAction();
	  		String debugActionType = null;
			// Each case only records a label and logs; only the two panel-change cases make a card
			// current, and neither shows it.
			switch(actionType) {
				case ACTION_STATE_EVENT: {
					debugActionType = "ACTION_STATE_EVENT";
					if( log.isLogTraceEnabled()) log.logTrace("DefaultActionTypeHandler.handleAction(): Action type: ACTION_STATE_EVENT: " + action);
					break;
				}
				case ACTION_PANEL_CHANGE: {
					debugActionType = "ACTION_PANEL_CHANGE";
					if( log.isLogTraceEnabled()) log.logTrace("DefaultActionTypeHandler.handleAction(): Action type: ACTION_PANEL_CHANGE: " + action);
					// The action text is the card name, loaded on demand if needed.
					displayCard(action);
					break;
				}
				// For an action such as "Drinks open", the part before the first space, "Drinks",
				// is the card made current.
				case ACTION_PANEL_CHANGE_STATE_EVENT: {
					debugActionType = "ACTION_PANEL_CHANGE_STATE_EVENT";
					if( log.isLogTraceEnabled()) log.logTrace("DefaultActionTypeHandler.handleAction(): Action type: ACTION_PANEL_CHANGE_STATE_EVENT: " + action);
					// The action is the card's name, a space, then the state event.
					displayCard(action.split(" ")[0]);
					break;
				}
				default: {
					debugActionType = actionType + "";
					if( log.isLogTraceEnabled()) log.logTrace("DefaultActionTypeHandler.handleAction(): Action type: " + actionType + ": "+ action);
				}
			} 
			long end = System.currentTimeMillis();
			if( log.isLogTraceEnabled()) log.logTrace("DefaultActionTypeHandler.handleAction(): Action type: " + debugActionType + ": "+ action + ": " + (end-start) + " ms.");		
		}
		
	}

	public boolean getRemoveDisabledCells() {
		return removeDisabledCells;
	}
	public void setRemoveDisabledCells(boolean removeDisabledCells) {
		this.removeDisabledCells = removeDisabledCells;
	}

	public boolean isPreloadCards() {
		return preloadCards;
	}

	public void setPreloadCards(boolean preloadCards) {
		this.preloadCards = preloadCards;
	}

	/******************** End Bean stuff********************/
	
		
   // Constants
   public static final String DEFAULT_LAYOUT_MANAGER_NAME = "DefaultCardLayoutManager";
   public static final String DEFAULT_CELL_RENDERER_NAME = "DefaultCellRendererApplet";
   public static final String EMPTY_CARD_NAME = "com.cytelin.ui.navigation.VNavigationPanel.emptyCard";
   
   // Member Variables
   private IKeyboardPlugin keyboardPlugin = null;
   private INavigationPanelDataSource panelDataSource = null;
   private INamedObjectSource namedObjectSource = null;
   private IPropertyValueSource propertyValueSource = null;
      
   private INavigationListener exclusiveListenerObject = null;
   private Vector listeners = new Vector();
   /**
    * Keys are card names, the same strings used as CardLayout constraints.
    */
   private Hashtable loadedCards = new Hashtable();
   private CardLayout cardLayout = new CardLayout();
   private String currentCard = null;
   private String panelGroup = null;
   private Hashtable actionTypeHandlers = new Hashtable();
  

   /**
    * Integer.MIN_VALUE marks the defaults as unset; createEmptyCard passes them on as they are.
    */
   private int defaultCols = java.lang.Integer.MIN_VALUE;
   private int defaultRows = java.lang.Integer.MIN_VALUE;
   private String layoutManagerName = null;
   private String cellRendererName = null;
   private boolean active = false;
   private KeyboardPluginWrapper keyboardPluginWrapper = null;
   private ILogHandler log = null;
   private boolean addEmptyCardToPanel = true;
   private boolean removeDisabledCells = false;
   private boolean preloadCards = true;
   private IPosInputEx posInput = null;
   private String initialCard;
   /**
    * Shared by every panel in the JVM and filled only by displayCard.
    */
   private static Hashtable currentPanels = new Hashtable();
   protected boolean sidekeyMode = false;

	/**
	 * Reports itself as not opaque, so Swing paints whatever is behind the panel and its
	 * background shows through.
	 */
	public boolean isOpaque() {
		return false;
	}
	
	/**
	 * Each child container is emptied before the children are removed from this panel.
	 */
	public void removeAll() {
		Component[] comps = getComponents();
		for( int i=0 ; i<comps.length ; i++ ) {
			if( comps[i] instanceof Container ) {
				((Container)comps[i]).removeAll();
			}
		}
		super.removeAll();
	}

	public boolean isSidekeyMode() {
		return sidekeyMode;
	}

}
