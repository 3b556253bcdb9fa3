package com.ralrerel.healthpedometer.activity;

/** Posted by setUp: syncs the toggle's indicator with the drawer's state. */
class DrawerOpenRunnable implements Runnable {
    private final NavigationDrawerFragment fragment;

    DrawerOpenRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
