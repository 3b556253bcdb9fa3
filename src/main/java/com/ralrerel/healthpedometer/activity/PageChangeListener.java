package com.ralrerel.healthpedometer.activity;

import android.support.v4.view.ViewPager;

/**
 * Follows the pager: selects the matching tab (TabPagerAdapter keeps the shown page current).
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PedometerFragmentActivity activity;

    PageChangeListener(PedometerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabHost.setCurrentTab(position);
    }
}
