/*
 * One records list is shared by the adapter, the row click and the delete handler. Each reload
 * clears it, refills it from DBUtils and notifies the adapter, so list positions and records stay
 * in step. Reloads happen in onResume and whenever the page becomes visible after its view exists.
 * The delete action shows a confirm dialog, and its listener deletes every listed record by id and
 * then reloads.
 */
package com.ralrerel.healthpedometer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrerel.healthpedometer.R;
import com.ralrerel.healthpedometer.data.DBUtils;
import com.ralrerel.healthpedometer.data.PedometerData;
import com.ralrerel.healthpedometer.widget.SettingValueDialog;

import java.util.ArrayList;

/**
 * Page 1 of the main screen: the stored days with steps, newest first. A row opens its details;
 * the main menu's delete action removes the listed records after a confirm.
 */
public class SubFragment extends Fragment {
    private ListView listView;
    /**
     * The adapter is given this list itself, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<PedometerData> records = new ArrayList<PedometerData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment is not asked about menu items, and the delete action would
        // never reach onOptionsItemSelected here.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.record_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.record_list);
        listView.setAdapter(new RecordAdapter(getActivity(), records));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // position indexes records directly. This holds because the adapter shows that
                // same list.
                openDetails(records.get(position));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRecords();
    }

    /** Shown as the pager's page: the list is loaded again, as records change while it is hidden. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView. The listView check skips the reload
        // until a view exists, and onResume then does the first load.
        if (isVisibleToUser && listView != null) {
            loadRecords();
        }
    }

    @SuppressWarnings("unchecked")
    private void loadRecords() {
        records.clear();
        // queryRecordsBetween groups the rows by day and orders them by _id descending.
        records.addAll(DBUtils.queryRecordsBetween(getActivity(), "0", Long.toString(Long.MAX_VALUE)));
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }

    private void openDetails(PedometerData data) {
        Intent intent = new Intent(getActivity(), PedometerDetailsFragmentActivity.class);
        intent.putExtra("detailsdistance", data.getDistance());
        intent.putExtra("detailstime", data.getTime());
        intent.putExtra("detailsstep", data.getSteps());
        intent.putExtra("detailscal", data.getCalories());
        // The keys match the ones PedometerDetailsFragment reads from its activity's intent.
        intent.putExtra("detailsid", data.getId());
        startActivity(intent);
    }

    /** Back on this page returns to the first page. */
    public void handleBack() {
        ((PedometerFragmentActivity) getActivity()).viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items fall through to the default handling, so other menu actions are not consumed
        // here.
        if (item.getItemId() != R.id.action_delete_main) {
            return super.onOptionsItemSelected(item);
        }
        SettingValueDialog dialog = new SettingValueDialog(getActivity(), SettingValueDialog.TYPE_CONFIRM, 0L,
                getString(R.string.action_delete_all), getString(R.string.confirm_delete_data));
        dialog.show();
        // deleteRecords runs only from this listener, never directly when the menu item is chosen.
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRecords();
            }
        });
        return true;
    }

    private void deleteRecords() {
        // Only the list as last loaded is deleted, so records saved after that load remain. The
        // reload afterwards shows whatever is left in the table.
        for (PedometerData data : records) {
            DBUtils.deleteRecord(getActivity(), Long.toString(data.getId()));
        }
        loadRecords();
    }

    private static class RecordAdapter extends ArrayAdapter<PedometerData> {
        RecordAdapter(Context context, ArrayList<PedometerData> records) {
            super(context, R.layout.pedometer_details_row, records);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the list passes one in. Every field is set on each
            // call so no old values remain.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.pedometer_details_row, parent, false);
            // The date is formatted as yyyy/MM/dd from the record's time. The step count is put
            // into the unit_step format string.
            PedometerData data = getItem(position);
            ((TextView) row.findViewById(R.id.timeTxt)).setText(DateFormat.format("yyyy/MM/dd", data.getTime()));
            ((TextView) row.findViewById(R.id.valueTxt)).setText(
                    String.format(getContext().getString(R.string.unit_step), data.getSteps()));
            return row;
        }
    }
}
