/*
 * Drives the side drawer. onCreateView builds the panel with the profile name and picture, the
 * best step count, and clickable rows for profile, settings, monthly graph, chart and ranking,
 * each wired to its own listener. The host activity must call setUp with the drawer's view id and
 * its DrawerLayout, which wires the action bar toggle; drawerLayout and drawerToggle stay null
 * until then.
 * selectItem records the chosen position, which is saved to and restored from the instance-state
 * bundle, and launches the matching screen.
 */
package com.ralrerel.healthpedometer.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.config.ConfigStrings;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.graphics.ProfileBitmapDrawable;
import com.ralrerel.healthpedometer.preferences.PedometerPreferences;
import com.ralrerel.healthpedometer.util.AppInitializer;
import com.ralrerel.healthpedometer.util.BitmapLoader;
import com.ralrerel.healthpedometer.util.DisplayUtils;

import java.io.File;

/**
 * Navigation Drawer.
 *
 */
public class NavigationDrawerFragment extends Fragment {
    /**
     * Remember the position of the selected item.
     */
    private static final String KEY_SELECTED_POSITION = "selected_navigation_drawer_position";
    
    /**
     * Actionbar toggle button for opening drawer pane.
     */
    ActionBarDrawerToggle drawerToggle;
 
    /**
     * Container for the drawer pane.
     */
    private DrawerLayout drawerLayout;

    /**
     * A view to a drawer pane.
     */
    private View drawerView;

    private RelativeLayout profileLayout;

    private RelativeLayout settingLayout;

    private RelativeLayout graphLayout;

    private RelativeLayout chartLayout;

    private RelativeLayout rankingLayout;
    /**
     * Refilled with the best stored step count each time onResume runs, not only when the view is
     * created.
     */
    TextView bestValueText;
    

    /**
     * Currently selected position in the drawer pane.
     */
    private int selectedPosition = 0;

    /**
     * Whether the selected position was restored from the saved state.
     */
    private boolean restoredFromState;

    /*
     *  setup action bar
     */
    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    /*
     * get ActionBar object
     */
    private ActionBar getActionBar() {
        return getActivity().getActionBar();
    }

