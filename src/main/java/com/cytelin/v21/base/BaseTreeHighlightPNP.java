package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeComponent;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IDebugManager;

/**
 * Highlights/activates a tree node in a tree. This class uses the data source
 * object to find the correct tree node to highlight.
 */
public class BaseTreeHighlightPNP extends BasePNP {
	private String treeControlName = null;

	public int doInteraction(IInput data, ITransaction transaction)
			throws VException {
		// The data being passed in must be
		// of a type that implements the IVInput interface.
		if (data instanceof IVInput) {
			// Get the panel from the input
			IVPanel panel = (IVPanel) ((IVInput) data).getPanel();

			if (panel != null) {
				IDebugManager debugManager = DebugManagerFactory
						.findDebugManager(panel.getContext());

				// Check properties have been set
				if (getTreeControlName() == null) {
					debugManager.debug(4, getName(),
							"treeControlName has not been set");
					return 0;
				}

				// Get the tree control
				IVTreeComponent tree = (IVTreeComponent) panel
						.getComponentByName(getTreeControlName());

				if (tree == null) {
					debugManager.debug(4, getName(),
							"Tree control named " + getTreeControlName()
									+ " could not be found");
					return 0;
				}

				// Get the data source object
				IData dataSourceObject = getDataSourceObject(panel);

				if (dataSourceObject != null) {
					DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree
							.getModel().getRoot();
					Enumeration enum1 = rootNode.breadthFirstEnumeration();

					// Find node to highlight
					while (enum1.hasMoreElements()) {
						// Breadth-first order means that when the same data object appears at
						// several depths, the shallowest match is selected.
						Object testNode = enum1.nextElement();

						if (testNode instanceof IVNode) {
							// Matching relies on IData.equals; a node whose getNodeData returns
							// null would throw here.
							if (((IVNode) testNode).getNodeData().equals(
									dataSourceObject)) {
								// Highlight node
								tree.setSelectionPath(new TreePath(
										((IVNode) testNode).getPath()));
								// Returns 1 on the first match only; 0 covers every failure,
								// including a null data source object, which is not logged.
								return 1;
							}
						}
					}

					// Could not find node
					debugManager.debug(4, getName(),
							"Could not find node to select");
				}
			}
		}

		return 0;
	}

	/**
	 * Gets the data source object for this panel
	 * 
	 * @param panel
	 *            the panel representing a node
	 * @return the data object
	 */
	protected IData getDataSourceObject(IVPanel panel) {
		// Subclasses may override this to highlight a node for some object other than the panel's
		// own data source.
		return panel.getDataSourceObject();
	}

	/**
	 * Gets the treeControlName.
	 * 
	 * @return Returns a String
	 */
	public String getTreeControlName() {
		return treeControlName;
	}

	/**
	 * Sets the treeControlName.
	 * 
	 * @param treeControlName
	 *            The treeControlName to set
	 */
	public void setTreeControlName(String treeControlName) {
		this.treeControlName = treeControlName;
	}
}
