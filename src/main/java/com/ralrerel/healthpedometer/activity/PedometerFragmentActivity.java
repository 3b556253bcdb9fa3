/*
 * Hosts the main screen: a navigation drawer, a TabHost whose tabs mirror the pages of a two-page
 * TabPagerAdapter in a ViewPager, and an ad view. The tab and page listeners receive this activity
 * so each side can follow the other, and tabs use a placeholder content view because the pager
 * shows the real pages. Back-key and options-menu behaviour depend on which fragment
 * currentFragment holds, which TabPagerAdapter assigns to the page shown.
 */
package com.ralrerel.healthpedometer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.ralrerel.healthpedometerivzwykbwdbyjezvuagjzuu.R;

public class PedometerFragmentActivity extends BaseActivity {
    /**
     * Navigation drawer fragment of main activity.
     */
    private NavigationDrawerFragment drawerFragment;
    ViewPager viewPager;
    TabHost tabHost;
    public Menu optionsMenu;
    MainFragment mainFragment;
    SubFragment subFragment;
    Fragment currentFragment;
    TabPagerAdapter adapter;

    private final int messageWhat = 10011;
    /**
     * Handler bound to this activity; onCreate posts message 10011 to it with a 2000 ms delay.
     */
    private final Handler delayHandler = new MainHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Navigation drawer fragment 얻기
        drawerFragment =
                (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        drawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.dl_activity_main_drawer));

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        tabHost.setBackgroundColor(getResources().getColor(
                R.color.app_tabBackground));

        adapter = new TabPagerAdapter(this, getSupportFragmentManager(),
                2);

        tabHost.setOnTabChangedListener(new TabChangeListener(
                this));

        // One tab per adapter page, titled with the page title, so tab indices line up with pager
        // positions.
        for (int i = 0; i < adapter.getCount(); i++) {
            String tab = (String) adapter.getPageTitle(i);
            TabHost.TabSpec spec = tabHost.newTabSpec(tab);
            spec.setContent(R.id.fakeTabContent);
            spec.setIndicator(tab);
            tabHost.addTab(spec);
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

        viewPager
                .setOnPageChangeListener(new PageChangeListener(
                        this));

        initAds();

        loadAdView(R.id.simple_adview);

        delayHandler.sendEmptyMessageDelayed(messageWhat, 2000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu 의 연결작업....앱바에 메뉴를 추가해줌
        getMenuInflater().inflate(R.menu.main_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back goes to SubFragment.handleBack when that fragment is current, otherwise it closes the
     * activity. Other keys go to the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                if (currentFragment instanceof SubFragment) {
                    subFragment.handleBack();

                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keycode, e);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        optionsMenu = menu;
        MenuItem deleteItem = optionsMenu
                .findItem(R.id.action_delete_main);
        // The delete action shows on every fragment except MainFragment, including while
        // currentFragment is still null.
        if (currentFragment instanceof MainFragment) {

            deleteItem.setVisible(false);

        } else {
            deleteItem.setVisible(true);

        }

        return super.onPrepareOptionsMenu(menu);
    }

}
