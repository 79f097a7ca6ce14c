/*
 * Declares the tree-node contract with signatures matching
 * javax.swing.tree.DefaultMutableTreeNode, on top of MutableTreeNode and IObject. A node subclass
 * therefore inherits implementations for its user object, child management, ancestry and relation
 * tests, sibling and leaf navigation, and traversal enumerations.
 */
package com.cytelin.ui.iface;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * <p>Title: Default Mutable Tree Node</p>
 * <p>Description: Default Mutable Tree Node</p>
 */
public interface IDefaultMutableTreeNode extends IObject, MutableTreeNode {

  void setAllowsChildren(boolean allows);

  Object getUserObject();

  void removeAllChildren();

  void add(MutableTreeNode newChild);

  boolean isNodeAncestor(TreeNode anotherNode);

  boolean isNodeDescendant(DefaultMutableTreeNode anotherNode);

  TreeNode getSharedAncestor(DefaultMutableTreeNode aNode);

  boolean isNodeRelated(DefaultMutableTreeNode aNode);

  /**
   * In DefaultMutableTreeNode, depth is the distance to the farthest leaf below, so a leaf has
   * depth 0.
   */
  int getDepth();

  /**
   * Level counts edges up to the root, so the root is level 0 and its children are level 1.
   */
  int getLevel();

  TreeNode[] getPath();

  Object[] getUserObjectPath();

  TreeNode getRoot();

  boolean isRoot();

  DefaultMutableTreeNode getNextNode();

  DefaultMutableTreeNode getPreviousNode();

  /**
   * The enumeration methods return fresh Enumerations that DefaultMutableTreeNode documents as
   * invalid once the tree is changed during traversal.
   */
  Enumeration preorderEnumeration();

  Enumeration postorderEnumeration();

  Enumeration breadthFirstEnumeration();

  /**
   * In DefaultMutableTreeNode this gives the same order as postorderEnumeration.
   */
  Enumeration depthFirstEnumeration();

  /**
   * Walks from ancestor down to this node; DefaultMutableTreeNode throws IllegalArgumentException
   * when ancestor is not an ancestor.
   */
  Enumeration pathFromAncestorEnumeration(TreeNode ancestor);

  boolean isNodeChild(TreeNode aNode);

  TreeNode getFirstChild();

  TreeNode getLastChild();

  TreeNode getChildAfter(TreeNode aChild);

  TreeNode getChildBefore(TreeNode aChild);

  boolean isNodeSibling(TreeNode anotherNode);

  int getSiblingCount();

  DefaultMutableTreeNode getNextSibling();

  DefaultMutableTreeNode getPreviousSibling();

  DefaultMutableTreeNode getFirstLeaf();

  DefaultMutableTreeNode getLastLeaf();

  DefaultMutableTreeNode getNextLeaf();

  DefaultMutableTreeNode getPreviousLeaf();

  /**
   * A node with no children counts itself, so a lone leaf returns 1.
   */
  int getLeafCount();
}
