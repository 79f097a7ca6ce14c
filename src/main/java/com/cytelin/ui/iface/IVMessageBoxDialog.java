/*
 * Message dialog that shows a message by key, with IData, an image name and a return code, then
 * gives back a return code and any input value. Message colour and font can be set. Button images
 * can also be set for up, down and focus states, each in a normal and a default form.
 */
package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Font;

import uk.co.datafit.system.iface.IData;

public interface IVMessageBoxDialog extends IJDialog, IContextProvider {

	/**
	 * Returns an int directly, while getRetCode and getInputValue read the outcome afterwards.
	 */
	public int showMessage (String pMessageKey,
    	IData pData,
    	String pImageName,
    	int pTempRetCode,
    	boolean pUseOwnContextMenu);
	
	public Object getInputValue();
	public int getRetCode();
	
	public void setMessageColour(Color pMessageColour);
	public void setMessageFont(Font pMessageFont);
	
	public void setButtonUpImage(String pImageName);
	public String getButtonUpImage();
	public void setButtonDownImage(String pImageName);
	public String getButtonDownImage();
	public void setButtonUpFocusImage(String pImageName);
	public String getButtonUpFocusImage();
	public void setButtonUpDefaultImage(String pImageName);
	public String getButtonUpDefaultImage();
	public void setButtonDownDefaultImage(String pImageName);
	public String getButtonDownDefaultImage();
	public void setButtonUpFocusDefaultImage(String pImageName);
	public String getButtonUpFocusDefaultImage();
	
}
