package com.cytelin.ui.listeners;

/**
 * The listener interface for receiving empty text events
 */
public interface IEmptyTextListener {
	/**
	 * Called when emptyness changes (ie User typed in something or deleted everything).
	 * @param empty  is True if text box is empty.
	 */
	public void textStateChanged(boolean empty);
}
