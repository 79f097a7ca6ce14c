package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeComponent;

import javax.swing.tree.TreeNode;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 ******************************************************************************
 * Sets the panel's data object from the node selected in a tree control.
 ******************************************************************************
 */
public class BaseTreeSelectPNP extends BasePNP
{
  /**
   * Both names must be set before doInteraction does anything; while either is null it logs and
   * returns 0.
   */
  private String  controlName = null;
  private String  treeControlName = null;
  private String  deleteButtonName = "btnDelete";
  private boolean disableDataField = true;
  private boolean enableDeleteButton = true;
  
  protected IDebugManager debugManager;
  /**
   * Set on every call that carries an IVInput, so after such a call it holds the panel from the
   * most recent input; subclasses such as BaseTreeSetPNP read it from setValue.
   */
  protected IVPanel       panel = null;

  /**
   * Main logic for Post Navigation Processing
   *
   * @param data      The data for the Post Navigation Processing.
   * @param userState Transaction object from the Forward/Backward event.
   * @return 1 if a new value was taken from the selected node, otherwise 0.
   * @throws VException for all errors.
   */
  public int doInteraction( IInput data, ITransaction userState ) throws VException
  {
    if (data instanceof IVInput)
    {
      panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        // Looked up before any debug call below, so every later branch can log through it.
        debugManager = DebugManagerFactory.findDebugManager( panel.getContext() );
        if (getControlName() == null)
        {
          debugManager.debug( 4, getName(), "controlName has not been set" );
          return 0;
        }
        if (getTreeControlName() == null)
        {
          debugManager.debug( 4, getName(), "treeControlName has not been set" );
          return 0;
        }
        // Fetched before the tree lookup because the selected node's data is compared with the
        // current data object.
        IDataSource       dataSource = panel.getDataSource();
        IVTreeComponent tree = (IVTreeComponent)panel.getComponentByName( getTreeControlName() );
        if (tree != null)
        {
          // A null selection, or a node that is not an IVNode, fails the instanceof test and falls
          // through to return 0.
          TreeNode selectedNode = (TreeNode)tree.getLastSelectedPathComponent();
          if ( selectedNode instanceof IVNode )
          {
            IData dataValue = ((IVNode)selectedNode).getNodeData();
            // Reselecting the node that already holds the data object is treated as no change, and
            // 0 is returned.
            if (dataValue != null && !dataValue.equals( dataSource.getDataObject() ))
            {
              // The field and button updates run only when setValue reports success, but 1 is
              // returned either way.
              if (setValue( panel.getContext(), dataSource, dataValue ))
              {
                if (disableDataField)
                {
                  IDataField field = (IDataField)panel.getComponentByName( getControlName() );
                  if (field != null)
                  {
                    // Disabling the field comes before the delete button is enabled; a missing
                    // field returns 0 here, so the button is left unchanged.
                    disableDataField( field );
                  }
                  else
                  {
                    debugManager.debug( 4, getName(), "Control named '" + getControlName() + "' cannot be found" );
                    // The data object has already been replaced by this point, so a 0 here does
                    // not mean nothing changed.
                    return 0;
                  }
                }

                if (enableDeleteButton)
                {
                  // A missing button is not fatal; enableDeleteButton logs it and 1 is still
                  // returned.
                  IVButton deleteBtn = (IVButton)panel.getComponentByName( getDeleteButtonName() );
                  enableDeleteButton( deleteBtn );
                }
              }
              return 1;
            }
          }
        }
        else
        {
          debugManager.debug( 4, getName(), "Tree control named " + getTreeControlName() + " could not be found" );
          return 0;
        }
      }
      else
      {
        System.out.println("ERROR: No panel in input data");
      }
    }
    else
    {
      System.out.println("ERROR: Data is not of type IVInput");
    }
    return 0;
  }


  /**
   * Returns name of the field control.
   *
   * @return Name of the field to be updated with the key set on the panel.
   */
  public String getControlName()
  {
    return(controlName);
  }

 /**
  * Sets name of the field control.
  *
  * @param newControlName - Name of the field to be updated with the key set on the panel.
  */
  public void setControlName( String newControlName)
  {
    controlName = newControlName;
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

  /**
   * Returns the name of the delete button to enable once a tree item is selected.
   *
   * @return the name of the delete button to enable once a tree item is selected.
   */
  public String getDeleteButtonName()
  {
    return deleteButtonName;
  }

  /**
   * Sets the name of the delete button to enable once a tree item is selected.
   *
   * @param deleteButtonName - the name of the delete button to enable once a tree item is selected.
   */
  public void setDeleteButtonName( String deleteButtonName)
  {
    this.deleteButtonName = deleteButtonName;
  }

  /**
   * Replace the field value with the new value in the data source.
   *
   * @param instanceComponent Context in which the dataSource is being used.
   * @param dataSource The dataSource to use to set the data object.
   * @param value The new data object to set in the dataSource.
   *
   * @return true if the data value was set in the data source, otherwise false
   *
   * @throws VException for all errors.
   */
  protected boolean setValue( IInstanceComponent instanceComponent, IDataSource dataSource, IData value) throws VException
  {
    // Always reports success; overrides may return false to skip the field and button updates in
    // doInteraction.
    dataSource.setDataObject( value );
    return true;
  }

  /**
   * Sets flag indicating whether data field should be disabled after a tree node has been selected.
   *
   * @param disableDataField - flag indicating whether data field should be disabled after a tree node has been selected.
   */
  public void setDisableDataField( boolean disableDataField)
  {
    this.disableDataField = disableDataField;
  }

  /**
   * Gets the flag indicating whether data field should be disabled after a tree node has been selected.
   *
   * @return the flag indicating whether data field should be disabled after a tree node has been selected.
   */
  public boolean getDisableDataField()
  {
    return disableDataField;
  }

  /**
   * Set flag indicating whether delete button should be enabled after a tree node has been selected..
   *
   * @param enableDeleteButton - flag indicating whether delete button should be enabled after a tree node has been selected..
   */
  public void setEnableDeleteButton( boolean enableDeleteButton)
  {
    this.enableDeleteButton = enableDeleteButton;
  }

  /**
   * Get the flag indicating whether delete button should be enabled after a tree node has been selected..
   *
   * @return the flag indicating whether delete button should be enabled after a tree node has been selected..
   */
  public boolean getEnableDeleteButton()
  {
    return enableDeleteButton;
  }

  /**
   * Disables the supplied field on the form.
   *
   * @param field The field to be disabled
   */
  protected void disableDataField( IDataField field)
  {
    if (field != null)
    {
      field.setEnabled( false );
    }
  }

  /**
   * Enables the supplied delete button on the form.
   *
   * @param deleteBtn The delete button to be enabled
   */
  protected void enableDeleteButton( IVButton deleteBtn)
  {
    if (deleteBtn != null)
    {
      deleteBtn.setEnabled( true );
    }
    else
    {
      // The new Exception is used only to capture a stack trace for the log entry.
      log.logError( getName() + " Delete button cannot be found", new Exception());
    }
  }
}
