/*
 * Four int constants for menus, with consecutive values from 2131558400 to 2131558403.
 */
package com.ralrerel.healthpedometer;

public final class MenuIds {
    public static final int details_menu = 2131558400;
    public static final int list_menu = 2131558401;
    public static final int main_menu = 2131558402;
    public static final int profile_menu = 2131558403;
}
