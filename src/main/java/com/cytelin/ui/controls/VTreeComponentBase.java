/*
 * Wraps a VTree subclass in a panel, with a scroll pane in the centre and an Add and a Remove
 * button below, and forwards nearly every tree method to that inner tree so the panel can stand in
 * for the tree. Name and enabled state are pushed from the panel down to the tree and both
 * buttons, so renaming or disabling the panel renames or disables all three. Enabling is also
 * driven from outside. A data source edit can disable the component, and the panel's enabling
 * field group, set up through setPanel and setEnablingFields, toggles it through
 * EnablingEmptyTextListener. The inner ComponentTree drops repeated selection listeners, because
 * the same listener can reach it both directly and through the forwarding method.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTree;
import com.cytelin.ui.iface.IVTreeComponent;
import com.cytelin.ui.listeners.IDataSourceElementListener;
import com.cytelin.ui.listeners.IEmptyTextListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A VTree in a scroll pane with Add and Remove buttons below it. The tree
 * methods act on the inner tree, which takes the component's name, so its
 * events reach the panel as the component's ("tree.nodeSelected"). The
 * buttons are named after the component with "Add" and "Remove" appended
 * ("treeAdd.actionPerformed").
 * <p>
 * While disableOnDataSourceChange is set (the default), an edit of the
 * panel's data disables the component until it is enabled again, e.g. after
 * the record is posted or the edit cancelled.
 */
public class VTreeComponentBase extends JPanel implements IVTreeComponent, IDataSourceElementListener
{
    /**
     * The one tree that every forwarded method acts on; it is created with the panel and never
     * replaced, though its model can be.
     */
    private ComponentTree tree = new ComponentTree();
    /**
     * Plain VButtons labelled "Add" and "Remove". This class gives them names and enabled state
     * but attaches no actions, so callers reach them through getAddButton and getRemoveButton.
     */
    private VButton addButton = new VButton("Add");
    private VButton removeButton = new VButton("Remove");
    /**
     * Holds the two buttons and is hidden as a whole once both buttons are hidden; see
     * setAddButtonVisible.
     */
    private JPanel buttonPanel = new JPanel(new FlowLayout());
    /**
     * Read only by dataSourceElementChanged; changing it does not enable or disable anything by
     * itself.
     */
    private boolean disableOnDataSourceChange = true;

    // Related to the enabling field group.
    protected String                       enablingFieldNames           = null;
    /**
     * Stored and returned for the enabling field group; nothing in this class reads it otherwise.
     */
    protected boolean                      allEnablingFieldsRequired    = true;
    /**
     * One listener per component, handed out by getEnablingEmptyTextListener; each call it
     * receives sets the enabled state of the whole component.
     */
    protected IEmptyTextListener           enablingEmptyTextListener    = new EnablingEmptyTextListener();
    /**
     * Filled in through setEnablingFieldGroup; this class only stores and returns it.
     */
    private   IEnablingFieldGroup          enablingFieldGroup           = null;
    /**
     * Null until setPanel is called; while it is null, setEnablingFields only stores the names.
     */
    protected IVPanel                      panel;

