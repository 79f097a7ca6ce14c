/*
 * Callback told whether the application has turned busy or idle.
 */
package com.cytelin.ui.util;

public interface IVAppBusyListener {

	void busyStateChanged( boolean isBusy );

}