    /**
     * select the position in the drawer pane.
     * 
     */
    void selectItem(int position) {
        // Stored before anything is launched so it reaches the saved-state bundle. Anything above 4
        // stops here without opening a screen.
        selectedPosition = position;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
        // selected position 0:profile click
        // 1:Settings click
        // 2:Monthly graph click
        // 3:Chart click
        // 4:Ranking click
        if (position == 0) {
            // Mode 101 goes in the profile.mode extra, which distinguishes this launch from the
            // first-run one in LaunchActivity, where no extra is passed.
            Intent intent = new Intent(getActivity().getApplicationContext(), ProfileNewActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity instead
            // of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("profile.mode", 101);
            startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(getActivity().getApplicationContext(), Settings.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (position == 2) {
            if (DBUtils.getMonthStartTimes(AppInitializer.appContext).length == 0) {
                Toast.makeText(getActivity(), getString(R.string.no_data_for_graph),
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent intentGraph = new Intent(getActivity().getApplicationContext(), PedometerChartActivity.class);
                intentGraph.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentGraph.putExtra("title", getString(R.string.graph_title));
                startActivity(intentGraph);
            }
        } else if (position == 3) {
            long startDate = DBUtils.getLatestDate(AppInitializer.appContext);
            // A latest date of 0 is treated as having no stored records, so a toast is shown
            // instead of opening the chart.
            if (startDate == 0) {
                Toast.makeText(getActivity(), getString(R.string.no_data_for_graph),
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent intentGraph = new Intent(getActivity().getApplicationContext(),
                        PedometerEssenceChartActivity.class);
                intentGraph.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The chart receives the latest record date as its start_time extra.
                intentGraph.putExtra("start_time", startDate);
                startActivity(intentGraph);
            }
        } else if (position == 4) {
            Intent intent = new Intent(getActivity().getApplicationContext(), PedometerRanking.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Formats the best step count from DBUtils into drawer_best_text every time
        // this runs, so the label follows newly stored records.
        bestValueText.setText(String.format(getString(R.string.drawer_best_text),DBUtils.getBestStepCount(AppInitializer.appContext)));
        // The name too, as the profile may have been edited meanwhile.
        ((TextView) getView().findViewById(R.id.txtProfileName)).setText(PedometerPreferences.getProfileName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        bestValueText = (TextView) view.findViewById(R.id.bestValuetxt);
        profileLayout = (RelativeLayout) view.findViewById(R.id.lay_profile);
        profileLayout.setOnClickListener(new ProfileClickListener(this));
        TextView name = (TextView) view.findViewById(R.id.txtProfileName);
        name.setText(PedometerPreferences.getProfileName());
        ImageView imageView = (ImageView) view.findViewById(R.id.imgprofilepic);
        // The picture path comes from ConfigStrings. When the file does not exist or fails to
        // decode, the layout's default image stays.
        File pictureFile = new File(ConfigStrings.getProfileImagePath(getActivity().getApplicationContext()));
        if ((pictureFile != null) && (pictureFile.exists())) {
            // Decoded at about 80 dp in each dimension in ARGB_8888 rather than at full size.
            Bitmap orig = BitmapLoader.decodeScaledBitmap(pictureFile.getAbsolutePath(),
                    DisplayUtils.dpToPx(80.0F), DisplayUtils.dpToPx(80.0F),
                    Bitmap.Config.ARGB_8888);
            if (orig != null) {
                imageView.setImageDrawable(new ProfileBitmapDrawable(orig));
            }
        } 
        settingLayout = (RelativeLayout) view.findViewById(R.id.lay_setting);
        settingLayout.setOnClickListener(new SettingClickListener(this));

        graphLayout = (RelativeLayout) view.findViewById(R.id.lay_graph);
        graphLayout.setOnClickListener(new GraphClickListener(this));

        chartLayout = (RelativeLayout) view.findViewById(R.id.lay_chart);
        chartLayout.setOnClickListener(new ChartClickListener(this));

        rankingLayout = (RelativeLayout) view.findViewById(R.id.lay_ranking);
        rankingLayout.setOnClickListener(new RankingClickListener(this));

        return view;

    }

    /**
     * Must be called by the host after its views exist. fragmentId is looked up in the host
     * activity, and the DrawerLayout passed in becomes the container that selectItem and
     * isDrawerOpen use.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // find drawer pane layout
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set shadow
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // set up ActionBar
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // ActionBarToggle
        drawerToggle = new DrawerToggleListener(this, getActivity(), this.drawerLayout,
                R.drawable.ic_drawer, R.string.open_drawer, R.string.close_drawer);

        // Posted to the layout's message queue, so DrawerOpenRunnable runs later on the UI thread
        // rather than inside setUp.
        this.drawerLayout.post(new DrawerOpenRunnable(this));

        // The toggle also serves as the drawer listener, so open and close events reach it.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Check whether the drawer pane is opened/closed.
     * 
     * @return true : whether the drawer is opened,false: whether the drawer is closed.
     */
    public boolean isDrawerOpen() {
        // drawerLayout stays null until setUp is called
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the item, and only items it does not consume
        // fall through to the superclass. drawerToggle is assigned only in setUp, so setUp must
        // have run first.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the bundle is null, and selectedPosition and restoredFromState keep
        // their defaults of 0 and false.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(KEY_SELECTED_POSITION);
            restoredFromState = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // set true to have options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that the restore step reads back.
        outState.putInt(KEY_SELECTED_POSITION, selectedPosition);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded to the toggle so it matches the new configuration; like the menu handler, this
        // needs setUp to have assigned drawerToggle.
        drawerToggle.onConfigurationChanged(newConfig);
    }
}
