package com.cytelin.ui.iface;

import java.awt.Component;

/**
 * Layer 2 interface to the VTreeComponent implementation.
 * It is the base Tree to be used by all tree components.
 *
 */
public interface IVTreeComponent extends IVTree, IHasEnablingFieldGroup
{
    /**
     * A tree with add and remove buttons, each of whose visibility can be set.
     */
    Component getComponent();
    void setRootText(String text);
    void setAddButtonVisible(boolean b);
    boolean isAddButtonVisible();
    IVButton getAddButton();
    void setRemoveButtonVisible(boolean b);
    boolean isRemoveButtonVisible();
    IVButton getRemoveButton();
    /**
     * Controls whether the component is disabled when its data source changes.
     */
    void setDisableOnDataSourceChange(boolean disable);
    boolean getDisableOnDataSourceChange();

    /**
     * Returns the inner tree, separate from the whole component.
     */
    IVTree getTree();
}
