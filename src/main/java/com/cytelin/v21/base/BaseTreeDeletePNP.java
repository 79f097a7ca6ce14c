package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataField;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVTreeComponent;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Deletes the currently selected node in the tree along with its database
 * record. If the node has children these are also deleted.
 */
public class BaseTreeDeletePNP extends BaseDeletePNP {
	private String treeControlName = null;
	private boolean deleteChildren = true;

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
						"Tree control named '" + getTreeControlName()
								+ "' cannot be found");
			}
		} else {
			debugManager.debug(4, getName(),
					"treeControlName has not been set");
		}
	}

	/**
	 * Override to delete the node from the tree also
	 */
	protected boolean delete(IData dataSourceObject,
			IInstanceComponent instanceComponent) throws VException {
		if (getTreeControlName() != null) {
			IVTreeComponent tree = (IVTreeComponent) panel
					.getComponentByName(getTreeControlName());
			if (tree != null) {
				// Get user chosen node
				TreePath selectionPath = tree.getSelectionPath();
				MutableTreeNode selectedNode = selectionPath != null
						? (MutableTreeNode) selectionPath.getLastPathComponent()
						: null;

				if (selectedNode != null) {
					// Children are removed from the database and the tree before the selected node
					// itself, deepest first, so a child record is never left pointing at a deleted
					// parent. A failure anywhere stops the whole delete and leaves the selected
					// node in place.
					if (deleteChildren && !deleteChildren(selectedNode, panel.getContext()))
						return false;

					// The selected node is cast to IVNode here, so every selectable node must
					// implement it, but the record deleted is the data source object passed in,
					// not the node's own data.
					if (deleteTreeNode(tree, (IVNode) selectedNode,
							dataSourceObject, instanceComponent)) {
						// Go to root of tree
						DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree
							.getModel().getRoot();
							// After removal the old selection path no longer exists, so selection
							// moves to the root.
							tree.setSelectionPath(new TreePath(rootNode.getPath()));
						return true;
					}
				} else {
					debugManager.debug(4, getName(),
							"Node selected node to delete");
				}
			} else {
				debugManager.debug(4, getName(),
						"Tree control named '" + getTreeControlName()
								+ "' cannot be found");
			}
		} else {
			debugManager.debug(4, getName(),
					"treeControlName has not been set");
		}

		// Reached when the tree or selection is missing or the delete failed; nothing has been
		// removed from the tree in those cases, though children may already be gone.
		return false;
	}

	/**
	 * Deletes a tree node by removing the node in the tree and calling the
	 * super delete which removes it from the database
	 */
	protected boolean deleteTreeNode(IVTreeComponent tree, IVNode node,
			IData data, IInstanceComponent instanceComponent)
			throws VException {
		// The tree node is removed only after the database delete succeeds, so a failed delete
		// leaves the tree unchanged.
		if (super.delete(data, instanceComponent)) {
			// Delete the node from the tree
			((DefaultTreeModel) tree.getModel()).removeNodeFromParent(node);
			return true;
		}

		return false;
	}

	/**
	 * Deletes a child tree node by removing the node in the tree and calling the
	 * super delete which removes it from the database
	 */
	protected boolean deleteChildTreeNode(IVTreeComponent tree, IVNode node,
			IData data, IInstanceComponent instanceComponent)
			throws VException {
		// Hook for subclasses; the base version deletes a child exactly as it deletes the selected
		// node.
		return deleteTreeNode(tree, node, data, instanceComponent);
	}

	/**
	 * Deletes the children of the specified tree node by removing the nodes in
	 * the tree and calling the super delete which removes them from the
	 * database
	 */
	protected boolean deleteChildren(TreeNode selectedNode, IInstanceComponent instanceComponent)
	throws VException {
		// Looked up again rather than passed in; this relies on treeControlName being set, which
		// delete has already checked.
		IVTreeComponent tree = (IVTreeComponent) panel
				.getComponentByName(getTreeControlName());
		// Copy the children first, as deleting nodes changes the child list
		Enumeration children = Collections.enumeration(Collections.list(selectedNode.children()));

		while (children.hasMoreElements()) {
			MutableTreeNode child = (MutableTreeNode) children.nextElement();
			// Recursion runs before the child's own delete so that grandchildren go first. Nodes
			// that are not IVNode are skipped for deletion but their children are still processed.
			if (!deleteChildren(child, instanceComponent)) {
				return false;
			} else {
				if (child instanceof IVNode) {
				IData childData = ((IVNode) child).getNodeData();
				// Use the data object in the children to delete them in the
				// database
					if (!deleteChildTreeNode(tree, (IVNode) child, childData, instanceComponent)) {
						return false;
					}
				}
			}
		}

		return true;
	}

	public String getTreeControlName() {
		return treeControlName;
	}

	public void setTreeControlName(String string) {
		treeControlName = string;
	}

	public boolean getDeleteChildren() {
		return deleteChildren;
	}

	public void setDeleteChildren(boolean b) {
		deleteChildren = b;
	}
}
