/*
 * Loads a native library once at class initialization, its name joining base name and version with
 * a dot, and reports that version.
 */
package com.solrinix.chart;

/**
 * ChartLibrary: 库版本获取
 */
// Java Native Interface
public class ChartLibrary {
  private final static String LIBRARY_NAME = "essence.chart";
  private final static String LIBRARY_VERSION = "1.0.0";

  static {
    String libName = LIBRARY_NAME + "." + LIBRARY_VERSION;
    System.loadLibrary(libName);
  }

  // 取得动态库版本号
  public String getVersion() {
    return LIBRARY_VERSION;
  }
}
