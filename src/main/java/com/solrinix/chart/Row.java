package com.solrinix.chart;

// 单元数据行对象
public class Row {
  // 格的数组
  private Cell[] cells = null;

  // 格的数量
  private int size = 0;

  /**
   * 构造函数：默认构造
   */
  public Row() {
    size = 0;
    cells = null;
  }

  /**
   * 构造函数：设置格的数目
   *
   * @param cellSize
   *          格的数量
   */
  public Row(int cellSize) {
    // A size of zero or less leaves cells null, so every getCell() returns null and every
    // setCell() returns false.
    setSize(cellSize);
  }

  /**
   * getCell
   *
   * @param index
   *          整型，索引
   * @return Cell
   */
  // 行的具体的某一格
  public Cell getCell(int index) {
    Cell cell = null;

    // An index out of range returns null rather than throwing. An in-range cell that was never set
    // is also null.
    if (cells != null && index >= 0 && index < size)
      cell = cells[index];

    return cell;
  }

  /**
   * getSize
   *
   * @return int
   */
  // 获取格的数量
  public int getSize() {
    return size;
  }

  /**
   * setCell
   *
   * @param index
   *          索引
   * @param value
   *          double数据类型
   * @return boolean
   */
  // 修改单元格的值
  public boolean setCell(int index, double value) {
    boolean result = false;

    // Writes out of range are ignored and report false. A null slot gets a new Cell, and an
    // existing Cell is updated in place.
    if (cells != null && index >= 0 && index < size) {
      if (cells[index] == null)
        cells[index] = new Cell(value);
      else
        cells[index].setValue(value);
      result = true;
    }

    return result;
  }

  /**
   * setCell
   *
   * @param index
   *          索引
   * @param value
   *          String数据类型
   * @return boolean
   */
  public boolean setCell(int index, String value) {
    boolean result = false;

    if (cells != null && index >= 0 && index < size) {
      if (cells[index] == null)
        cells[index] = new Cell(value);
      else
        cells[index].setValue(value);
      result = true;
    }

    return result;
  }

  /**
   * setSize
   *
   * @param s
   *          int
   */
  // 修改格的数量
  public void setSize(int s) {
    // Resizing discards all existing cells. No values are carried over to the new array.
    for (int i = 0; i < size; i++)
      cells[i] = null;

    cells = null;
    size = s;

    if (size > 0)
      cells = new Cell[size];
  }

}
