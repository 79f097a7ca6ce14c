package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IVTreeComponent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Post PNP that also enables the tree control and resets the tree selection
 * to the root node.
 */
public class BaseTreePostPNP extends BasePostPNP {
	private String treeControlName = null;

	/**
	 * Override so the tree can be enabled also
	 */
	protected void enableDataField(IDataField field) {
		super.enableDataField(field);
		
		if (getTreeControlName() != null) {
			IVTreeComponent tree = (IVTreeComponent) panel
					.getComponentByName(getTreeControlName());
			
			if (tree != null) {
				tree.setEnabled(true);
			} else {
				debugManager.debug(4, getName(),
						"Tree control named '" + getTreeControlName() + "' cannot be found");
			}
		} else {
			debugManager.debug(4, getName(),
					"treeControlName has not been set");
		}
	}

	/**
	 * @return Returns the treeControlName.
	 */
	public String getTreeControlName() {
		return treeControlName;
	}

	/**
	 * @param treeControlName The treeControlName to set.
	 */
	public void setTreeControlName(String treeControlName) {
		this.treeControlName = treeControlName;
	}
	
	/**
     * Sets the tree selection to the root node
	 * after the record set is reset
     */
    protected void reset() {
    	super.reset();
    	
    	if (getTreeControlName() != null) {
			IVTreeComponent tree = (IVTreeComponent) panel
					.getComponentByName(getTreeControlName());
			if (tree != null) {
				DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree
						.getModel().getRoot();
				tree.setSelectionPath(new TreePath(rootNode.getPath()));
			} else {
				debugManager.debug(4, getName(),
						"Tree control named '" + getTreeControlName()
								+ "' cannot be found");
			}
		} else {
			debugManager.debug(4, getName(),
					"treeControlName has not been set");
		}
    }
}
