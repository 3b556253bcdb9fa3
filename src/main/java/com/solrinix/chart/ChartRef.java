/*
 * Holds a fixed reference to a chart, plus two integer kind constants.
 */
package com.solrinix.chart;

class ChartRef {
  public static final int KIND_FIRST = 0;
  public static final int KIND_SECOND = 1;

  final Chart chart;

  ChartRef(Chart chart) {
    this.chart = chart;
  }
}
