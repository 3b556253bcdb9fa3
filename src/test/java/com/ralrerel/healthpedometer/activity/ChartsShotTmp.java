package com.ralrerel.healthpedometer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import com.ralrerel.healthpedometer.data.DBUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartsShotTmp {
    static void shot(Activity a, String f) throws Exception {
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/" + f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        ChartsTest t = new ChartsTest();
        java.lang.reflect.Method m = ChartsTest.class.getDeclaredMethod("twoMonths"); m.setAccessible(true); m.invoke(t);
        android.app.Application app = RuntimeEnvironment.getApplication();
        Activity a = Robolectric.buildActivity(PedometerChartActivity.class, new Intent(app, PedometerChartActivity.class).putExtra("title", "Chart")).setup().visible().get();
        shot(a, "chart-monthly.png");
        Activity e = Robolectric.buildActivity(PedometerEssenceChartActivity.class, new Intent(app, PedometerEssenceChartActivity.class).putExtra("start_time", DBUtils.getLatestDate(app))).setup().visible().get();
        shot(e, "chart-essence.png");
        e.findViewById(com.ralrerel.healthpedometer.R.id.btn_chart_calories).performClick();
        shot(e, "chart-essence-cal.png");
    }
}
