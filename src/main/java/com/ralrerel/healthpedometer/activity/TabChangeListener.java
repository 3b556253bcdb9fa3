package com.ralrerel.healthpedometer.activity;

import android.widget.TabHost;

/**
 * Moves the pager to the page of the tab just selected.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
    private final PedometerFragmentActivity activity;

    TabChangeListener(PedometerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tabs are added before the pager is looked up.
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(activity.tabHost.getCurrentTab());
        }
    }
}
