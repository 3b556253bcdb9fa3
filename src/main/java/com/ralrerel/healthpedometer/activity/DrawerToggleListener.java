/*
 * Adds options-menu refreshes to the support library's drawer toggle. When the drawer finishes
 * opening or closing, the base class updates the toggle first, and then the host activity's
 * options menu is invalidated so it is rebuilt for the new drawer state.
 */
package com.ralrerel.healthpedometer.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/** Action bar toggle of the drawer; refreshes the options menu when the drawer opens or closes. */
class DrawerToggleListener extends ActionBarDrawerToggle {
    private final NavigationDrawerFragment fragment;

    DrawerToggleListener(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout,
            int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The base call runs first, so the toggle's own state is updated before the menu is
        // rebuilt.
        super.onDrawerOpened(drawerView);
        // The drawer can report a change while the fragment is detached, and getActivity() would
        // then return null. In that case the menu refresh is skipped.
        if (fragment.isAdded()) {
            fragment.getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (fragment.isAdded()) {
            fragment.getActivity().invalidateOptionsMenu();
        }
    }
}
