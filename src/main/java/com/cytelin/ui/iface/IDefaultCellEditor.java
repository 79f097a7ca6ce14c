package com.cytelin.ui.iface;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellEditor;

/**
 * <p>Title: Default Cell Editor</p>
 * <p>Description: Default Cell Editor</p>
 */
public interface IDefaultCellEditor extends TableCellEditor, TreeCellEditor {

  /**
   * The editor component, which subclasses check with instanceof before casting.
   */
  Component getComponent();

  /**
   * Count of mouse clicks needed to begin editing; 1 starts on a single click.
   */
  void setClickCountToStart(int count);

  int getClickCountToStart();
}
