package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeComponent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * BaseTreeClearPNP is a class derived from BasePNP which is invoked by an
 * event. The event clears a tree control and collapses it.
 */

public class BaseTreeClearPNP extends BasePNP
{
  // name of tree control 
  private String treeControlName = null;


  /**
   * Clears the tree control.
   *
   * @param	data		an IInput object
   * @param	trans		a transaction object
   * @return	    The status - always 0
   */
  public int doInteraction(IInput data, ITransaction trans) throws VException
  {
    // Every path ends in status 0, including a successful clear, so callers cannot use the status
    // to tell success from failure.
    if (data instanceof IVInput)
    {
      // get panel
      IVPanel panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        // get debug manager from factory
        IDebugManager dm = DebugManagerFactory.findDebugManager(panel.getContext());

        // check if bean property has been set
        if (getTreeControlName() == null)
        {
          String nm = getName();
          dm.debug(4, nm, "treeControlName has not been set");
          return 0;
        }
        else
        {
          // get tree control from panel
          IVTreeComponent tree = (IVTreeComponent)panel.getComponentByName(getTreeControlName());
          if (tree != null)
          {
            // get the root node from the tree and clear the tree
            DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
            // The root is selected before collapsing and removing children, so the selection never
            // points at a removed node.
            tree.setSelectionPath(new TreePath(root.getPath()));
            tree.collapsePath(new TreePath(root.getPath()));
            // removeAllChildren works directly on the node without a model event, so the model is
            // reloaded afterwards to show the change.
            root.removeAllChildren();
            if (tree.getModel() instanceof DefaultTreeModel)
            {
              ((DefaultTreeModel)tree.getModel()).reload(root);
            }
          } 
          else
          {
            String nm = getName();
            dm.debug(4, nm, "Tree control named " + getTreeControlName() + " could not be found");
          } 
        }
      }
    }
    return 0;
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
