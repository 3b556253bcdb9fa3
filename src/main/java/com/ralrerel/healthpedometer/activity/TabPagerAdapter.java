package com.ralrerel.healthpedometer.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralrerel.healthpedometer.R;

/**
 * The main screen's pages: 0 is today's MainFragment, 1 the record list SubFragment.
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    private final PedometerFragmentActivity activity;
    private final int count;

    TabPagerAdapter(PedometerFragmentActivity activity, FragmentManager fm, int count) {
        super(fm);
        this.activity = activity;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new MainFragment() : new SubFragment();
    }

    /**
     * Keeps the page shown (new or restored by the fragment manager) in the activity's fields.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            activity.mainFragment = (MainFragment) fragment;
        } else {
            activity.subFragment = (SubFragment) fragment;
        }
        return fragment;
    }

    /**
     * The page the pager shows is the activity's current fragment from the first layout on, and the
     * options menu, whose delete action depends on it, is refreshed when it changes.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (activity.currentFragment != object) {
            activity.currentFragment = (Fragment) object;
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.today : R.string.record);
    }
}
