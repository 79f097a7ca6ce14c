package com.cytelin.ui.iface;

/*
 * Translated fields have a particular name attached to them
 * representing their device name on the server. This can be
 * different to the name allocated to the component in the VPanel.
 */

public interface ITranslatedField
{
	/**
	 * Write-only: there is no getter, so the device name cannot be read back here.
	 */
	public void setDeviceName(String deviceName);
}
