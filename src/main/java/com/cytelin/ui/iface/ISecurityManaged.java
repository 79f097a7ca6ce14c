package com.cytelin.ui.iface;

/*
 * Defines an interface for fields that are managed by the security
 * subsystem for checks for disabling and hiding.
 */

public interface ISecurityManaged
{
	/*
	 * Set/gets if readable.
	 */
	
	public void setReadable(boolean readable);
	/**
	 * Two separate flags, matching the header's two checks: hiding and disabling.
	 */
	public boolean isReadable();
	
	/*
	 * Set/gets if writable.
	 */
	
	public void setWritable(boolean writable);
	public boolean isWritable();
}
