package com.ralrerel.healthpedometer.util;

import java.util.List;

import a.a.b.g;
import a.a.c.f;

/**
 * Builds the renderer and dataset of the monthly bar chart.
 */
public class ChartFactory {

    /** A renderer with one series renderer per colour. */
    public static f createRenderer(int[] colors) {
        f renderer = new f();
        for (int color : colors) {
            renderer.addSeries(new f.Series(color));
        }
        return renderer;
    }

    public static void applyChartSettings(f renderer, String title, String xTitle, String yTitle, double xMin,
            double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
        renderer.chartTitle = title == null ? "" : title;
        renderer.xTitle = xTitle;
        renderer.yTitle = yTitle;
        renderer.a(new double[] { xMin, xMax, yMin, yMax });
        renderer.axesColor = axesColor;
        renderer.labelsColor = labelsColor;
    }

    /** One series per title, the i-th title taking the i-th value array. */
    public static g createDataset(String[] titles, List values) {
        g dataset = new g();
        for (int i = 0; i < titles.length && i < values.size(); i++) {
            dataset.addSeries(titles[i], (double[]) values.get(i));
        }
        return dataset;
    }
}
