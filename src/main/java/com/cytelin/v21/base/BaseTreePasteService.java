package com.cytelin.v21.base;

import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.ITreePasteService;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVTree;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.v21.iface.ICommit;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.NoSuchElementException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.base.BeansApplet;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * A service object for pasting a node onto another 
 */
public abstract class BaseTreePasteService extends BeansApplet implements ITreePasteService {
    private String message = "SureCommitPaste";
    protected IDebugManager debugManager = null;
    private String orderParam = null;
    protected IVTree tree = null;
    
    /**
     * Pastes a tree node onto another by setting the parent on the database object
     * and committing changes to the database. The method "setParent(...)"
     * must be implemented to perform the "set" functionality.
     * @param parentNode the node to paste onto
     * @param newNode the node to paste
     * @param tree the tree containing the nodes
     * @return true if paste was successful
     */
    public boolean paste(DefaultMutableTreeNode parentNode, DefaultMutableTreeNode newNode, IVTree tree) {
        // Held in a field so subclasses can see the tree in use during this paste.
        this.tree = tree;

        // Check nodes are V21 nodes:
        if (!(newNode instanceof IVNode))
            return false;
        
        // Get instance component to perform business object fetch within
        IInstanceComponent instanceComponent = VContextFinder.findContext(tree.getComponent());

        if (instanceComponent != null) {
            debugManager = DebugManagerFactory.findDebugManager(instanceComponent);

            // Check user wants to commit changes
            if (!confirmCommitPaste(instanceComponent, tree.getComponent()))
                return false;

            IData parentData = null;
            
            if (parentNode instanceof IVNode)
                parentData = ((IVNode)parentNode).getNodeData();
            
            // Get the data object for the selected child node
            IData childData = ((IVNode)newNode).getNodeData();
            
            // Set the parent field to the object on which it is pasted
            setParent(childData, parentData);
            
            // Node data is cast to IBusinessObject, so pasted nodes must carry business objects;
            // otherwise a ClassCastException escapes this method.
            try {
                // Reset monitor and post when working with business objects
                ((IBusinessObject)childData).setMonitor();
                ((IBusinessObject)childData).post();
    
                // Commit changes
                ICommit commitService = (ICommit) ServiceManagerFactory
                        .findServiceManager(instanceComponent).getServiceObject(
                                "Commit");
        
                if (commitService != null) {
                    // Cut not a problem then commit changes
                    commitService.commit();
                } else {
                    // Could not commit so give an error message
                    debugManager.debug(4, getName(),
                            "Could not find commit service");
                    // The child has already been posted at this point, but without a commit the
                    // tree is left unchanged.
                    return false;
                }
                
                // Add the node to its new home in the tree
                addNode(parentNode, newNode, tree);
                return true;
            } catch(VException ve) {
                debugManager.debug(4, getName(),
                        "Error occurred while posting paste");
                ve.printStackTrace(System.out);
            }
        }

        return false;
    }

	/**
	 * Adds a new node to the selected parent node in sorted order
	 * 
	 * @param parentNode
	 *            the selected parent node
	 * @param newNode
	 *            the node to add
	 */
	protected void addNode(DefaultMutableTreeNode parentNode,
			DefaultMutableTreeNode newNode, IVTree tree) {
		// Stays 0 when the parent has no children, so the node is inserted first.
		int childIndex = 0;
		// Get first child so existing names can be compared
		try {
            DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) parentNode
	                .getFirstChild();
	
	        while (childNode != null) {
	            if (compare(newNode, childNode) >= 0) {
	                childNode = childNode.getNextSibling();
	                childIndex++;
	            } else {
	                // Insert before this one
	                break;
	            }
	        }
		} catch (NoSuchElementException nsee) {}
        ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(newNode);
		((DefaultTreeModel)tree.getModel()).insertNodeInto(newNode, parentNode, childIndex);

