package com.ralrerel.healthpedometer.activity;

import android.support.v4.view.ViewPager;

/**
 * Follows the pager: selects the matching tab, keeps the shown page as the activity's current
 * fragment and refreshes the options menu, whose delete action depends on it.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PedometerFragmentActivity activity;

    PageChangeListener(PedometerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabHost.setCurrentTab(position);
        activity.currentFragment = position == 0 ? activity.mainFragment : activity.subFragment;
        activity.invalidateOptionsMenu();
    }
}
