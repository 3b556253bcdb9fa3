package com.ralrerel.healthpedometer.chart;

import a.a.a.a_2;
import a.a.b.g;
import a.a.c.f;

/**
 * The monthly bar chart: one month's daily values drawn with its renderer.
 */
public class ChartDataSet extends a_2 {

    public ChartDataSet(g dataset, f renderer) {
        super(dataset, renderer);
    }
}
