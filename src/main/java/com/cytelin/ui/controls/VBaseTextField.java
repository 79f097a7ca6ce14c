/*
 * A Swing text field that adds right-click popup menus, mandatory-field tracking shown by a
 * bevelled border, empty/non-empty notifications and a single-step undo. addNotify attaches the
 * mouse, focus and key listeners and builds an enabled and a disabled popup menu, and removeNotify
 * detaches them. Menu clicks and matching accelerator keys both reach menuEvent. Text changes made
 * through setText, menu edits or key releases call checkTextChange, which notifies
 * IEmptyTextListeners when emptiness flips, and checkMandatory, which keeps this field's
 * membership in the IMandatoryList in step with the mandatory flag. When a panel is set, it
 * supplies the missing-button state, the find and show mandatory actions, and the context used for
 * key mapping.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.IVBaseInputFieldButton;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVPopupMenu;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VFocusRequester;
import com.cytelin.ui.util.VPopupControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import uk.co.datafit.system.factory2.StateManagerFactory;
import uk.co.datafit.system.iface2.IStateManager;

public class VBaseTextField extends JTextField implements ActionListener, IVBaseTextField {

    private boolean useActionSupport = false;
    /**
     * When true, pressing Delete first selects the whole text, so the accelerator match in
     * KeyMonitor then deletes all of it rather than one character.
     */
    private boolean useDeleteAsClear = false;

    private boolean mandatory = false;
    /**
     * Captured the first time mandatory is switched on. It is nested inside the mandatory bevel
     * and restored when mandatory is switched off.
     */
    private Border defaultBorder;

    protected IVPopupMenu enabledPopupMenu;
    protected IVPopupMenu disabledPopupMenu;
    private IMandatoryList mandatoryList;
    /**
     * Holds IEmptyTextListener objects. The Vector allows duplicates, so a listener added twice is
     * notified twice, and removeElement drops only one occurrence.
     */
    protected Vector emptyTextListeners = new Vector();
    /**
     * Last emptiness reported to listeners. It starts true to match a new empty field, so the
     * first non-empty text fires a change.
     */
    private boolean emptyText = true;
    /**
     * Undo point, recorded only by setText(text, true). Typing does not update it.
     */
    private String oldText = null;
    /**
     * Text replaced by the latest undo, which redo puts back. It stays null until the first undo.
     */
    private String newText = null;
    protected IVPanel panel = null;
    /**
     * Created once and reused, so removeNotify removes the same instances that addNotify added.
     */
    private MouseListener popupListener = new PopupListener();
    private FocusListener focusMonitor = new FocusMonitor();
    private KeyListener keyMonitor = new KeyMonitor();

    private Color mandatoryBorderColour = null;
    private Color disabledMandatoryBorderColour = null;

    /**
     * These items and separators are shown or hidden before each popup, depending on whether the
     * panel has a missing button.
     */
    protected JCheckBoxMenuItem disabledMissingMenuItem = null;
    protected JCheckBoxMenuItem enabledMissingMenuItem = null;
    protected JMenuItem disabledFindMandatoryMenuItem = null;
    protected JMenuItem enabledFindMandatoryMenuItem = null;
    protected JPopupMenu.Separator disabledSeparator = null;
    protected JPopupMenu.Separator enabledSeparator = null;

    public VBaseTextField() {
        super();
        setName("VBaseTextField");
    }

    /**
     * Inside an input-field-with-button container, the transfer is delegated to the companion
     * button's transferFocus, so traversal continues from the button's position instead of this
     * field's.
     */
    public void transferFocus() {
        if (getParent() instanceof IVBaseInputFieldButton)
            ((IVBaseInputFieldButton)getParent()).getButtonObject().transferFocus();
        else
            super.transferFocus();
    }

    /**
     * Listeners and menus are set up only after super.addNotify has attached the field, so the
     * context lookup in setUpPopups runs on a field that has a parent. Each call builds fresh
     * menus, replacing any earlier ones.
     */
    public void addNotify() {
        super.addNotify();
        addMouseListener(popupListener);
        addFocusListener(focusMonitor);
        addKeyListener(keyMonitor);
        setUpPopups();
    }

    public Component getComponent() {
        return this;
    }

    public JTextField getJTextField() {
        return this;
    }

    /**
     * A focused field that is being disabled hands focus on first. The border is then redrawn in
     * the disabled colour, and the mandatory list is rechecked, because isMandatoryValid treats
     * disabled fields as valid.
     */
    public void setEnabled(boolean enabled) {
        if (hasFocus() && !enabled)
            VFocusRequester.transferFocus(this);
        super.setEnabled(enabled);
        setMandatoryBorder();
        checkMandatory();
    }

    public void removeNotify() {
        // The listener instances and menu action listeners are removed before super.removeNotify,
        // mirroring the order used in addNotify.
        removeMouseListener(popupListener);
        removeFocusListener(focusMonitor);
        removeKeyListener(keyMonitor);
        unsetUpPopup();
        super.removeNotify();
    }

    public void addEmptyTextListener(IEmptyTextListener listener) {
        emptyTextListeners.addElement(listener);
        // The new listener is told the current emptiness immediately instead of waiting for the
        // next flip.
        listener.textStateChanged(isEmpty());
    }

    public void removeEmptyTextListener(IEmptyTextListener listener) {
        emptyTextListeners.removeElement(listener);
    }

    public void setText(String s) {
        setText(s, true);
    }

    /**
     * Undo and redo pass saveValue false so they do not overwrite the undo point. The value saved
     * is read back from the field, so setText(null, true) saves the field's actual text, which is
     * empty, rather than null.
     */
    public void setText(String text, boolean saveValue) {
        super.setText(text);
        checkTextChange();
        checkMandatory();
        if (saveValue)
            oldText = getText();
    }

    /**
     * Listeners fire only on a flip. For example, "" to "a" fires false, "a" to "ab" fires
     * nothing, and "ab" to "  " fires true, because whitespace-only text counts as empty.
     */
    protected void checkTextChange() {
        boolean emptyNewText = isEmpty();
        if (emptyNewText != emptyText) {
            emptyText = emptyNewText;
            Enumeration listeners = emptyTextListeners.elements();
            while (listeners.hasMoreElements()) {
                IEmptyTextListener listener = (IEmptyTextListener)listeners.nextElement();
                listener.textStateChanged(emptyText);
            }
        }
    }

    /**
     * Only JMenuItem children are detached, and JCheckBoxMenuItem counts as one. Separators are
     * skipped and the menus themselves are kept.
     */
    protected void unsetUpPopup() {
        Component comps[];
        if (disabledPopupMenu != null) {
            comps = disabledPopupMenu.getComponents();
            for (int i = 0; i < comps.length; i++)
                if (comps[i] instanceof JMenuItem)
                    ((JMenuItem)comps[i]).removeActionListener(this);
        }
        if (enabledPopupMenu != null) {
            comps = enabledPopupMenu.getComponents();
            for (int i = 0; i < comps.length; i++)
                if (comps[i] instanceof JMenuItem)
                    ((JMenuItem)comps[i]).removeActionListener(this);
        }
    }

    /**
     * The action commands set here are the strings menuEvent dispatches on. The accelerators of
     * the enabled menu double as keyboard shortcuts through KeyMonitor.keyPressed, which checks no
     * other menu.
     */
    protected void setUpPopups() {
        JMenuItem item;
        // setup disabled popup menu (used when the text field is disabled)
        disabledPopupMenu = new VPopupMenu(VContextFinder.findContext(this));
        disabledPopupMenu.setLabel("Popup Menu");
        disabledPopupMenu.setName("popupMenu");
        item = new JMenuItem("copy");
        item.addActionListener(this);
        item.setActionCommand("copy");
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        disabledPopupMenu.add(item);

        disabledSeparator = new JPopupMenu.Separator();
        disabledPopupMenu.add(disabledSeparator);

        disabledFindMandatoryMenuItem = new JMenuItem("findMandatory");
        disabledFindMandatoryMenuItem.addActionListener(this);
        disabledFindMandatoryMenuItem.setActionCommand("findMandatory");
        disabledPopupMenu.add(disabledFindMandatoryMenuItem);

        // The check state starts selected and is re-synced with the missing button's visibility in
        // maybeShowPopup before each display.
        disabledMissingMenuItem = new JCheckBoxMenuItem("showMandatoryButton", true);
        disabledMissingMenuItem.addActionListener(this);
        disabledMissingMenuItem.setActionCommand("showMandatoryButton");
        disabledPopupMenu.add(disabledMissingMenuItem);

        // setup enabled popup menu (used when the text field is enabled)
        enabledPopupMenu = new VPopupMenu(VContextFinder.findContext(this));
        enabledPopupMenu.setLabel("Popup Menu");
        enabledPopupMenu.setName("popupMenu");
        item = new JMenuItem("cut");
        item.addActionListener(this);
        item.setActionCommand("cut");
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
        enabledPopupMenu.add(item);
        item = new JMenuItem("copy");
        item.addActionListener(this);
        item.setActionCommand("copy");
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        enabledPopupMenu.add(item);
        item = new JMenuItem("paste");
        item.addActionListener(this);
        item.setActionCommand("paste");
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
        enabledPopupMenu.add(item);
        item = new JMenuItem("delete");
        item.addActionListener(this);
        item.setActionCommand("delete");
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        enabledPopupMenu.add(item);
        enabledPopupMenu.add(new JPopupMenu.Separator());
        item = new JMenuItem("undo");
        item.addActionListener(this);
        item.setActionCommand("undo");
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
        enabledPopupMenu.add(item);
        item = new JMenuItem("redo");
        item.addActionListener(this);
        item.setActionCommand("redo");
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK));
        enabledPopupMenu.add(item);
        enabledPopupMenu.add(new JPopupMenu.Separator());
        item = new JMenuItem("selectAll");
        item.addActionListener(this);
        item.setActionCommand("selectAll");
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        enabledPopupMenu.add(item);

        // Kept in a field so it can be hidden along with the mandatory items. The unnamed
        // separators above it stay visible.
        enabledSeparator = new JPopupMenu.Separator();
        enabledPopupMenu.add(enabledSeparator);

        enabledFindMandatoryMenuItem = new JMenuItem("findMandatory");
        enabledFindMandatoryMenuItem.addActionListener(this);
        enabledFindMandatoryMenuItem.setActionCommand("findMandatory");
        enabledPopupMenu.add(enabledFindMandatoryMenuItem);

        enabledMissingMenuItem = new JCheckBoxMenuItem("showMandatoryButton", true);
        enabledMissingMenuItem.addActionListener(this);
        enabledMissingMenuItem.setActionCommand("showMandatoryButton");
        enabledPopupMenu.add(enabledMissingMenuItem);
    }

    public boolean getUseActionSupport() {
        return useActionSupport;
    }

    public void setUseActionSupport(boolean useActionSupport) {
        this.useActionSupport = useActionSupport;
    }

    public void setMandatoryBorderColour(Color mandatoryBorderColour) {
        this.mandatoryBorderColour = mandatoryBorderColour;
        setMandatoryBorder();
    }

    public Color getMandatoryBorderColour() {
        return mandatoryBorderColour;
    }

    public void setDisabledMandatoryBorderColour(Color disabledMandatoryBorderColour) {
        this.disabledMandatoryBorderColour = disabledMandatoryBorderColour;
        setMandatoryBorder();
    }

    public Color getDisabledMandatoryBorderColour() {
        return disabledMandatoryBorderColour;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * defaultBorder is captured only while still null, so later toggles reuse the original border
     * instead of wrapping the bevel again. For example, off to on saves border B and sets bevel
     * around B, on to off restores B, and on to on leaves the border unchanged. The list check
     * runs on every call.
     */
    public void setMandatory(boolean flag) {
        boolean oldMandatory = mandatory;
        mandatory = flag;
        if (mandatory) {
            if (!oldMandatory) {
                if (defaultBorder == null)
                    defaultBorder = getBorder();
                setMandatoryBorder();
            }
        } else
            if (defaultBorder != null)
                setBorder(defaultBorder);
        checkMandatory();
    }

    /**
     * Does nothing for non-mandatory fields. The colour is picked by enabled state, and a null
     * colour falls back to BevelBorder's default raised colours. The colour setters and setEnabled
     * call this so the border follows them.
     */
    protected void setMandatoryBorder() {
        if (mandatory)
            if (isEnabled())
                if (mandatoryBorderColour != null)
                    setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED, mandatoryBorderColour, mandatoryBorderColour), defaultBorder));
                else
                    setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED), defaultBorder));
            else
                if (disabledMandatoryBorderColour != null)
                    setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED, disabledMandatoryBorderColour, disabledMandatoryBorderColour), defaultBorder));
                else
                    setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED), defaultBorder));
    }

    public void setPanel(IVPanel panel) {
        this.panel = panel;
    }

    /**
     * The modifiers must equal BUTTON3_MASK exactly, so a right click with Shift or Ctrl held does
     * not match. When VPopupControl.allowPopups is false, right clicks are swallowed and no menu
     * shows.
     */
    protected void maybeShowPopup(MouseEvent e) {
        if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
            if (!VPopupControl.allowPopups) {
                e.consume();
                return;
            }
            if (isEnabled()) {
                if (panel != null) {
                    // The mandatory items appear only if the panel has a component named
                    // "btnMissing". The check item mirrors that button's visibility, and the cast
                    // requires the component to implement IVButton.
                    IVButton missingButton = (IVButton)panel.getComponentByName("btnMissing");
                    if (missingButton != null) {
                        enabledMissingMenuItem.setVisible(true);
                        enabledFindMandatoryMenuItem.setVisible(true);
                        enabledSeparator.setVisible(true);
                        enabledMissingMenuItem.setSelected(missingButton.isVisible());
                    } else {
                        enabledMissingMenuItem.setVisible(false);
                        enabledFindMandatoryMenuItem.setVisible(false);
                        enabledSeparator.setVisible(false);
                    }
                } else {
                    enabledMissingMenuItem.setVisible(false);
                    enabledFindMandatoryMenuItem.setVisible(false);
                    enabledSeparator.setVisible(false);
                }
                enabledPopupMenu.show(this, e.getX(), e.getY());
            } else {
                if (panel != null) {
                    IVButton missingButton = (IVButton)panel.getComponentByName("btnMissing");
                    if (missingButton != null) {
                        disabledMissingMenuItem.setVisible(true);
                        disabledFindMandatoryMenuItem.setVisible(true);
                        disabledSeparator.setVisible(true);
                        disabledMissingMenuItem.setSelected(missingButton.isVisible());
                    } else {
                        disabledMissingMenuItem.setVisible(false);
                        disabledFindMandatoryMenuItem.setVisible(false);
                        disabledSeparator.setVisible(false);
                    }
                } else {
                    disabledMissingMenuItem.setVisible(false);
                    disabledFindMandatoryMenuItem.setVisible(false);
                    disabledSeparator.setVisible(false);
                }
                disabledPopupMenu.show(this, e.getX(), e.getY());
            }
            // Consumed after showing so no other handler acts on the same right click.
            e.consume();
        }
    }

    class PopupListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            maybeShowPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }
    }

    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        menuEvent(command);
    }

    /**
     * Commands that change text rerun the mandatory and emptiness checks. Unknown commands are
     * ignored.
     */
    protected void menuEvent(String command) {
        if(command.equals("cut")) {
            cut();
            checkMandatory();
            checkTextChange();
        }
        else if(command.equals("copy"))
            copy();
        else if(command.equals("paste")) {
            paste();
            checkMandatory();
            checkTextChange();
        }
        else if(command.equals("delete")) {
            // With no selection, replaceSelection("") changes nothing. The key path guards this
            // case separately.
            replaceSelection("");
            checkMandatory();
            checkTextChange();
        }
        else if(command.equals("undo")) {
            // Undo is one level. For example, after setText("abc") the user types "abcd", undo
            // stores "abcd" in newText and shows "abc", and redo shows "abcd" again. Before any
            // saved setText, oldText is null and undo clears the field.
            newText = getText();
            if (newText == null)
                newText = "";
            setText(oldText, false);
        }
        else if(command.equals("redo")) {
            if (newText != null)
                setText(newText, false);
        }
        else if(command.equals("selectAll"))
            selectAll();
        else if(command.equals("findMandatory")) {
            if (panel != null)
                panel.findMandatory();
        }
        else if(command.equals("showMandatoryButton")) {
            if (panel != null)
                panel.showMandatoryButton();
        }
    }

    public void setMandatoryList(IMandatoryList mandatoryList) {
        this.mandatoryList = mandatoryList;
        checkMandatory();
    }

    public IMandatoryList getMandatoryList() {
        return mandatoryList;
    }

    public boolean isTextValid() {
        return true;
    }

    /**
     * An empty field counts as valid only if it is disabled, invisible, or inside a disabled tab.
     */
    public boolean isMandatoryValid() {
        if (!isEmpty())
            return true;
        if ((!isEnabled()) || (!isVisible()))
            return true;

        // if the text field is on a disabled tab then return true
        Component child = this;
        Container parent = getParent();
        while (parent != null) {
            if (parent instanceof JTabbedPane) {
                JTabbedPane tabbedPane = (JTabbedPane)parent;
                int index = tabbedPane.indexOfComponent(child);
                if (!tabbedPane.isEnabledAt(index))
                    return true;
            }
            child = parent;
            parent = parent.getParent();
        }

        return false;
    }

    /**
     * Whitespace-only text counts as empty, so "   " returns true.
     */
    public boolean isEmpty() {
        if ((getText() == null) || (getText().trim().length() == 0))
            return true;
        else
            return false;
    }

    /**
     * Does nothing without a list. The contains checks prevent duplicate adds and removes that
     * would fail. The list is asked to re-evaluate on every call, because text or enabled changes
     * alter validity even when membership stays the same.
     */
    protected void checkMandatory() {
        if (mandatoryList != null) {
            if (mandatory) {
                if (!mandatoryList.contains(this))
                    mandatoryList.add(this);
            } else {
                if (mandatoryList.contains(this))
                    mandatoryList.remove(this);
            }
            mandatoryList.checkMandatoryList();
        }
    }

    public Object getValue() {
        return getText();
    }

    /**
     * Non-null values go through toString, so Integer 42 becomes "42". The value also becomes the
     * undo point through setText(String).
     */
    public void setValue(Object value) {
        if (value == null)
            setText(null);
        else
            setText(value.toString());
    }

    public void requestMandatoryFocus() {
        requestFocus();
    }

    public void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
    }

    public void setUseDeleteAsClear(boolean useDeleteAsClear) {
        this.useDeleteAsClear = useDeleteAsClear;
    }

    /**
     * Selecting all text on focus gain means the first typed key replaces the whole value.
     */
    public class FocusMonitor extends FocusAdapter {
        public void focusGained(FocusEvent evt) {
            selectAll();
        }

        public void focusLost(FocusEvent evt) {
            repaint();
        }
    }

    public class KeyMonitor extends KeyAdapter {
        /**
         * Typing bypasses setText, so each key release rechecks emptiness and mandatory state.
         */
        public void keyReleased(KeyEvent keyEvent) {
            checkMandatory();
            checkTextChange();
        }

        public void keyPressed(KeyEvent keyEvent) {
            if (panel != null) {
                IStateManager stateManager = StateManagerFactory.findStateManager(panel.getContext());
                // A key mapped by the state manager to the name "00" types two zeros in place of
                // its normal input, as typed keys do: over the selection, and not in a read-only
                // field.
                if ("00".equals(stateManager.keyEventName(keyEvent))) {
                    keyEvent.consume();
                    if (isEditable())
                        replaceSelection("00");
                    return;
                }
            }

            // Runs before the accelerator loop, so the Delete match below finds a non-empty
            // selection whenever the text is non-empty.
            if (useDeleteAsClear && (keyEvent.getKeyCode() == KeyEvent.VK_DELETE))
                selectAll();

            // Get the KeyStroke that the user pressed.
            KeyStroke thisKeyStroke = KeyStroke.getKeyStrokeForEvent(keyEvent);

            // Loop through the popup menu items, checking their KeyStroke (accelerator)
            // against the one passed in.
            Component[] comps = enabledPopupMenu.getComponents();
            // The first menu item whose accelerator equals this key stroke runs its command
            // through menuEvent. For example, Ctrl+Z leads to "undo" restoring oldText.
            for (int i = 0; i < comps.length; i++) {
                if (comps[i] instanceof JMenuItem) {
                    JMenuItem menuItem = (JMenuItem) comps[i];
                    KeyStroke keyStroke = ((JMenuItem) comps[i]).getAccelerator();
                    if (thisKeyStroke.equals(keyStroke)) {
                        if (menuItem.getActionCommand().equalsIgnoreCase("delete")) {
                            // Delete with no selection returns without consuming the event, so the
                            // field's default Delete handling removes the next character as usual.
                            if (getSelectionStart() == getSelectionEnd()) {
                                return;
                            }
                        }
                        menuEvent(menuItem.getActionCommand());
                        // Consuming the event keeps the field's own key binding for the same
                        // stroke, such as Ctrl+V, from acting a second time.
                        keyEvent.consume();
                        return;
                    }
                }
            }
        }
    }
}
