package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

/**
 * Declares javax.swing.JApplet's menu bar and root-pane accessors with the same signatures, on top
 * of IApplet.
 */
public interface IJApplet extends IApplet {
		/**
		 * Sets the JMenuBar for this applet.
		 *
		 * @param mb
		 *            the <code>JMenuBar</code> to use as the menubar for this
		 *            applet
		 * @see #getJMenuBar
		 */
	public abstract void setJMenuBar(JMenuBar mb);
		/**
		 * Returns the <code>JMenuBar</code> for this applet.
		 *
		 * @see #setJMenuBar
		 */
	public abstract JMenuBar getJMenuBar();
		/**
		 * The menu bar, content pane, layered pane and glass pane all live inside this root pane,
		 * so the setters below replace parts of it.
		 */
		public abstract JRootPane getRootPane();
		/**
		 * Returns the contentPane object for this applet.
		 *
		 * @see #setContentPane
		 */
	public abstract Container getContentPane();
		/**
		 * Sets the contentPane property.
		 *
		 * @param contentPane
		 *            the <code>Container</code> to use as the contentPane for this
		 *            applet
		 * 
		 * @see #getContentPane
		 */
	public abstract void setContentPane(Container contentPane);
		/**
		 * Returns the layeredPane object for this applet.
		 *
		 * @see #setLayeredPane
		 */
	public abstract JLayeredPane getLayeredPane();
		/**
		 * Sets the layeredPane property.
		 *
		 * @param layeredPane
		 *            the <code>JLayeredPane</code> to use for this applet
		 * 
		 * @see #getLayeredPane
		 */
	public abstract void setLayeredPane(JLayeredPane layeredPane);
		/**
		 * Returns the glassPane for this applet.
		 * 
		 * @see #setGlassPane
		 */
	public abstract Component getGlassPane();
		/**
		 * Sets the glassPane property.
		 *
		 * @param glassPane
		 *            the glassPane for this applet
		 * 
		 * @see #getGlassPane
		 */
	public abstract void setGlassPane(Component glassPane);
}
