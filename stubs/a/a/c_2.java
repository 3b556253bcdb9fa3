// Stand-in for the obfuscated chart library's chart view (a.a.c_2): not the real library.
package a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import a.a.a.a_2;

/** A view that draws its chart over its whole area. */
public class c_2 extends View {
    private final a_2 chart;
    private final Paint paint = new Paint();

    public c_2(Context context, a_2 chart) {
        super(context);
        this.chart = chart;
    }

    public a_2 getChart() {
        return chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
    }
}
