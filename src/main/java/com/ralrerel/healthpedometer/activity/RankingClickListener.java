/*
 * Passes a click on its view to the drawer fragment it was built with, which handles the selection
 * of drawer position 4.
 */
package com.ralrerel.healthpedometer.activity;

import android.view.View;

/** Drawer row: selects position 4. */
class RankingClickListener implements View.OnClickListener {
    private final NavigationDrawerFragment fragment;

    RankingClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectItem(4);
    }
}
