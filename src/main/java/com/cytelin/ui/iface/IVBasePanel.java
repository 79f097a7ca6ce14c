package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.EventObject;

import javax.swing.event.TreeSelectionListener;

import uk.co.datafit.system.error.VException;

/*
 * A basic VPanel interface, defining the panel methods for
 * component access, load/unload processing and event handling.
 */

public interface IVBasePanel extends IJPanel, ActionListener, FocusListener, ItemListener, KeyListener, IContextProvider, TreeSelectionListener
{
	/*
	 * Gets the panel's component object.
	 */
	
	public Component getComponent();
	
	/*
	 * Gets a component on the panel by the given name.
	 */
	
	public Component getComponentByName(String componentName);
	
	/*
	 * Used to initialise the panel.
	 */
	
	public void onInitialLoad() throws VException;
	
	/* 
	 * Performs any processing after the window has been loaded.
	 */
	
	public void onLoaded() throws VException;

	/* 
	 * Performs any posted processing after the window has been loaded.
	 */
	
	public void onLoadedPosted() throws VException;
	
	/*
	 * Performs any processing when the panel is unloaded.
	 */
	
	public void onUnloaded() throws VException;
	
	/*
	 * Processes any event that is generated for this panel.
	 */
	
	public void onEvent(EventObject event) throws VException;
	
	/*
	 * As onEvent() but invoked in posted form.
	 */
	
	public void onEventPosted(EventObject event) throws VException;

	/*
	 * Queues the given keyboard input for the panel.
	 */
	
	public void queueInput(String input);
}
