package com.ralrerel.healthpedometer.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ralrerel.healthpedometer.R;

/**
 * Dialog for a setting value. Only TYPE_CONFIRM is used: a yes/no question whose OK calls the
 * listener; Cancel just closes.
 */
public class SettingValueDialog extends AlertDialog {
    public static final int TYPE_CONFIRM = 10;

    private View.OnClickListener listener;

    /** Only type 10 is used; value is not shown by it. message null: the delete question. */
    public SettingValueDialog(Context context, int type, long value, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message != null ? message : context.getString(R.string.confirm_delete));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(getButton(which));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    /** Called with the OK button when the user confirms. */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
