/*
 * Declares the javax.swing.JComponent operations on top of IContainer: look-and-feel, focus,
 * sizing, borders, keyboard bindings, tooltips, client properties, painting and property-change
 * firing. The signatures match the same-named public methods of javax.swing.JComponent, so a
 * JComponent subclass that declares this interface satisfies it through inherited methods. The
 * label, panel, popup menu, table and text interfaces build on it, so callers can work through the
 * interface instead of the concrete Swing class.
 */
package com.cytelin.ui.iface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.VetoableChangeListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.InputVerifier;
import javax.swing.JRootPane;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.AncestorListener;

public interface IJComponent extends IContainer {

	public abstract void updateUI();

	public abstract String getUIClassID();

	public abstract boolean isPaintingTile();

	public abstract boolean isFocusCycleRoot();

	public abstract boolean isManagingFocus();

	public abstract void setNextFocusableComponent(java.awt.Component aComponent);

	public abstract java.awt.Component getNextFocusableComponent();

	public abstract void setRequestFocusEnabled(boolean requestFocusEnabled);

	public abstract boolean isRequestFocusEnabled();

	/**
	 * When true, Swing runs the current focus owner's InputVerifier before this component may take
	 * focus; the verifier itself is set at setInputVerifier.
	 */
	public abstract void setVerifyInputWhenFocusTarget(boolean verifyInputWhenFocusTarget);

	public abstract boolean getVerifyInputWhenFocusTarget();

	public abstract void setPreferredSize(Dimension preferredSize);

	public abstract void setMaximumSize(Dimension maximumSize);

	public abstract void setMinimumSize(Dimension minimumSize);

	/**
	 * These report whether a size was given explicitly through the setters above, as opposed to
	 * being computed by the UI delegate or layout.
	 */
	public abstract boolean isMinimumSizeSet();

	public abstract boolean isPreferredSizeSet();

	public abstract boolean isMaximumSizeSet();

	public abstract void setBorder(Border b);

	public abstract Border getBorder();

	/**
	 * In JComponent the given Insets object is filled in and returned, so callers can reuse one
	 * instance instead of allocating a new one.
	 */
	public abstract Insets getInsets(Insets insets);

	public abstract void setAlignmentY(float alignmentY);

	public abstract void setAlignmentX(float alignmentX);

	public abstract void setInputVerifier(InputVerifier inputVerifier);

	public abstract InputVerifier getInputVerifier();

	/**
	 * debugOptions is a bit mask of DebugGraphics flags such as LOG_OPTION, FLASH_OPTION and
	 * BUFFERED_OPTION, combined with OR.
	 */
	public abstract void setDebugGraphicsOptions(int debugOptions);

	public abstract int getDebugGraphicsOptions();

	/**
	 * aCondition is one of WHEN_FOCUSED, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT or
	 * WHEN_IN_FOCUSED_WINDOW; in Swing these bindings land in the InputMap and ActionMap exposed
	 * below.
	 */
	public abstract void registerKeyboardAction(ActionListener anAction, String aCommand, KeyStroke aKeyStroke, int aCondition);

	public abstract void registerKeyboardAction(ActionListener anAction, KeyStroke aKeyStroke, int aCondition);

	public abstract void unregisterKeyboardAction(KeyStroke aKeyStroke);

	public abstract KeyStroke[] getRegisteredKeyStrokes();

	public abstract int getConditionForKeyStroke(KeyStroke aKeyStroke);

	public abstract ActionListener getActionForKeyStroke(KeyStroke aKeyStroke);

	public abstract void resetKeyboardActions();

	public abstract void setInputMap(int condition, InputMap map);

	/**
	 * The condition has the same three values as registerKeyboardAction, and the no-argument
	 * overload returns the WHEN_FOCUSED map.
	 */
	public abstract InputMap getInputMap(int condition);

	public abstract InputMap getInputMap();

	public abstract void setActionMap(ActionMap am);

	public abstract ActionMap getActionMap();

	public abstract boolean requestDefaultFocus();

	public abstract void setToolTipText(String text);

	public abstract String getToolTipText();

	/**
	 * This overload lets a component show a different tooltip for each mouse position, as tables
	 * and tabbed panes do.
	 */
	public abstract String getToolTipText(MouseEvent event);

	public abstract Point getToolTipLocation(MouseEvent event);

	public abstract JToolTip createToolTip();

	public abstract void scrollRectToVisible(Rectangle aRect);

	public abstract void setAutoscrolls(boolean autoscrolls);

	public abstract boolean getAutoscrolls();

	public abstract Object getClientProperty(Object key);

	/**
	 * Client properties form a free key/value store on the component; in Swing a null value
	 * removes the key, and a change fires a property change event.
	 */
	public abstract void putClientProperty(Object key, Object value);

	public abstract void setOpaque(boolean isOpaque);

	public abstract void computeVisibleRect(Rectangle visibleRect);

	public abstract Rectangle getVisibleRect();

	/**
	 * The primitive overloads spare callers from boxing values, and no event is delivered when the
	 * old and new values are equal.
	 */
	public abstract void firePropertyChange(String propertyName, byte oldValue, byte newValue);

	public abstract void firePropertyChange(String propertyName, char oldValue, char newValue);

	public abstract void firePropertyChange(String propertyName, short oldValue, short newValue);

	public abstract void firePropertyChange(String propertyName, int oldValue, int newValue);

	public abstract void firePropertyChange(String propertyName, long oldValue, long newValue);

	public abstract void firePropertyChange(String propertyName, float oldValue, float newValue);

	public abstract void firePropertyChange(String propertyName, double oldValue, double newValue);

	public abstract void firePropertyChange(String propertyName, boolean oldValue, boolean newValue);

	/**
	 * Vetoable listeners can reject a pending property change by throwing PropertyVetoException.
	 */
	public abstract void addVetoableChangeListener(VetoableChangeListener listener);

	public abstract void removeVetoableChangeListener(VetoableChangeListener listener);

	/**
	 * Returns the Window or Applet that holds the component, or null if the component is not
	 * inside one.
	 */
	public abstract Container getTopLevelAncestor();

	public abstract void addAncestorListener(AncestorListener listener);

	public abstract void removeAncestorListener(AncestorListener listener);

	public abstract void repaint(Rectangle r);

	/**
	 * revalidate queues a layout pass that climbs to the nearest ancestor whose isValidateRoot is
	 * true, whereas paintImmediately paints at once rather than queuing like repaint.
	 */
	public abstract void revalidate();

	public abstract boolean isValidateRoot();

	public abstract boolean isOptimizedDrawingEnabled();

	public abstract void paintImmediately(int x, int y, int w, int h);

	public abstract void paintImmediately(Rectangle r);

	public abstract void setDoubleBuffered(boolean aFlag);

	/**
	 * Returns null when the component is not inside a JRootPane.
	 */
	public abstract JRootPane getRootPane();
}