    public VTreeComponentBase()
    {
        super(new BorderLayout());
        // Gives the tree a model whose root is a DefaultMutableTreeNode, the case setRootText can
        // rename. A model set later through setModel may not have such a root.
        tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Root")));
        buttonPanel.add(addButton);
        buttonPanel.add(removeButton);
        // The tree goes into a scroll pane in the centre, so it takes the space left over after
        // the button row in the south.
        add(new JScrollPane(tree), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    //------------------------------------------------------------------------
    // Base overrides
    //------------------------------------------------------------------------

    /**
     * Names the inner tree the same, and the buttons name + "Add" and
     * name + "Remove".
     */
    public void setName(String name)
    {
        // The inner tree gets exactly the same name, so events it raises look to listeners as if
        // they came from this component.
        super.setName(name);
        tree.setName(name);
        // A null name clears the button names instead of making "nullAdd". For "tree" the buttons
        // become "treeAdd" and "treeRemove".
        addButton.setName(name == null ? null : name + "Add");
        removeButton.setName(name == null ? null : name + "Remove");
    }

    /**
     * Enables or disables the tree and both buttons with the component.
     */
    public void setEnabled(boolean enabled)
    {
        // Every caller goes through this override, including dataSourceElementChanged and the
        // enabling listener, so all three children follow the panel's state.
        super.setEnabled(enabled);
        tree.setEnabled(enabled);
        addButton.setEnabled(enabled);
        removeButton.setEnabled(enabled);
    }

    /** The focus goes to the inner tree. */
    public void requestFocus()
    {
        tree.requestFocus();
    }

    //------------------------------------------------------------------------
    // IVTreeComponent methods
    //------------------------------------------------------------------------

    public Component getComponent()
    {
        // Returns the panel, not the inner tree, so whoever places the component lays out the
        // scroll pane and the buttons too.
        return this;
    }

    /**
     * Sets the text of the root node, when it is a DefaultMutableTreeNode.
     */
    public void setRootText(String text)
    {
        // Works on the current model, which setModel may have replaced.
        Object root = tree.getModel().getRoot();
        if (root instanceof DefaultMutableTreeNode)
        {
            ((DefaultMutableTreeNode)root).setUserObject(text);
            // Only a DefaultTreeModel is told through nodeChanged. With any other model the user
            // object still changes, but no change event is sent from here.
            if (tree.getModel() instanceof DefaultTreeModel)
                ((DefaultTreeModel)tree.getModel()).nodeChanged((DefaultMutableTreeNode)root);
        }
    }

    public void setAddButtonVisible(boolean b)
    {
        addButton.setVisible(b);
        // The row is shown while at least one button is visible and made invisible when both are
        // hidden; BorderLayout gives no space to an invisible south component.
        buttonPanel.setVisible(addButton.isVisible() || removeButton.isVisible());
    }

    public boolean isAddButtonVisible()
    {
        return addButton.isVisible();
    }

    public IVButton getAddButton()
    {
        return addButton;
    }

    public void setRemoveButtonVisible(boolean b)
    {
        removeButton.setVisible(b);
        // Same rule as setAddButtonVisible. For example, hiding Add and then Remove makes the row
        // invisible, and showing either one again brings it back.
        buttonPanel.setVisible(addButton.isVisible() || removeButton.isVisible());
    }

    public boolean isRemoveButtonVisible()
    {
        return removeButton.isVisible();
    }

    public IVButton getRemoveButton()
    {
        return removeButton;
    }

    public void setDisableOnDataSourceChange(boolean disable)
    {
        // Affects only later data source edits; a component that is already disabled stays
        // disabled until setEnabled(true) is called.
        disableOnDataSourceChange = disable;
    }

    public boolean getDisableOnDataSourceChange()
    {
        return disableOnDataSourceChange;
    }

    /**
     * Returns the inner tree itself. Calls made on it bypass this class, so for example setEnabled
     * on the tree leaves the buttons as they are.
     */
    public IVTree getTree()
    {
        return tree;
    }

    //------------------------------------------------------------------------
    // IDataSourceElementListener methods
    //------------------------------------------------------------------------

    /**
     * An edit of the panel's data disables the component, if so set.
     */
    public void dataSourceElementChanged()
    {
        // Disables through the setEnabled override, so the tree and both buttons are disabled too;
        // nothing in this method turns them back on.
        if (disableOnDataSourceChange)
            setEnabled(false);
    }

    //------------------------------------------------------------------------
    // IVTree methods
    //------------------------------------------------------------------------

    public void setPasteServiceName(String pasteServiceName)
    {
        // The paste service name is kept only on the inner tree; the panel holds no copy.
        tree.setPasteServiceName(pasteServiceName);
    }

    public String getPasteServiceName()
    {
        return tree.getPasteServiceName();
    }

    //------------------------------------------------------------------------
    // IJTree methods, passed to the inner tree
    //------------------------------------------------------------------------

    public void setUI(TreeUI ui) { tree.setUI(ui); }
    /**
     * Each method from here through the scrollable methods forwards to the inner tree unchanged;
     * selection, expansion and model state exist only there.
     */
    public TreeCellRenderer getCellRenderer() { return tree.getCellRenderer(); }
    public void setCellRenderer(TreeCellRenderer tcr) { tree.setCellRenderer(tcr); }
    public void setEditable(boolean flag) { tree.setEditable(flag); }
    public boolean isEditable() { return tree.isEditable(); }
    public void setCellEditor(TreeCellEditor tce) { tree.setCellEditor(tce); }
    public TreeCellEditor getCellEditor() { return tree.getCellEditor(); }
    public TreeModel getModel() { return tree.getModel(); }
    public void setModel(TreeModel newModel) { tree.setModel(newModel); }
    public boolean isRootVisible() { return tree.isRootVisible(); }
    public void setRootVisible(boolean rootVisible) { tree.setRootVisible(rootVisible); }
    public void setShowsRootHandles(boolean newValue) { tree.setShowsRootHandles(newValue); }
    public boolean getShowsRootHandles() { return tree.getShowsRootHandles(); }
    public void setRowHeight(int rowHeight) { tree.setRowHeight(rowHeight); }
    public int getRowHeight() { return tree.getRowHeight(); }
    public boolean isFixedRowHeight() { return tree.isFixedRowHeight(); }
    public void setLargeModel(boolean newValue) { tree.setLargeModel(newValue); }
    public boolean isLargeModel() { return tree.isLargeModel(); }
    public void setInvokesStopCellEditing(boolean newValue) { tree.setInvokesStopCellEditing(newValue); }
    public boolean getInvokesStopCellEditing() { return tree.getInvokesStopCellEditing(); }
    public void setScrollsOnExpand(boolean newValue) { tree.setScrollsOnExpand(newValue); }
    public boolean getScrollsOnExpand() { return tree.getScrollsOnExpand(); }
    public void setToggleClickCount(int clickCount) { tree.setToggleClickCount(clickCount); }
    public int getToggleClickCount() { return tree.getToggleClickCount(); }
    public void setExpandsSelectedPaths(boolean newValue) { tree.setExpandsSelectedPaths(newValue); }
    public boolean getExpandsSelectedPaths() { return tree.getExpandsSelectedPaths(); }
    public boolean isPathEditable(TreePath path) { return tree.isPathEditable(path); }
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) { return tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus); }
    public int getRowCount() { return tree.getRowCount(); }
    public void setSelectionPath(TreePath path) { tree.setSelectionPath(path); }
    public void setSelectionPaths(TreePath[] paths) { tree.setSelectionPaths(paths); }
    public void setLeadSelectionPath(TreePath newPath) { tree.setLeadSelectionPath(newPath); }
    public void setAnchorSelectionPath(TreePath newPath) { tree.setAnchorSelectionPath(newPath); }
    public void setSelectionRow(int row) { tree.setSelectionRow(row); }
    public void setSelectionRows(int[] rows) { tree.setSelectionRows(rows); }
    public void addSelectionPath(TreePath path) { tree.addSelectionPath(path); }
    public void addSelectionPaths(TreePath[] paths) { tree.addSelectionPaths(paths); }
    public void addSelectionRow(int row) { tree.addSelectionRow(row); }
    public void addSelectionRows(int[] rows) { tree.addSelectionRows(rows); }
    public Object getLastSelectedPathComponent() { return tree.getLastSelectedPathComponent(); }
    public TreePath getLeadSelectionPath() { return tree.getLeadSelectionPath(); }
    public TreePath getAnchorSelectionPath() { return tree.getAnchorSelectionPath(); }
    public TreePath getSelectionPath() { return tree.getSelectionPath(); }
    public TreePath[] getSelectionPaths() { return tree.getSelectionPaths(); }
    public int[] getSelectionRows() { return tree.getSelectionRows(); }
    public int getSelectionCount() { return tree.getSelectionCount(); }
    public int getMinSelectionRow() { return tree.getMinSelectionRow(); }
    public int getMaxSelectionRow() { return tree.getMaxSelectionRow(); }
    public int getLeadSelectionRow() { return tree.getLeadSelectionRow(); }
    public boolean isPathSelected(TreePath path) { return tree.isPathSelected(path); }
    public boolean isRowSelected(int row) { return tree.isRowSelected(row); }
    public Enumeration getExpandedDescendants(TreePath parent) { return tree.getExpandedDescendants(parent); }
    public boolean hasBeenExpanded(TreePath path) { return tree.hasBeenExpanded(path); }
    public boolean isExpanded(TreePath path) { return tree.isExpanded(path); }
    public boolean isExpanded(int row) { return tree.isExpanded(row); }
    public boolean isCollapsed(TreePath path) { return tree.isCollapsed(path); }
    public boolean isCollapsed(int row) { return tree.isCollapsed(row); }
    public void makeVisible(TreePath path) { tree.makeVisible(path); }
    public boolean isVisible(TreePath path) { return tree.isVisible(path); }
    public Rectangle getPathBounds(TreePath path) { return tree.getPathBounds(path); }
    public Rectangle getRowBounds(int row) { return tree.getRowBounds(row); }
    public void scrollPathToVisible(TreePath path) { tree.scrollPathToVisible(path); }
    public void scrollRowToVisible(int row) { tree.scrollRowToVisible(row); }
    public TreePath getPathForRow(int row) { return tree.getPathForRow(row); }
    public int getRowForPath(TreePath path) { return tree.getRowForPath(path); }
    public void expandPath(TreePath path) { tree.expandPath(path); }
    public void expandRow(int row) { tree.expandRow(row); }
    public void collapsePath(TreePath path) { tree.collapsePath(path); }
    public void collapseRow(int row) { tree.collapseRow(row); }
    public TreePath getPathForLocation(int x, int y) { return tree.getPathForLocation(x, y); }
    public int getRowForLocation(int x, int y) { return tree.getRowForLocation(x, y); }
    public TreePath getClosestPathForLocation(int x, int y) { return tree.getClosestPathForLocation(x, y); }
    public int getClosestRowForLocation(int x, int y) { return tree.getClosestRowForLocation(x, y); }
    public boolean isEditing() { return tree.isEditing(); }
    public boolean stopEditing() { return tree.stopEditing(); }
    public void cancelEditing() { tree.cancelEditing(); }
    public void startEditingAtPath(TreePath path) { tree.startEditingAtPath(path); }
    public TreePath getEditingPath() { return tree.getEditingPath(); }
    public void setSelectionModel(TreeSelectionModel selectionModel) { tree.setSelectionModel(selectionModel); }
    public TreeSelectionModel getSelectionModel() { return tree.getSelectionModel(); }
    public void setSelectionInterval(int index0, int index1) { tree.setSelectionInterval(index0, index1); }
    public void addSelectionInterval(int index0, int index1) { tree.addSelectionInterval(index0, index1); }
    public void removeSelectionInterval(int index0, int index1) { tree.removeSelectionInterval(index0, index1); }
    public void removeSelectionPath(TreePath path) { tree.removeSelectionPath(path); }
    public void removeSelectionPaths(TreePath[] paths) { tree.removeSelectionPaths(paths); }
    public void removeSelectionRow(int row) { tree.removeSelectionRow(row); }
    public void removeSelectionRows(int[] rows) { tree.removeSelectionRows(rows); }
    public void clearSelection() { tree.clearSelection(); }
    public boolean isSelectionEmpty() { return tree.isSelectionEmpty(); }
    public void addTreeExpansionListener(TreeExpansionListener tel) { tree.addTreeExpansionListener(tel); }
    public void removeTreeExpansionListener(TreeExpansionListener tel) { tree.removeTreeExpansionListener(tel); }
    public void addTreeWillExpandListener(TreeWillExpandListener tel) { tree.addTreeWillExpandListener(tel); }
    public void removeTreeWillExpandListener(TreeWillExpandListener tel) { tree.removeTreeWillExpandListener(tel); }
    public void fireTreeExpanded(TreePath path) { tree.fireTreeExpanded(path); }
    public void fireTreeCollapsed(TreePath path) { tree.fireTreeCollapsed(path); }
    /**
     * An ExpandVetoException raised by the tree's will-expand listeners passes straight through to
     * the caller.
     */
    public void fireTreeWillExpand(TreePath path) throws ExpandVetoException { tree.fireTreeWillExpand(path); }
    public void fireTreeWillCollapse(TreePath path) throws ExpandVetoException { tree.fireTreeWillCollapse(path); }
    /**
     * Goes to ComponentTree's override, so a listener that is already registered, whether directly
     * or through this method, is not added a second time.
     */
    public void addTreeSelectionListener(TreeSelectionListener tsl) { tree.addTreeSelectionListener(tsl); }
    public void removeTreeSelectionListener(TreeSelectionListener tsl) { tree.removeTreeSelectionListener(tsl); }
    public void treeDidChange() { tree.treeDidChange(); }
    public void setVisibleRowCount(int newCount) { tree.setVisibleRowCount(newCount); }
    public int getVisibleRowCount() { return tree.getVisibleRowCount(); }
    /**
     * These report the inner tree's scrolling sizes, not the panel's; the tree already sits inside
     * its own scroll pane in this panel.
     */
    public Dimension getPreferredScrollableViewportSize() { return tree.getPreferredScrollableViewportSize(); }
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) { return tree.getScrollableUnitIncrement(visibleRect, orientation, direction); }
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) { return tree.getScrollableBlockIncrement(visibleRect, orientation, direction); }
    public boolean getScrollableTracksViewportWidth() { return tree.getScrollableTracksViewportWidth(); }
    public boolean getScrollableTracksViewportHeight() { return tree.getScrollableTracksViewportHeight(); }

    //------------------------------------------------------------------------
    // IHasEnablingFieldGroup methods
    //------------------------------------------------------------------------

    /**
     * Sets the enablingfields as a comma-separated list of the names of the fields
     */
    public void setEnablingFields(String anEnablingFieldNames)
    {
        // The order matters: unsetup runs while the field holds the names the current group was
        // built from, and setup runs after the new names are stored.
        if (panel != null)
            panel.unsetupEnablingFieldGroup(this);
        this.enablingFieldNames = anEnablingFieldNames;
        if (panel != null)
            panel.setupEnablingFieldGroup(this);
    }

    public String getEnablingFields()
    {
        return enablingFieldNames;
    }

    public IEmptyTextListener getEnablingEmptyTextListener()
    {
        return enablingEmptyTextListener;
    }

    /**
     * Sets the IVPanel in which this object resides
     */
    public void setPanel(IVPanel panel)
    {
        // Only stores the panel and sets nothing up. The panel is told about enabling fields only
        // if setEnablingFields runs after this.
        this.panel = panel;
    }

    public void setEnablingFieldGroup(IEnablingFieldGroup anEnablingFieldGroup)
    {
        // Stored as given and returned by getEnablingFieldGroup; this class calls nothing on it.
        enablingFieldGroup = anEnablingFieldGroup;
    }

    public IEnablingFieldGroup getEnablingFieldGroup()
    {
        return enablingFieldGroup;
    }

    public void setAllEnablingFieldsRequired(boolean anAllEnablingFieldsRequired)
    {
        this.allEnablingFieldsRequired = anAllEnablingFieldsRequired;
    }

    public boolean getAllEnablingFieldsRequired()
    {
        return allEnablingFieldsRequired;
    }

    /**
     * An empty text listener which listens to changes to the enabling textfield which might influence
     * the enabling of the component
     */
    public class EnablingEmptyTextListener implements IEmptyTextListener
    {
        public void textStateChanged(boolean emptyState)
        {
            // An empty enabling field disables the component and a filled one enables it. This
            // goes through setEnabled, so the tree and buttons follow, and it can undo a disable
            // made by dataSourceElementChanged.
            setEnabled(!emptyState);
        }
    }

    /**
     * The inner tree. The panel registers itself as a selection listener on
     * both the component (which passes it here) and the tree, so a listener
     * already registered is not added again.
     */
    public static class ComponentTree extends VTree
    {
        public void addTreeSelectionListener(TreeSelectionListener tsl)
        {
            // Compares the new listener with equals against the listeners already registered, so
            // adding the same one twice keeps a single entry, and removing it once leaves none.
            if (!Arrays.asList(getTreeSelectionListeners()).contains(tsl))
                super.addTreeSelectionListener(tsl);
        }
    }
}
