/*
 * Maps attribute names to fixed int identifiers that other code refers to by field name. The
 * forty-nine constants are sorted by name rather than by value, and their values fill the range
 * 2130771968 to 2130772016 with none repeated. Each is a compile-time constant, so javac copies
 * its value into any class that uses it, and a changed number here reaches those classes only
 * after they are recompiled.
 */
package com.ralrerel.healthpedometer;

public final class AttrIds {
  /**
   * adSize and adSizes differ by one letter and hold adjacent values, 2130771982 and 2130771983,
   * so a typo still compiles.
   */
  public static final int adSize = 2130771982;

  public static final int adSizes = 2130771983;

  public static final int adUnitId = 2130771984;

  public static final int barColor = 2130771971;

  public static final int barLength = 2130771979;

  public static final int barWidth = 2130771978;

  public static final int buyButtonAppearance = 2130772006;

  public static final int buyButtonHeight = 2130772003;

  public static final int buyButtonText = 2130772005;

  public static final int buyButtonWidth = 2130772004;

  /**
   * The five camera fields run from 2130771986 to 2130771990 in declaration order, Bearing first
   * and Zoom last.
   */
  public static final int cameraBearing = 2130771986;

  public static final int cameraTargetLat = 2130771987;

  public static final int cameraTargetLng = 2130771988;

  public static final int cameraTilt = 2130771989;

  public static final int cameraZoom = 2130771990;

  public static final int circleColor = 2130771976;

  public static final int contourColor = 2130771980;

  public static final int contourSize = 2130771981;

  public static final int delayMillis = 2130771975;

  public static final int environment = 2130772000;

  public static final int fragmentMode = 2130772002;

  public static final int fragmentStyle = 2130772001;

  public static final int listPreferredItemHeightSmall = 2130772014;

  public static final int mapType = 2130771985;

  public static final int maskedWalletDetailsBackground = 2130772009;

  public static final int maskedWalletDetailsButtonBackground = 2130772011;

  public static final int maskedWalletDetailsButtonTextAppearance = 2130772010;

  public static final int maskedWalletDetailsHeaderTextAppearance = 2130772008;

  public static final int maskedWalletDetailsLogoImageType = 2130772013;

  public static final int maskedWalletDetailsLogoTextColor = 2130772012;

  public static final int maskedWalletDetailsTextAppearance = 2130772007;

  /**
   * max_width holds the highest value, 2130772016, and is the only underscore-style name here, so
   * it must be spelled exactly as declared.
   */
  public static final int max_width = 2130772016;

  public static final int radius = 2130771977;

  public static final int rimColor = 2130771972;

  public static final int rimWidth = 2130771973;

  public static final int spinSpeed = 2130771974;

  public static final int switchStyle = 2130772015;

  /**
   * text holds the lowest value; text, textColor and textSize are 2130771968 to 2130771970 in that
   * order.
   */
  public static final int text = 2130771968;

  public static final int textColor = 2130771969;

  public static final int textSize = 2130771970;

  public static final int theme = 2130771999;

  public static final int uiCompass = 2130771991;

  public static final int uiRotateGestures = 2130771992;

  public static final int uiScrollGestures = 2130771993;

  public static final int uiTiltGestures = 2130771994;

  public static final int uiZoomControls = 2130771995;

  public static final int uiZoomGestures = 2130771996;

  public static final int useViewLifecycle = 2130771997;

  public static final int zOrderOnTop = 2130771998;
}
