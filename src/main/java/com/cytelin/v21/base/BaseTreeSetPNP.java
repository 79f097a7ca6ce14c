package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVTreeComponent;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 ******************************************************************************
 * Sets a field which is set with a lookup to the tree control.
 ******************************************************************************
 */
public abstract class BaseTreeSetPNP extends BaseKeySetPNP
{
  private String  treeControlName = null;

  /**
   * Replace the field value with the new value in the data source and select
   * the matching node in the tree control.
   *
   * @param instanceComponent Context in which the dataSource is being used.
   * @param dataSource The dataSource to use to set the data object.
   * @param value The new data object to set in the dataSource.
   *
   * @return true if the data value was set in the data source, otherwise false
   *
   * @throws VException for all errors.
   */
  @Override
  protected boolean setValue( IInstanceComponent instanceComponent, IDataSource dataSource, IData value ) throws VException
  {
    // The data source is updated first, and its result is returned whatever happens with the tree
    // selection below.
    boolean success = super.setValue (instanceComponent, dataSource, value );
    if (getTreeControlName() != null)
    {
      // Uses the panel field set by the caller's doInteraction, so this must not run before a
      // panel has been stored.
      IVTreeComponent tree = (IVTreeComponent)panel.getComponentByName( getTreeControlName() );
      if (tree != null)
      {
        // The cast assumes the tree model's root is a DefaultMutableTreeNode.
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)tree.getModel().getRoot();
        Enumeration      enum1    = rootNode.breadthFirstEnumeration();
        boolean          found    = false;
        // Breadth-first search with an early stop, so the shallowest node whose data equals value
        // is the one selected.
        while (enum1.hasMoreElements() && !found)
        {
          Object testNode = enum1.nextElement();
          if (testNode instanceof IVNode)
          {
            // getNodeData() is called on every IVNode, so each node in the tree must hold non-null
            // data.
            if (((IVNode)testNode).getNodeData().equals( value ))
            {
              tree.setSelectionPath( new TreePath( ((IVNode)testNode).getPath()) );
              found = true;
            }
          }
        }
        if (!found)
        {
          debugManager.debug( 4, getName(), "Could not find node to select" );
        }
      }
      else
      {
        debugManager.debug( 4, getName(), "Tree control named '" + getTreeControlName() + "' cannot be found" );
      }
    }
    else
    {
      debugManager.debug( 4, getName(), "treeControlName has not been set" );
    }
    return(success);
  }

  /**
   * Returns the name of the tree control to retrieve the current node selection.
   *
   * @return name of the tree control to retrieve the current node selection.
   */
  public String getTreeControlName()
  {
    return treeControlName;
  }

  /**
   * Sets the name of the tree control to retrieve the current node selection.
   *
   * @param treeControlName - name of the tree control to retrieve the current node selection.
   */
  public void setTreeControlName( String treeControlName)
  {
    this.treeControlName = treeControlName;
  }
}
