package com.cytelin.ui.iface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.swing.Action;
import javax.swing.event.CaretListener;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.Keymap;

/**
 * Declares the javax.swing.text.JTextComponent operations on top of IJComponent: the Document
 * holding the text, caret and selection, highlighting, keymaps, colours, clipboard actions, stream
 * reading and writing, and Scrollable sizing. Every text position is a character offset into the
 * current Document, and the caret, selection and getText(offs, len) methods all share that offset
 * space.
 */
public interface IJTextComponent extends IJComponent {

	public abstract TextUI getUI();

	public abstract void setUI(TextUI ui);

	/**
	 * Listeners are notified whenever the caret or the selection mark moves.
	 */
	public abstract void addCaretListener(CaretListener listener);

	public abstract void removeCaretListener(CaretListener listener);

	/**
	 * All text accessors read from whichever Document is current, so swapping the document
	 * replaces the visible text.
	 */
	public abstract void setDocument(Document doc);

	public abstract Document getDocument();

	public abstract Action[] getActions();

	public abstract void setMargin(Insets m);

	public abstract Insets getMargin();

	public abstract Caret getCaret();

	public abstract void setCaret(Caret c);

	public abstract Highlighter getHighlighter();

	public abstract void setHighlighter(Highlighter h);

	public abstract void setKeymap(Keymap map);

	public abstract Keymap getKeymap();

	public abstract Color getCaretColor();

	public abstract void setCaretColor(Color c);


	public abstract Color getSelectionColor();

	public abstract void setSelectionColor(Color c);

	public abstract Color getSelectedTextColor();

	public abstract void setSelectedTextColor(Color c);

	public abstract Color getDisabledTextColor();

	public abstract void setDisabledTextColor(Color c);

	/**
	 * With no selection this acts as an insert at the caret, and with null or empty content it
	 * only deletes the selection.
	 */
	public abstract void replaceSelection(String content);

	/**
	 * Throws BadLocationException when offs and len reach outside the document.
	 */
	public abstract String getText(int offs, int len) throws BadLocationException;

	/**
	 * Converts between a character offset and pixel coordinates; viewToModel is the inverse
	 * mapping.
	 */
	public abstract Rectangle modelToView(int pos) throws BadLocationException;

	public abstract int viewToModel(Point pt);

	public abstract void cut();

	public abstract void copy();

	public abstract void paste();

	/**
	 * Moves the caret's dot but leaves its mark, which extends the selection, whereas
	 * setCaretPosition moves both and clears the selection.
	 */
	public abstract void moveCaretPosition(int pos);

	 
	public abstract void setFocusAccelerator(char aKey);

	public abstract char getFocusAccelerator();

	/**
	 * desc describes the stream and is stored as a document property.
	 */
	public abstract void read(Reader in, Object desc) throws IOException;

	public abstract void write(Writer out) throws IOException;

	public abstract void setCaretPosition(int position);

	public abstract int getCaretPosition();

	public abstract void setText(String t);

	public abstract String getText();

	public abstract String getSelectedText();


	public abstract boolean isEditable();

	public abstract void setEditable(boolean b);

	public abstract int getSelectionStart();

	public abstract void setSelectionStart(int selectionStart);

	public abstract int getSelectionEnd();


	public abstract void setSelectionEnd(int selectionEnd);

	public abstract void select(int selectionStart, int selectionEnd);

	public abstract void selectAll();

	public abstract Dimension getPreferredScrollableViewportSize();

	public abstract int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction);

	public abstract int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction);


	public abstract boolean getScrollableTracksViewportWidth();

	public abstract boolean getScrollableTracksViewportHeight();
}
