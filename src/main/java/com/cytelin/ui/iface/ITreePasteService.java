/*
 * A support service for cut and paste in a tree. canCut and canPaste answer from paths and the
 * clipboard node. paste takes the cut node, the paste node and the tree, and returns a boolean.
 */
package com.cytelin.ui.iface;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import uk.co.datafit.system.iface.ISupport;

public interface ITreePasteService extends ISupport
{
	public boolean paste(DefaultMutableTreeNode cutNode, DefaultMutableTreeNode pasteNode, IVTree ivtree);
	public boolean canCut(TreePath path);
	public boolean canPaste(TreePath cutPath, TreeNode clipboard, TreePath pastePath);
}
