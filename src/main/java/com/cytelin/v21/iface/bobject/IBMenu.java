/*
 * A menu node with a title, icon URL, int sequence, Point location and int check-user value. It
 * links to a parent menu, an access point, a menu function and a Swing TreeNode. Child menus are
 * added and removed one at a time. obtainLinkedMenus returns void and takes an ordering int along
 * with a caller-supplied Object array. Lookups go by id, category name, name, or all.
 */
package com.cytelin.v21.iface.bobject;

import java.awt.Point;
import java.math.BigDecimal;

import javax.swing.tree.TreeNode;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBMenu extends IBusinessObject
{
    /**
     * Int constants of the same type as the ordering parameter of obtainLinkedMenus.
     */
    public final static int DEFAULT = 0;
    public final static int SEQUENCE = 1;
    public final static int XY_SEQUENCE = 2;

    public BigDecimal getId();
    public void setTitle(String title);
    public String getTitle();
    public String getIconUrl();
    public void setIconUrl(String value);
    public boolean loadById(BigDecimal menuId) throws VException;
    public boolean loadMenuCategoryByName(String name) throws VException;
    public IBMenu[] fetchCategories() throws VException;
    public void obtainLinkedMenus(int ordering, Object[] slots) throws VException;
    public void addMenu(IBMenu menu) throws VException;
    public void removeMenu(IBMenu menu) throws VException;
    public void setAccessPoint(IBAccessPoint value) throws VException;
    public IBAccessPoint getAccessPoint() throws VException;
    public void setSequence(int sequence);
    public int getSequence();
    public int getNextSequence();
    public void setLocation(Point location);
    public Point getLocation();
    public void setCheckUser(int value);
    public int getCheckUser();
    public IBMenuFunction getMenuFunction() throws VException;
    public void setMenuFunction(IBMenuFunction menuFunction) throws VException;
    public IBMenu[] fetchByName(String name) throws VException;
    public IBMenu[] fetchAll() throws VException;
    public void setParentMenu(IBMenu value);
    public IBMenu getParentMenu() throws VException;
    /**
     * The only members that carry a javax.swing type; Point, by contrast, comes from java.awt.
     */
    public void setTreeNode(TreeNode treeNode);
    public TreeNode getTreeNode();
}
