/*
 * Keeps a fixed table of rows that all share one column count. Every cell read or write first
 * checks the row index and then hands the column to that row. Writes report success as a boolean,
 * and int and float values are widened to double before they are stored.
 */
package com.solrinix.chart;

// The chart's source data: a table of rows of cells
public class GridData {
  private Row[] rows = null;
  private int columnSize = 0;

  public GridData(int rowSize, int columnSize) {
    this.columnSize = columnSize;
    // A negative row count gives an empty table, so every row-indexed call on it then fails its
    // range check.
    rows = new Row[Math.max(rowSize, 0)];
    for (int i = 0; i < rows.length; i++)
      rows[i] = new Row(columnSize);
  }

  public int getRowSize() {
    return rows.length;
  }

  public int getColumnSize() {
    return columnSize;
  }

  // null for a cell out of range or never set
  public Cell getCell(int row, int column) {
    return (row >= 0 && row < rows.length) ? rows[row].getCell(column) : null;
  }

  public boolean setCell(int row, int column, String value) {
    return row >= 0 && row < rows.length && rows[row].setCell(column, value);
  }

  public boolean setCell(int row, int column, int value) {
    return setCell(row, column, (double) value);
  }

  public boolean setCell(int row, int column, float value) {
    return setCell(row, column, (double) value);
  }

  public boolean setCell(int row, int column, double value) {
    return row >= 0 && row < rows.length && rows[row].setCell(column, value);
  }
}