		// Selection follows the pasted node to its new position.
		TreePath treePath = new TreePath(newNode.getPath());
		tree.setSelectionPath(treePath);
	}

	/**
	 * Compare two nodes. If an orderParam has been defined use that otherwise
	 * use the string represntation (name).
	 */
	protected int compare(DefaultMutableTreeNode newNode,
			DefaultMutableTreeNode childNode) {
		// Order by string if no order param defined:
		if (orderParam == null || !(newNode instanceof IVNode)
				|| !(childNode instanceof IVNode)) {
			String newText = newNode.getUserObject().toString();
			String childText = childNode.getUserObject().toString();
			
			return newText.compareTo(childText);
		} else {
			IData newData = ((IVNode) newNode).getNodeData();
			IData childData = ((IVNode) childNode).getNodeData();
			Object newValue = newData.getValue(orderParam);
			Object childValue = childData.getValue(orderParam);

			if (newValue == null) {
				if (childValue == null) {
					// Order by text
					String newText = newNode.getUserObject().toString();
					String childText = childNode.getUserObject().toString();
					return newText.compareTo(childText);
				} else {
					// newNode before null values
					return -1;
				}
			} else if (childValue == null) {
				// newNode after null values
				return 1;
			} else {
				int result = 0;
				String newText = newValue.toString();
				String childText = childValue.toString();

				// Try to get values to compare as numbers:
				if (newValue.getClass().equals(Byte.TYPE)
						|| newValue.getClass().equals(Double.TYPE)
						|| newValue.getClass().equals(Float.TYPE)
						|| newValue.getClass().equals(Integer.TYPE)
						|| newValue.getClass().equals(Long.TYPE)
						|| newValue.getClass().equals(Short.TYPE)
						|| newValue instanceof Number) {
					try {
						BigDecimal newNumber = new BigDecimal(newText);
						BigDecimal childNumber = new BigDecimal(childText);
						result = newNumber.compareTo(childNumber);
					} catch (NumberFormatException nfe) {
						result = newText.compareTo(childText);
					}
				} else {
					// Perform a string comparison
					result = newText.compareTo(childText);
				}

				if (result == 0) {
					// Try to sort by name
					newText = newNode.getUserObject().toString();
					childText = childNode.getUserObject().toString();
					result = newText.compareTo(childText);
				}

				return result;
			}
		}
	}

    /**
     * Sets the parent data object on which a node is to be pasted
     * @param childData the child data object
     * @param parentData the parent data object
     */
    protected abstract void setParent(IData childData, IData parentData);
    
    /**
     * Prompts the user to confirm commit of changes forced by paste
     */
    protected boolean confirmCommitPaste(IInstanceComponent instanceComponent, Component component) {
        try {
            // Get message box service
            IMessageBox messageBox = (IMessageBox) ServiceManagerFactory
                    .findServiceManager(instanceComponent).getServiceObject(
                            "MessageBox");

            // Only the reply code 8 counts as a confirmation; any other reply, or a failure to
            // reach the message box, cancels the paste.
            int result = messageBox.showMessage(getMessage(), IMessageBox.PROMPT_DIALOG, component);
            if (result == IMessageBox.YES_BUTTON) {
                return true;
            }
        } catch (VException ve) {
            // Could not commit paste so give an error message
            debugManager.debug(4, getName(),
                    "Error occurred while fetching message box");
            ve.printStackTrace(System.out);
        }
        
        return false;
    }
	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.ITreePasteService#canCut()
	 */
	public boolean canCut(TreePath path) {
		// Can cut if it is a valid node:
		if (path.getLastPathComponent() instanceof IVNode) {
			return true;
		} else {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.ui.iface.ITreePasteService#canPaste()
	 */
	public boolean canPaste(TreePath selPath, TreeNode cutTreeNode, TreePath cutTreePath) {
		if (cutTreeNode == null || cutTreePath == null) {
			// Nothing to paste so no action
			return false;
		}
		
		// A cut node without a parent is the root or is already detached, so it cannot be moved.
		if (cutTreeNode.getParent() == null) {
            return false;
		}
		
		// Do not allow paste onto 'selected' children of the 'cut' node
		if (cutTreePath.equals(selPath)) {
			// Ignore this one!
			return false;
		} else if (cutTreePath.isDescendant(selPath)) {
			// Can't have selected child node as descendant of one to be pasted
			return false;
		} else {
			// Now lets extract the path of the cut path without the last node on the end
			Object[] path = cutTreePath.getPath();
			// The path has at least two elements here, since the cut node has a parent.
			Object[] parentPath = new Object[path.length-1];
			
			for (int i=0;i<path.length-1;i++) {
				parentPath[i] = path[i];
			}
			
			TreePath parentCutTreePath = new TreePath(parentPath);
			
			// Pasting onto the current parent would change nothing, so it is refused.
			if (parentCutTreePath.equals(selPath)) {
				// Cutting for same parent so can't paste
				return false;
			}
		}
		
		return true;
	}
    
	/**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return Returns the orderParam.
     */
    public String getOrderParam() {
        return orderParam;
    }

    /**
     * @param orderParam The orderParam to set.
     */
    public void setOrderParam(String orderParam) {
        this.orderParam = orderParam;
    }
}
