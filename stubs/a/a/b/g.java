// Stand-in for the obfuscated chart library's dataset (a.a.b.g): not the real library.
package a.a.b;

import java.util.ArrayList;
import java.util.List;

/** Named series of values, one value per category (day). */
public class g {
    private final List<String> titles = new ArrayList<String>();
    private final List<double[]> values = new ArrayList<double[]>();

    public void addSeries(String title, double[] seriesValues) {
        titles.add(title);
        values.add(seriesValues);
    }

    public int getSeriesCount() {
        return values.size();
    }

    public String getTitle(int series) {
        return titles.get(series);
    }

    public double[] getValues(int series) {
        return values.get(series);
    }
}
