/*
 * Declares the javax.swing.JTextArea multi-line operations on top of IJTextComponent: tab size,
 * line wrapping, conversion between lines and offsets, and editing by position.
 */
package com.cytelin.ui.iface;

import javax.swing.text.BadLocationException;

public interface IJTextArea extends IJTextComponent {

	public abstract void setTabSize(int size);

	public abstract int getTabSize();

	public abstract void setLineWrap(boolean wrap);

	public abstract boolean getLineWrap();

	public abstract void setWrapStyleWord(boolean word);

	public abstract boolean getWrapStyleWord();

	/**
	 * Line numbers start at zero, and these methods throw BadLocationException when the offset or
	 * line lies outside the document.
	 */
	public abstract int getLineOfOffset(int offset) throws BadLocationException;

	public abstract int getLineCount();

	public abstract int getLineStartOffset(int line) throws BadLocationException;

	public abstract int getLineEndOffset(int line) throws BadLocationException;

	public abstract void insert(String str, int pos);

	public abstract void append(String f);

	public abstract void replaceRange(String str, int start, int end);

	public abstract int getRows();

	public abstract void setRows(int rows);

	public abstract int getColumns();

	public abstract void setColumns(int columns);
}
