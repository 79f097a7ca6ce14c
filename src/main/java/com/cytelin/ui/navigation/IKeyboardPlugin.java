package com.cytelin.ui.navigation;

import java.awt.event.KeyEvent;

/**
 * Keyboard plugin interface.
 */
public interface IKeyboardPlugin {

	/**
	 * Process a key press.
	 * <p/>
	 * This method should return true if the key has been successfully processed, and false if some
	 * other part of the component should further process the key.
	 * @param vnp  the components namespace root 
	 * @param ke   a received ke.
	 * @return true if keypress has been handled, false if keypress not used.
	 */
	public boolean keyPressed(VNavigationPanel vnp, KeyEvent ke);

}
