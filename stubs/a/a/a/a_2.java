// Stand-in for the obfuscated chart library's chart (a.a.a.a_2): not the real library.
package a.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import a.a.b.g;
import a.a.c.f;

/** A bar chart: draws the dataset's series as bars over the renderer's x and y range. */
public class a_2 {
    private final g dataset;
    private final f renderer;

    public a_2(g dataset, f renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public g getDataset() {
        return dataset;
    }

    public f getRenderer() {
        return renderer;
    }

    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        float text = Math.max(12f, height / 30f);
        paint.setAntiAlias(true);
        paint.setTextSize(text);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.marginsColor);
        canvas.drawRect(x, y, x + width, y + height, paint);

        float left = x + text * 4, right = x + width - text;
        float top = y + text * 2.5f, bottom = y + height - text * 3;
        double[] r = renderer.range;
        double xSpan = r[1] - r[0], ySpan = r[3] - r[2];
        if (right <= left || bottom <= top || xSpan <= 0 || ySpan <= 0) {
            return;
        }
        float unit = (float) ((right - left) / xSpan);

        paint.setColor(renderer.labelsColor);
        paint.setTextAlign(Align.CENTER);
        canvas.drawText(renderer.chartTitle, x + width / 2f, y + text * 1.2f, paint);
        canvas.drawText(renderer.xTitle, (left + right) / 2f, y + height - text * 0.5f, paint);
        canvas.drawText(renderer.yTitle, left, top - text * 0.5f, paint);

        // axes and y labels
        paint.setColor(renderer.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setTextAlign(Align.RIGHT);
        int yCount = Math.max(1, renderer.yLabels);
        for (int i = 0; i <= yCount; i++) {
            double v = r[2] + ySpan * i / yCount;
            float py = (float) (bottom - (bottom - top) * i / yCount);
            canvas.drawText(label(v), left - text * 0.3f, py + text * 0.3f, paint);
        }
        // x labels at whole numbers, thinned to about renderer.xLabels of them
        paint.setTextAlign(Align.CENTER);
        int step = Math.max(1, (int) Math.ceil(xSpan / Math.max(1, renderer.xLabels)));
        for (int v = (int) Math.ceil(r[0]); v <= r[1]; v += step) {
            canvas.drawText(String.valueOf(v), left + (float) (v - r[0]) * unit, bottom + text * 1.2f, paint);
        }

        int n = dataset.getSeriesCount();
        if (n == 0) {
            return;
        }
        float group = (float) (unit / (1 + renderer.barSpacing));
        float bar = group / n;
        for (int s = 0; s < n; s++) {
            f.Series sr = renderer.a(Math.min(s, renderer.getSeriesCount() - 1));
            double[] values = dataset.getValues(s);
            for (int i = 0; i < values.length; i++) {
                // value i belongs to category i + 1
                float cx = left + (float) (i + 1 - r[0]) * unit;
                float bl = cx - group / 2 + s * bar;
                if (bl < left || bl + bar > right + 1) {
                    continue;
                }
                double v = Math.min(Math.max(values[i], r[2]), r[3]);
                float bt = (float) (bottom - (v - r[2]) / ySpan * (bottom - top));
                paint.setColor(sr.color);
                canvas.drawRect(bl, bt, bl + bar, bottom, paint);
                if (sr.displayValues && values[i] > 0) {
                    paint.setTextSize(sr.valuesTextSize);
                    canvas.drawText(label(values[i]), bl + bar / 2, bt - 2, paint);
                    paint.setTextSize(text);
                }
            }
        }
    }

    private static String label(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
