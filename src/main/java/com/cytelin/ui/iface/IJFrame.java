package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

/**
 * Declares javax.swing.JFrame's close-operation and root-pane methods on top of IFrame. The pane
 * accessors repeat those in IJApplet and IJDialog, so a change to one set usually needs the same
 * change in the others.
 */
public interface IJFrame extends IFrame {
		/**
		 * Sets the operation that will happen by default when the user initiates a
		 * "close" on this frame. You must specify one of the following choices:
		 * <ul>
		 * <li><code>DO_NOTHING_ON_CLOSE</code> (defined in
		 * <code>WindowConstants</code>):
		 *        Don't do anything; require the program to handle the operation in the
		 *        <code>windowClosing</code> method of a registered
		 *        <code>WindowListener</code> object.
		 *
		 * <li><code>HIDE_ON_CLOSE</code> (defined in <code>WindowConstants</code>):
		 *        Automatically hide the frame after invoking any registered
		 *        <code>WindowListener</code> objects.
		 *
		 * <li><code>DISPOSE_ON_CLOSE</code> (defined in
		 * <code>WindowConstants</code>):
		 *        Automatically hide and dispose the frame after invoking any
		 *        registered <code>WindowListener</code> objects.
		 *
		 * <li><code>EXIT_ON_CLOSE</code> (defined in <code>JFrame</code>):
		 *        <em>This is used only for applications.</em> Exit the application using
		 *        the <code>System exit</code> method. Use this only in applications.
		 *  </ul>
		 *
		 * @see javax.swing.WindowConstants
		 */
	public abstract void setDefaultCloseOperation(int operation);
		/**
		 * Returns the operation that occurs when the user initiates a close on this
		 * frame.
		 * 
		 * @see #setDefaultCloseOperation
		 */
	public abstract int getDefaultCloseOperation();
		/**
		 * Sets the JMenuBar for this frame.
		 *
		 * @param mb
		 *            the <code>JMenuBar</code> to use as the menubar for this
		 *            frame
		 * @see #getJMenuBar
		 */
	public abstract void setJMenuBar(JMenuBar mb);
		/**
		 * Returns the <code>JMenuBar</code> for this frame.
		 *
		 * @see #setJMenuBar
		 */
	public abstract JMenuBar getJMenuBar();
		/**
		 * Every pane set below is held by this root pane. The menu bar and content pane sit in its
		 * layered pane, and the glass pane lies over all of them, so a visible glass pane can take
		 * mouse events meant for the content.
		 */
		public abstract JRootPane getRootPane();
		/**
		 * Returns the contentPane object for this frame.
		 *
		 * @see #setContentPane
		 */
	public abstract Container getContentPane();
		/**
		 * Sets the contentPane property.
		 *
		 * @param contentPane
		 *            the <code>Container</code> to use as the contentPane for this
		 *            frame
		 * 
		 * @see #getContentPane
		 */
	public abstract void setContentPane(Container contentPane);
		/**
		 * Returns the layeredPane object for this frame.
		 *
		 * @see #setLayeredPane
		 */
	public abstract JLayeredPane getLayeredPane();
		/**
		 * Sets the layeredPane property.
		 *
		 * @param layeredPane
		 *            the <code>JLayeredPane</code> to use for this frame
		 * 
		 * @see #getLayeredPane
		 */
	public abstract void setLayeredPane(JLayeredPane layeredPane);
		/**
		 * Returns the glassPane for this frame.
		 * 
		 * @see #setGlassPane
		 */
	public abstract Component getGlassPane();
		/**
		 * Sets the glassPane property.
		 *
		 * @param glassPane
		 *            the glassPane for this frame
		 * 
		 * @see #getGlassPane
		 */
	public abstract void setGlassPane(Component glassPane);
}
