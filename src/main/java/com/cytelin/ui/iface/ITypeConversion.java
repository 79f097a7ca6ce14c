/*
 * Converts values between data and display forms for a given class, using language information
 * that can be set and read.
 */
package com.cytelin.ui.iface;

import uk.co.datafit.system.iface.ILangInfo;

public interface ITypeConversion
{
	public ILangInfo getLangInfo();
	public void setLangInfo(ILangInfo current);
	public Object convertToDisplay(Object data, Class clazz);
	public Object convertToData(Object display, Class clazz);
}
