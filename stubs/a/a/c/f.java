// Stand-in for the obfuscated chart library's renderer (a.a.c.f): not the real library.
package a.a.c;

import android.graphics.Color;
import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;

/** Settings of a bar chart: visible range, labels, titles and colours, plus one renderer per series. */
public class f {
    /** The renderer of one series: its colour and whether values are written over the bars. */
    public static class Series {
        public final int color;
        public boolean displayValues;
        public float valuesTextSize = 10f;

        public Series(int color) {
            this.color = color;
        }

        /** Writes each value over its bar. */
        public void a(boolean display) {
            displayValues = display;
        }

        /** Text size of the values written over the bars. */
        public void a(float textSize) {
            valuesTextSize = textSize;
        }
    }

    private final List<Series> series = new ArrayList<Series>();
    /** xMin, xMax, yMin, yMax. */
    public double[] range = new double[] {0, 1, 0, 1};
    public String chartTitle = "";
    public String xTitle = "";
    public String yTitle = "";
    public int axesColor = Color.GRAY;
    public int labelsColor = Color.GRAY;
    public int xLabels = 5;
    public int yLabels = 5;
    public Align xLabelsAlign = Align.CENTER;
    public Align yLabelsAlign = Align.RIGHT;
    public boolean panX = true;
    public boolean panY = true;
    public boolean zoomButtons;
    public float zoomRate = 1.5f;
    public double barSpacing;
    public int marginsColor = Color.TRANSPARENT;

    public void addSeries(Series renderer) {
        series.add(renderer);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public Series a(int index) {
        return series.get(index);
    }

    /** Number of x labels. */
    public void r(int count) {
        xLabels = count;
    }

    /** Number of y labels. */
    public void u(int count) {
        yLabels = count;
    }

    /** Visible range: xMin, xMax, yMin, yMax. */
    public void a(double[] xyRange) {
        range = xyRange;
    }

    public void a(Align align) {
        xLabelsAlign = align;
    }

    public void b(Align align) {
        yLabelsAlign = align;
    }

    /** Panning along x and y. */
    public void a(boolean x, boolean y) {
        panX = x;
        panY = y;
    }

    public void k(boolean visible) {
        zoomButtons = visible;
    }

    public void e(float rate) {
        zoomRate = rate;
    }

    /** Gap between bars as a share of the bar width. */
    public void g(double spacing) {
        barSpacing = spacing;
    }

    /** Colour around the plot area. */
    public void v(int color) {
        marginsColor = color;
    }
}
