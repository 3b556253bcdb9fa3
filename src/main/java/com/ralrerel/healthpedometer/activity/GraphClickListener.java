/*
 * Passes a click on its view to the drawer fragment it was built with, which handles the selection
 * of drawer position 2.
 */
package com.ralrerel.healthpedometer.activity;

import android.view.View;

/** Drawer row: selects position 2. */
class GraphClickListener implements View.OnClickListener {
    private final NavigationDrawerFragment fragment;

    GraphClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectItem(2);
    }
}
