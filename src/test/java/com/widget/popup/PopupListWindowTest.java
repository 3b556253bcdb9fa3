/*
 * Runs PopupListWindow under Robolectric in a plain activity whose only content is an anchor view.
 * The tests check that the popup lists its items and hides the icon slot when no icons are given.
 * They also check that a tapped row is reported with its position and the anchor, that a tap or
 * Back closes the popup, that every position mode shows it, and that a long title is shrunk. Each
 * test builds fresh popups from the same two items and the anchor made before it.
 */
package com.widget.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.widget.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopupListWindowTest {
    private static final String[] ITEMS = {"Share", "Delete"};
    private Activity activity;
    private View anchor;

    @Before
    public void openScreen() {
        // setup() takes the activity through create, start and resume, so it is on screen and can
        // host a popup.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new View(activity);
        activity.setContentView(anchor);
        // Runs the queued main-looper work so the layout pass after setContentView finishes before
        // a popup is shown against the anchor.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsItemsReportsTapWithAnchorAndClosesOnTapOrBack() {
        PopupListWindow popup = new PopupListWindow(activity, ITEMS,
                new int[] {R.drawable.popup_top_bright, R.drawable.spinner_divider}, anchor,
                PopupListWindow.STYLE_BRIGHT);
        // An array lets the lambda store results, since a lambda may only capture effectively
        // final locals.
        Object[] tapped = new Object[2];
        popup.setItemClickCallback((list, view, position, id, anchorView) -> {
            tapped[0] = position;
            tapped[1] = anchorView;
        });
        popup.show();
        assertTrue(popup.isShowing());

        ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row for position 1, which holds
        // "Delete" and the second drawable.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Delete", ((TextView) row.findViewById(R.id.list_title)).getText().toString());
        ImageView icon = (ImageView) row.findViewById(R.id.list_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull(icon.getDrawable());

        // Clicking position 1 with id 0 should reach the callback and leave the popup closed.
        list.performItemClick(row, 1, 0);
        assertEquals(1, tapped[0]);
        assertSame(anchor, tapped[1]);
        assertFalse(popup.isShowing());

        // without icons the icon view is hidden; Back dismisses through the popup's key listener
        PopupListWindow plain = new PopupListWindow(activity, ITEMS, null, anchor,
                PopupListWindow.STYLE_HOLO);
        plain.show();
        // Lets work posted during show() run before rows are read and focus is requested.
        ShadowLooper.idleMainLooper();
        View plainRow = ((ListView) plain.getContentView().findViewById(R.id.listview))
                .getAdapter().getView(0, null, null);
        assertEquals(View.GONE, plainRow.findViewById(R.id.list_icon).getVisibility());
        View content = plain.getContentView();
        content.requestFocus();
        // Only an ACTION_UP event is sent, so the test expects that event alone to dismiss the
        // popup.
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(plain.isShowing());
    }

    @Test
    public void everyPositionModeShowsThePopup() {
        // Steps through every int from MODE_CENTER to MODE_DROPDOWN_FULL inclusive, which assumes
        // the mode constants are consecutive.
        for (int mode = PopupListWindow.MODE_CENTER; mode <= PopupListWindow.MODE_DROPDOWN_FULL; mode++) {
            PopupListWindow popup = new PopupListWindow(activity, ITEMS, null, anchor,
                    PopupListWindow.STYLE_BRIGHT);
            popup.setTitle("Actions");
            popup.setPositionMode(mode);
            popup.show();
            // The message names the mode that failed.
            assertTrue("mode " + mode, popup.isShowing());
            // Closes each popup so the next mode starts with none open.
            popup.dismiss();
        }
    }

    @Test
    public void setTitleShrinksALongTitleTowardTheMinimumSize() {
        PopupListWindow popup = new PopupListWindow(activity, ITEMS, null, anchor,
                PopupListWindow.STYLE_BRIGHT);
        TextView title = (TextView) popup.getContentView().findViewById(R.id.title_text);
        popup.setTitle("Menu");
        // getTextSize() is in pixels, so the expected sp size is converted first and compared
        // within 0.01.
        assertEquals(sp(PopupListWindow.TITLE_MAX_SIZE), title.getTextSize(), 0.01f);
        popup.setTitle("A title far too long to fit in this popup at any of its sizes");
        // The long title stops at the minimum size and does not go below it.
        assertEquals(sp(PopupListWindow.TITLE_MIN_SIZE), title.getTextSize(), 0.01f);
    }

    /**
     * Converts sp to pixels with the activity's display metrics; with a scaled density of 2, for
     * example, 16 sp gives 32 px.
     */
    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                activity.getResources().getDisplayMetrics());
    }
}
