package com.cytelin.ui.event;

import java.util.EventObject;

/**
 * Event when a cell of a grid is selected.
 */
public class VGridCellEvent extends EventObject {

  /**
   * Row and column are stored as given. Nothing checks that they are in range or non-negative.
   */
  private int row;
  private int col;

  /**
   * @param source the grid
   * @param row the row of the cell, from 0
   * @param col the column of the cell, from 0
   */
  public VGridCellEvent(Object source, int row, int col) {
    super(source);
    this.row = row;
    this.col = col;
  }

  public int getRow() {
    return row;
  }

  public int getCol() {
    return col;
  }
}
