package com.cytelin.v21.base;

import com.cytelin.ui.controls.VNode;
import com.cytelin.ui.iface.IVInput;
import com.cytelin.ui.iface.IVNode;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTreeComponent;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.system.iface.ITransaction;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Loads tree using the specified business object. The business object should be
 * specified using the setter methods. Nodes are kept sorted: by the orderParam
 * value if one is defined, otherwise by their string representation.
 */
public abstract class BaseTreeLoaderPNP extends BasePNP {
	private String treeControlName = null;
	private String businessObjectName = null;
	private String orderParam = null;
	protected boolean enableAddButton = true;
	protected IDebugManager debugManager;

	public int doInteraction(IInput data, ITransaction transaction)
			throws VException {
		// The data being passed in must be
		// of a type that implements the IVInput interface.
		if (data instanceof IVInput) {
			// Get the panel from the input
			IVPanel panel = (IVPanel) ((IVInput) data).getPanel();

			if (panel != null) {
				debugManager = DebugManagerFactory.findDebugManager(panel
						.getContext());

				// Check properties have been set
				if (getTreeControlName() == null) {
					debugManager.debug(4, getName(),
							"treeControlName has not been set");
					return 0;
				} else if (getBusinessObjectName() == null) {
					debugManager.debug(4, getName(),
							"businessObjectName has not been set");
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

				// disable tree while loading
				tree.setEnabled(false);

				// Fetch all records
				IData[] dataArray = fetchAll(panel.getContext());
				// The tree is disabled from this point, and an early exception leaves it disabled.
				// A null result from fetchAll, when the business object is missing, enables the
				// tree again and ends the interaction.
				if (dataArray == null) {
					enableTree(panel, tree);
					return 0;
				}
				DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree
						.getModel().getRoot();

				// Remove previous tree nodes from tree
				rootNode.removeAllChildren();

				// Create hash table for storing hierarchy structure to
				// assist when building the node when referenced
				// by others before it has been created
				Hashtable nameHash = new Hashtable();

				// Add each node
				for (int i = 0; i < dataArray.length; i++) {
					String uniqueName = getUniqueName(dataArray[i]);

					// A record already added as some earlier record's parent is skipped, so each
					// unique name yields one node. Two records sharing a unique name produce only
					// the first.
					if (!nameHash.containsKey(uniqueName)) {
						addNode(dataArray[i], nameHash, rootNode);
					}
				}
				// The nodes were changed directly, so the tree is told to show them
				((DefaultTreeModel) tree.getModel()).nodeStructureChanged(rootNode);

				// finished loading so enable tree
				enableTree(panel, tree);
				// enableAddButton is protected so subclasses can turn the add button off for the
				// loaded tree.
				tree.getAddButton().setEnabled(enableAddButton);

				// Set selection to root node
				tree.setSelectionPath(new TreePath(rootNode.getPath()));

				return 1;
			}
		}

		return 0;
	}

	/**
	 * Enables the tree control
	 * 
	 * @param panel
	 *            the panel representing a node
	 * @param tree the tree control
	 */
	protected void enableTree(IVPanel panel, IVTreeComponent tree) {
		tree.setEnabled(true);
	}

	/**
	 * Fetches all records of the business object
	 */
	protected IData[] fetchAll(IInstanceComponent instanceComponent) throws VException {
		// Create a business object
		IBusinessObject businessObject = BusinessObjectManagerFactory
				.findBusinessObjectManager(instanceComponent)
				.newBusinessObject(getBusinessObjectName());

		if (businessObject != null) {
			// Get all data objects from the database
			return businessObject.rawFetchAll();
		} else {
			debugManager.debug(4, getName(), "'"
					+ getBusinessObjectName() + "' business object could not be found");
		}

		return null;
	}

	/**
	 * Gets the parent data object for the specified data object
	 * 
	 * @param data
	 *            the data object
	 * @return the parent data object
	 */
	protected abstract IData getParent(IData data);

	/**
	 * Returns the string representation for a node
	 * 
	 * @param data
	 *            the data object for a node
	 * @return the name for this node
	 */
	protected abstract String getNodeString(IData data);

	/**
	 * Returns a unique name for this data object
	 * 
	 * @param data the data object
	 * @return the unique name
	 */
	protected abstract String getUniqueName(IData data);
	/**
	 * Creates a new tree node
	 * 
	 * @param data
	 *            the data object for this node
	 * @param nameTable
	 *            the hash table be used to store the structure hierarchy
	 *            created while adding nodes
	 * @param rootNode
	 *            the root node in the tree
	 * @return the new node
	 */
	protected IVNode addNode(IData data, Hashtable nameTable,
			DefaultMutableTreeNode rootNode) {
		// Nodes are built as VNode, so every node this loader creates is an IVNode carrying its
		// data object.
		IVNode newNode = new VNode(getNodeString(data), data);
		String uniqueName = getUniqueName(data);

		// put this node in the hash before doing anything else
		// in case the records are referenced in a loop between each other
		nameTable.put(uniqueName, newNode);

		// Get the parent for this node if there is one
		IData parentData = getParent(data);

		if (parentData == null) {
			// Top level node so add to root
			addNodeToParent(rootNode, newNode.getNode());
		} else {
			// Get unique name
			String parentUniqueName = getUniqueName(parentData);

			// Find the parent in the hash table
			IVNode parentNode = (IVNode) nameTable.get(parentUniqueName);

			// If parent not found add it
			if (parentNode == null) {
				// Parents are created on demand, so records may arrive in any order. The parent's
				// own parent is resolved in the same way.
				parentNode = addNode(parentData, nameTable, rootNode);
			}

			// Add to parent
			addNodeToParent(parentNode.getNode(), newNode.getNode());
		}

		return newNode;
	}

	/**
	 * Adds a new node to the selected parent node in sorted order
	 * 
	 * @param parentNode
	 *            the selected parent node
	 * @param newNode
	 *            the node to add
	 */
	protected void addNodeToParent(DefaultMutableTreeNode parentNode,
			DefaultMutableTreeNode newNode) {
		// getFirstChild throws NoSuchElementException when there are no children, so the catch
		// below handles the empty parent.
		try {
			// Get first child so existing names can be compared
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) parentNode
			.getFirstChild();
			int childIndex = 0;

			while (childNode != null) {
				// Using >= places a new node after equal siblings, keeping insertion order among
				// ties; for example, with siblings B and D, a new C goes in at index 1.
				if (compare(newNode, childNode) >= 0) {
					childNode = childNode.getNextSibling();
					childIndex++;
				} else {
					// Insert before this one
					break;
				}
			}

			// Insert node at index
			parentNode.insert(newNode, childIndex);
		} catch (NoSuchElementException nsee) {
			// Parent has no children yet
			// Add it simply
			parentNode.add(newNode);
		}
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
			
			// Ordering is by the Unicode values of the characters, so it is case-sensitive: "Zeta"
			// sorts before "alpha".
			return newText.compareTo(childText);
		} else {
			IData newData = ((IVNode) newNode).getNodeData();
			IData childData = ((IVNode) childNode).getNodeData();
			Object newValue = newData.getValue(orderParam);
			Object childValue = childData.getValue(orderParam);

			// With an orderParam set, nodes without a value sort before those with one; two null
			// values fall back to the node text.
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

				// Equal order values, such as 2 and 2.0 as BigDecimal, are separated by their node
				// text.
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

	public String getTreeControlName() {
		return treeControlName;
	}

	public void setTreeControlName(String string) {
		treeControlName = string;
	}

	public String getBusinessObjectName() {
		return businessObjectName;
	}

	public void setBusinessObjectName(String string) {
		businessObjectName = string;
	}

	public String getOrderParam() {
		return orderParam;
	}

	public void setOrderParam(String string) {
		orderParam = string;
	}
}
