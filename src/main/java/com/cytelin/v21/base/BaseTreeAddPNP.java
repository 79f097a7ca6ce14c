package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeComponent;
import com.cytelin.ui.iface.IValidatable;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;

import javax.swing.tree.MutableTreeNode;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * BaseTreeAddPNP is a class derived from BasePNP which is invoked by an
 * 'Add' button placed next to a tree control, and adds a new business object
 * to the currently selected node.
 */
public abstract class BaseTreeAddPNP extends BasePNP
{
  // name of control in which the details of the new entity will be entered
  private String controlName = null;

  // name of tree control which will have the new node added
  private String treeControlName = null;

  // name of business object
  private String businessObjectName = null;

  // debug manager
  protected IDebugManager debugManager;

  // panel
  protected IVPanel panel = null;

  /**
   * Creates a new entity and adds it to the structure.
   *
   * @param	data		an IInput object
   * @param	trans		a transaction object
   * @return	    The status -      1 for success
   * @throws	VException	if a system level exception occurs
   */
  public int doInteraction(IInput data, ITransaction trans) throws VException
  {
    // Any input that is not an IVInput is printed to standard output and ends in status 0.
    if (data instanceof IVInput)
    {
      // get panel
      panel = (IVPanel)((IVInput)data).getPanel();
      if (panel != null)
      {
        // get debug manager from factory
        debugManager = DebugManagerFactory.findDebugManager(panel.getContext());

        // check if bean properties have been set
        if (getControlName() == null)
        {
          String nm = getName();
          debugManager.debug(4, nm, "controlName has not been set");
          return 0;
        }
        else
        if (getBusinessObjectName() == null)
        {
          String nm = getName();
          debugManager.debug(4, nm, "businessObjectName has not been set");
          return 0;
        }
        else
        if (getTreeControlName() == null)
        {
          String nm = getName();
          debugManager.debug(4, nm, "treeControlName has not been set");
          return 0;
        }
        else
        {
          // get tree component from panel
          IVTreeComponent tree = (IVTreeComponent)panel.getComponentByName(getTreeControlName());
          // Without the tree no entity is fetched and the panel is not reset.
          if (tree != null)
          {
            IDataSource ds = panel.getDataSource();
            try
            {
              // fetches an empty data item
              IData entity = fetchEmpty(ds, panel.getContext());

              // check that the fetched data item is not null
              if (entity == null)
              {
                // A null entity comes from fetchEmpty when the business object could not be
                // created, and the panel is then left untouched.
                String nm = getName();
                debugManager.debug(4, nm, "Empty record could not be fetched");
                return 0;
              }
              else
              {
                // reset panel
                panel.reset(true);

                // get the last selected node in the tree
                MutableTreeNode selected = (tree.getSelectionPath() == null) ? null
                  : (MutableTreeNode)tree.getSelectionPath().getLastPathComponent();
                IData parent = null;
                // A selected node that is not an IVNode adds the entity with no parent, and
                // setParent is not called.
                if (selected instanceof IVNode)
                {
                  parent = ((IVNode)selected).getNodeData();
                  setParent(entity, parent);
                }
                // put the empty data item in the panel
                ds.setDataObject(entity);
                
                // get the data field component from panel
                IDataField field = (IDataField)panel.getComponentByName(getControlName());

                // check whether the data field is null
                if (field == null)
                {
                  // A missing control is only logged; the entity is already in the data source and
                  // 1 is still returned, because both helpers below accept null.
                  String nm = getName();
                  debugManager.debug(4, nm, "Control named '" +
                    getControlName() + "' cannot be found");
                }

                // enable the component in which the details of the new entity will be entered
                enableDataField(field);

                // change the validator to a validator which is the add version of normal validator
                changeValidator(field);
                
                return 1;
              }
            }
            catch (VException e)
            {
              // print debug message
              String nm = getName();
              // On this path the panel may already have been reset and the data object replaced
              // before the exception.
              debugManager.debug(4, nm, "Error occurred during fetchEmpty");
              e.printStackTrace(System.out);
            }
          }
          else
          {
            // print debug message for tree control not found
            String nm = getName();
            debugManager.debug(4, nm, "Tree control named '" +
              getTreeControlName() + "' cannot be found");
          }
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
   * Fetches an empty record from a data source.
   *
   * @param	ds	a data source
   * @param	ctxt an instance component context
   * @return	an empty data item
   * @throws	VException	if a system level exception occurs
   */
  protected IData fetchEmpty(IDataSource ds, IInstanceComponent ctxt) throws VException
  {
    // The returned business object acts as the empty record; null means the name is unknown to the
    // manager.
    IBusinessObject bo = BusinessObjectManagerFactory.findBusinessObjectManager(ctxt)
      .newBusinessObject(getBusinessObjectName());
    if (bo != null)
    {
      return bo;
    }
    else
    {
      debugManager.debug(4,
        getName(),
        "'" + getBusinessObjectName() + "' could not be found");
      return null;
    }
  }

  /**
   * Sets the parent of one data object into the member variable of another. Must be implemented by
   * each derived class
   * 
   * @param	child	the child data
   * @param	parent the parent data
   */
  abstract protected void setParent(IData child, IData parent);

  /**
   * Enables the component in which the details of the new entity will be entered.
   * @param fld  the component
   */
  protected void enableDataField(IDataField fld)
  {
    if (fld != null)
    {
      fld.setEnabled(true);
    }
  }

  /**
   * Changes the validator to a validator which is the add version of normal validator.
   * @param fld  the component
   */  
  protected void changeValidator(IDataField fld)
  {
    // The instanceof test alone already rules out null.
    if (fld != null && fld instanceof IValidatable)
    {
      ((IValidatable)fld).setUseAddValidator(true);
    }
  }
  
  /**
   * Gets the businessObjectName.
   *
   * @return Returns a String
   */
  public String getBusinessObjectName()
  {
    return businessObjectName;
  }

  /**
   * Sets the businessObjectName.
   *
   * @param businessObjectName The businessObjectName to set
   */
  public void setBusinessObjectName(String businessObjectName)
  {
    this.businessObjectName = businessObjectName;
  }

  /**
   * Gets the controlName.
   *
   * @return Returns a String
   */
  public String getControlName()
  {
    return controlName;
  }

  /**
   * Sets the controlName.
   *
   * @param controlName The controlName to set
   */
  public void setControlName(String controlName)
  {
    this.controlName = controlName;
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
