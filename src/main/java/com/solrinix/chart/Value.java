/*
 * Stores either a double or a string, and m_Type names the one in use. Each setter switches the
 * type and resets the other field, and the getters convert between the two types when read. A new
 * Value has TYPE_NONE and reads as 0 or as an empty string.
 */
package com.solrinix.chart;

// The value of one cell: a number or a text
public class Value {
  public static final int TYPE_NONE = 0;
  public static final int TYPE_DOUBLE = 1;
  public static final int TYPE_STRING = 2;

  protected int m_Type = TYPE_NONE;
  protected double m_Double = 0;
  protected String m_String = null;

  public Value() {
  }

  public Value(double value) {
    setValue(value);
  }

  public Value(String value) {
    setValue(value);
  }

  public Value(Value value) {
    setValue(value);
  }

  // A text that is not a number reads as 0
  public double getValueDouble() {
    if (m_Type == TYPE_DOUBLE)
      return m_Double;
    try {
      return m_String == null ? 0 : Double.parseDouble(m_String);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public String getValueString() {
    if (m_Type == TYPE_STRING)
      return m_String;
    if (m_Type == TYPE_DOUBLE)
      return m_Double == Math.rint(m_Double) ? String.valueOf((long) m_Double) : String.valueOf(m_Double);
    return "";
  }

  public boolean isDouble() {
    return m_Type == TYPE_DOUBLE;
  }

  public boolean isString() {
    return m_Type == TYPE_STRING;
  }

  public void setValue(double value) {
    m_Type = TYPE_DOUBLE;
    m_Double = value;
    m_String = null;
  }

  public void setValue(String value) {
    m_Type = TYPE_STRING;
    m_String = value;
    m_Double = 0;
  }

  public void setValue(Value value) {
    // All three fields are copied, so the copy keeps the source's type even when that type is
    // TYPE_NONE.
    m_Type = value.m_Type;
    m_Double = value.m_Double;
    m_String = value.m_String;
  }
}
