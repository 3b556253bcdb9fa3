/*
 * Stand-in for an ad service's banner view: not the real library. It shows a blank grey
 * placeholder strip and records that an ad was asked for; it fetches nothing (an unpaid app).
 */
package com.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private static final int HEIGHT_DP = 50;
    private int requests;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFCCCCCC);
    }

    public void loadAd() {
        requests++;
    }

    public int getAdRequestCount() {
        return requests;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
