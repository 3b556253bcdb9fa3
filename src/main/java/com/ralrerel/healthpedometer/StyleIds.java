/*
 * Holds int constants for styles and themes; the 16 values are distinct and cover every number
 * from 2131296256 to 2131296271, but not in the order the names are listed.
 */
package com.ralrerel.healthpedometer;

public final class StyleIds {
    public static final int ActionBarStyle = 2131296264;
    public static final int ActionBarTitle = 2131296265;
    public static final int ActionBarTwoLinePrimary = 2131296261;
    public static final int ActionBarTwoLineSecondary = 2131296262;
    public static final int AppTheme = 2131296263;
    public static final int SignInButton = 2131296267;
    public static final int SignInOutBar = 2131296266;
    public static final int SignInOutBarBlurb = 2131296269;
    public static final int SignOutButton = 2131296268;
    public static final int Theme_GalleryBase = 2131296271;
    /**
     * Theme_IAPTheme holds the lowest value, 2131296256, even though it sits mid-list.
     */
    public static final int Theme_IAPTheme = 2131296256;
    public static final int Theme_Transparent = 2131296270;
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131296259;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131296258;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131296257;
    /**
     * This last field holds 2131296260, so list position says nothing about value;
     * Theme_GalleryBase has the highest value.
     */
    public static final int WalletFragmentDefaultStyle = 2131296260;
}
