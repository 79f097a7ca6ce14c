/*
 * Declares the javax.swing.JLabel text, icon, alignment and mnemonic operations on top of
 * IJComponent, including the component that the label describes.
 */
package com.cytelin.ui.iface;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.plaf.LabelUI;

public interface IJLabel extends IJComponent {

	public abstract LabelUI getUI();
	
	public abstract String getText();

	public abstract void setText(String text);

	public abstract Icon getIcon();

	public abstract void setIcon(Icon icon);

	/**
	 * In JLabel, when no disabled icon has been set, the look-and-feel derives one from the
	 * regular icon.
	 */
	public abstract Icon getDisabledIcon();

	public abstract void setDisabledIcon(Icon disabledIcon);


	public abstract void setDisplayedMnemonic(int key);


	/**
	 * The char overload converts the character to a key code, so getDisplayedMnemonic returns an
	 * int key code whichever overload set it.
	 */
	public abstract void setDisplayedMnemonic(char aChar);


	public abstract int getDisplayedMnemonic();

	public abstract int getIconTextGap();

	public abstract void setIconTextGap(int iconTextGap);

	public abstract int getVerticalAlignment();

	public abstract void setVerticalAlignment(int alignment);

	public abstract int getHorizontalAlignment();

	public abstract void setHorizontalAlignment(int alignment);


	public abstract int getVerticalTextPosition();


	public abstract void setVerticalTextPosition(int textPosition);

	public abstract int getHorizontalTextPosition();

	public abstract void setHorizontalTextPosition(int textPosition);

	public abstract java.awt.Component getLabelFor();

	/**
	 * Through this link, pressing the label's mnemonic moves focus to the given component.
	 */
	public abstract void setLabelFor(java.awt.Component c);
}
