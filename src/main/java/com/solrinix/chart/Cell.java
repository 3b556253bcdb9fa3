package com.solrinix.chart;

// 单元数据格对象
public class Cell {
  // 格的值的内容
  protected Value m_Value = null;

  /**
   * 构造函数：默认构造
   */
  // 默认构造函数
  public Cell() {
    // The default cell holds no Value, so getType() and the other getters throw
    // NullPointerException until a setValue() call is made.
    reset();
  }

  /**
   * 构造函数：double数据类型
   *
   * @param value
   *          值
   */
  // double数据类型的值
  public Cell(double value) {
    reset();
    // This Value is replaced at once, because setValue() sees a non-null m_Value and updates it in
    // place.
    m_Value = new Value();
    setValue(value);
  }

  /**
   * 构造函数：String数据类型
   *
   * @param value
   *          值
   */
  // String数据类型的值
  public Cell(String value) {
    reset();
    m_Value = new Value();
    setValue(value);
  }

  /**
   * getType
   *
   * @return int
   */
  // 获取值的类型
  public int getType() {
    return m_Value.m_Type;
  }

  /**
   * getValue
   *
   * @return Value
   */
  public Value getValue() {
    return m_Value;
  }

  /**
   * getValueDouble
   *
   * @return double
   */
  public double getValueDouble() {
    return m_Value.getValueDouble();
  }

  /**
   * getValueString
   *
   * @return String
   */
  public String getValueString() {
    return m_Value.getValueString();
  }

  /**
   * isDouble
   *
   * @return boolean
   */
  public boolean isDouble() {
    return m_Value.isDouble();
  }

  /**
   * isString
   *
   * @return boolean
   */
  // 判断值是否为字符串类型
  public boolean isString() {
    return m_Value.isString();
  }

  // 初始化内部变量状态
  // 清除所有值
  protected void reset() {
    // Clearing to null makes the next setValue() create a new Value rather than mutate a shared
    // one.
    m_Value = null;
  }

  /**
   * setValue
   *
   * @param value
   *          double
   */
  // 修改单元格的值
  public void setValue(double value) {
    if (m_Value == null)
      m_Value = new Value(value);
    else
      m_Value.setValue(value);
  }

  /**
   * setValue
   *
   * @param value
   *          Value
   */
  // 修改单元格的值
  public void setValue(Value value) {
    // When m_Value is null, a new Value is built from the argument. Otherwise the argument's
    // content is written into the existing instance.
    if (m_Value == null)
      m_Value = new Value(value);
    else
      m_Value.setValue(value);
  }

  /**
   * setValue
   *
   * @param value
   *          String
   */
  public void setValue(String value) {
    if (m_Value == null)
      m_Value = new Value(value);
    else
      m_Value.setValue(value);
  }

}
