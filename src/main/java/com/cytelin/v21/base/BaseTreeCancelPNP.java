package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IVTreeComponent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * BaseTreeCancelPNP is a class derived from BaseCancelPNP which can be
 * invoked by a 'Cancel' button. It is used when there is a tree control in the panel.
 */
public class BaseTreeCancelPNP extends BaseCancelPNP
{
  // name of tree control
  private String treeControlName = null;

  /**
   * Applies the parent handling of the component in which the details of the item
   * are entered, and enables the tree control.
   * @param	fld the component 
   */
  @Override
  protected void enableDataField(IDataField fld)
  {
    // enable components
    super.enableDataField(fld);
    // The super call runs first, so the fields are handled even when the tree setting is missing
    // and only a debug message results.
    if (getTreeControlName() != null)
    {
      IVTreeComponent tree = (IVTreeComponent)panel.getComponentByName(getTreeControlName());
      if (tree != null)
      {
        tree.setEnabled(true);
      }
      else
      {
        debugManager.debug(4, getName(), "Tree control named '" + 
          getTreeControlName() + "' cannot be found");
      }
    }
    else
    {
      debugManager.debug(4, getName(), "treeControlName has not been set");
    }
  }

  /**
   * Resets the form and selects the root node of the tree.
   */
  @Override
  protected void reset()
  {
    // The parent reset runs before the root is selected, so the tree ends up pointing at the root
    // after the form is cleared.
    super.reset();

    // reset the tree component to have the root node as the selection path
    if (getTreeControlName() != null)
    {
      IVTreeComponent tree = (IVTreeComponent)panel.getComponentByName(getTreeControlName());
      if (tree != null)
      {
        // The root must be a DefaultMutableTreeNode, because getPath is used to build the
        // selection path.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
        tree.setSelectionPath(new TreePath(root.getPath()));
      }
      else
      {
        debugManager.debug(4, getName(), "Tree control named '" + 
          getTreeControlName() + "' cannot be found");
      }    
    } 
    else
    {
      debugManager.debug(4, getName(), "treeControlName has not been set");
    }
  }

  /**
   * Gets the treeControlName.
   *
   * @return Returns a String
   */
  public String getTreeControlName()
  {
    return treeControlName;
  }

  /**
   * Sets the treeControlName.
   *
   * @param treeControlName The treeControlName to set
   */
  public void setTreeControlName(String treeControlName)
  {
    this.treeControlName = treeControlName;
  }



}
