package com.ralrerel.healthpedometer.activity;

import android.view.View;

/** OK of the delete confirm on the details screen. */
class DeleteClickListener implements View.OnClickListener {
    private final PedometerDetailsFragmentActivity activity;

    DeleteClickListener(PedometerDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteRecord();
    }
}
