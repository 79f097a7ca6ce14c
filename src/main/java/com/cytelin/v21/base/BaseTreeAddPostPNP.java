package com.cytelin.v21.base;

import com.cytelin.ui.controls.VNode;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVTreeComponent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * BaseTreeAddPostPNP is a class derived from BaseTreePostPNP which is invoked by a 
 * 'Post' button on a panel which is used to enter a record following an add operation. 
 * If the save was succesful, the new record is appended to the currently selected node.
 */  
public abstract class BaseTreeAddPostPNP extends BaseTreePostPNP
{
  /**
   * Posts a record and, if successful, appends it to the tree.
   * 
   * @param	entity	the entity to be posted
   * @param	ctxt         an instance component context
   * @return	The result of the post:
   *    -              true if it was succesful 
   *    -              false otherwise
   * @throws	VException	if a system level exception occurs
   */  
  @Override
  protected boolean post(IData entity, IInstanceComponent ctxt) throws VException
  {
    // call post method of parent class
    boolean res = super.post(entity, ctxt);
    // The tree is touched only after a successful post, and the result of the post is returned
    // unchanged whatever happens to the tree.
    if (res)
    {
      // append new data to tree if post was succesful
      if (getTreeControlName() != null)
      {
        IVTreeComponent tree = (IVTreeComponent)panel.getComponentByName(getTreeControlName());
        if (tree != null)
        {
          // append data to tree
          addNode(entity, tree);
        }
        else
        {
          // print debug message for tree control not found
          debugManager.debug(4, getName(), "Tree control named '" + 
            getTreeControlName() + "' cannot be found");
        }
      }
      else
      {
        // print debug message for treeControlName not being set
        debugManager.debug(4, getName(), "treeControlName has not been set");
      }     
    }
    return res;
  }

  /**
   * Gets the string representation of the node. Must be implemented by each derived class.
   * 
   * @param	nodeData	the data for the node
   * @return	the string representation of the node for the interface
   */  
  abstract protected String getNodeString(IData nodeData);
  
  /**
   * Adds a new node to the selected node.
   * 
   * @param	newData	the data to be added to the tree
   * @param	tree	      the tree
   */  
  protected void addNode(IData newData, IVTreeComponent tree)
  {
    // add new node to tree
    IVNode newNode = new VNode(getNodeString(newData), newData);
    // The new node goes under the currently selected node, and that node must be a
    // DefaultMutableTreeNode; with no selection it goes under the root.
    DefaultMutableTreeNode selected = (tree.getSelectionPath() == null) ? (DefaultMutableTreeNode)tree.getModel().getRoot()
      : (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
    ((DefaultTreeModel)tree.getModel()).insertNodeInto(newNode, selected, selected.getChildCount());
    tree.setEnabled(true);
    // Selecting the path of the new node makes it the current node, so a later add goes beneath
    // it.
    tree.setSelectionPath(new TreePath(newNode.getPath()));
  }    
}
