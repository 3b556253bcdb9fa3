/*
 * Draws a GridData table as a title, a legend along the top, a y axis with five labelled ticks,
 * category labels, and each series as side-by-side bars or as a polyline. Row 0 and column 0 hold
 * names, so series and categories are each one fewer than the table's size. After beginAnimation,
 * onDraw grows values over half a second and keeps invalidating until the growth ends, or forever
 * when repeating.
 */
package com.solrinix.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

// The chart view: draws the grid it is given as bars and lines
public class Chart extends View {
  public static final int TYPE_BAR = 0x1111;
  public static final int TYPE_LINE = 0x1211;
  // each series drawn by its own series type
  public static final int TYPE_COMBINED = 0x1C11;

  private static final int[] COLORS = { 0xff339bb9, 0xffe8731c, 0xff5cb85c };
  private static final long ANIMATION_MS = 500;

  private GridData m_Data = null;
  private int m_Kind = ChartRef.KIND_FIRST;
  private boolean m_FixedYMaximum = false;
  private double m_YMaximum = 0;
  private String m_Title = "";
  private int m_ChartType = TYPE_BAR;
  private int[] m_SeriesTypes = new int[0];
  /**
   * 0 means no animation has begun, and onDraw then draws values at full size.
   */
  private long m_AnimationStart = 0;
  private boolean m_AnimationRepeat = false;
  private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public Chart(Context context) {
    super(context);
  }

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // kind KIND_FIRST: row 0 names the series, column 0 labels the categories;
  // KIND_SECOND: the same table transposed
  public void setSourceData(GridData data, int kind) {
    m_Data = data;
    m_Kind = kind;
  }

  public GridData getSourceData() {
    return m_Data;
  }

  // fixed: the y axis ends at maximum; otherwise at the largest value
  public void setYAxisMaximum(boolean fixed, double maximum) {
    m_FixedYMaximum = fixed;
    m_YMaximum = maximum;
  }

  public double getYAxisMaximum() {
    return m_FixedYMaximum ? m_YMaximum : dataMaximum();
  }

  public void setTitle(String title) {
    m_Title = title;
  }

  public void setChartType(int type) {
    m_ChartType = type;
  }

  public void setSeriesType(int series, int type) {
    if (series >= m_SeriesTypes.length) {
      // Grows the array to fit; the new slots are 0, which seriesType reads as a bar.
      int[] types = new int[series + 1];
      System.arraycopy(m_SeriesTypes, 0, types, 0, m_SeriesTypes.length);
      m_SeriesTypes = types;
    }
    m_SeriesTypes[series] = type;
  }

  // values grow from the axis; repeat starts over when they are full grown
  public void beginAnimation(boolean repeat) {
    m_AnimationRepeat = repeat;
    m_AnimationStart = AnimationUtils.currentAnimationTimeMillis();
  }

  private int seriesCount() {
    if (m_Data == null)
      return 0;
    // One is subtracted for the header column or row, and an empty table gives 0, not -1.
    return Math.max(0, (m_Kind == ChartRef.KIND_FIRST ? m_Data.getColumnSize() : m_Data.getRowSize()) - 1);
  }

  private int categoryCount() {
    if (m_Data == null)
      return 0;
    return Math.max(0, (m_Kind == ChartRef.KIND_FIRST ? m_Data.getRowSize() : m_Data.getColumnSize()) - 1);
  }

  private Cell cell(int series, int category) {
    // Under KIND_FIRST the series index is the column and the category index is the row.
    return m_Kind == ChartRef.KIND_FIRST ? m_Data.getCell(category, series) : m_Data.getCell(series, category);
  }

  private String text(int series, int category) {
    Cell c = cell(series, category);
    return c == null ? "" : c.getValueString();
  }

  private double value(int series, int category) {
    // category is 0-based, so +1 skips the header; callers pass series already 1-based. A missing
    // cell counts as 0.
    Cell c = cell(series, category + 1);
    return c == null ? 0 : c.getValueDouble();
  }

  private double dataMaximum() {
    // Starts at 0, so an empty table or all-negative data gives 0, and onDraw then draws no plot.
    double max = 0;
    for (int s = 1; s <= seriesCount(); s++)
      for (int c = 0; c < categoryCount(); c++)
        max = Math.max(max, value(s, c));
    return max;
  }

  private int seriesType(int series) {
    if (m_ChartType != TYPE_COMBINED)
      return m_ChartType;
    return series < m_SeriesTypes.length && m_SeriesTypes[series] != 0 ? m_SeriesTypes[series] : TYPE_BAR;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int w = getWidth(), h = getHeight();
    // Text size follows the view: a 480x320 view gives 320/24 ≈ 13.3 px, with 12 px as the floor.
    // Every margin below is a multiple of it.
    float ts = Math.max(12f, Math.min(w, h) / 24f);
    Paint p = m_Paint;
    p.setTextSize(ts);
    p.setStyle(Paint.Style.FILL);
    p.setColor(Color.DKGRAY);
    p.setTextAlign(Paint.Align.LEFT);
    canvas.drawText(m_Title == null ? "" : m_Title, ts * 0.5f, ts * 1.2f, p);

    int series = seriesCount(), categories = categoryCount();
    // legend: one colour mark and name per series
    float lx = w - ts * 0.5f;
    p.setTextAlign(Paint.Align.RIGHT);
    // Lays names out leftward from the right edge, so series 0 ends up leftmost.
    for (int s = series - 1; s >= 0; s--) {
      String name = text(s + 1, 0);
      p.setColor(Color.DKGRAY);
      canvas.drawText(name, lx, ts * 1.2f, p);
      lx -= p.measureText(name) + ts * 1.2f;
      p.setColor(COLORS[s % COLORS.length]);
      canvas.drawRect(lx, ts * 0.4f, lx + ts * 0.8f, ts * 1.2f, p);
      lx -= ts * 0.6f;
    }

    float left = ts * 3.5f, right = w - ts * 0.5f, top = ts * 2.5f, bottom = h - ts * 1.8f;
    double yMax = getYAxisMaximum();
    // Below the title and legend, nothing more is drawn when there are no categories, no plot area
    // or no positive maximum. The yMax check also keeps the divisions below off zero.
    if (categories == 0 || right <= left || bottom <= top || yMax <= 0)
      return;
    long elapsed = AnimationUtils.currentAnimationTimeMillis() - m_AnimationStart;
    // 250 ms after beginAnimation this is 0.5, and values are drawn at half height.
    float grow = m_AnimationStart == 0 ? 1f : Math.min(1f, elapsed / (float) ANIMATION_MS);

    p.setColor(Color.GRAY);
    canvas.drawLine(left, bottom, right, bottom, p);
    canvas.drawLine(left, top, left, bottom, p);
    for (int i = 0; i <= 4; i++) {
      float y = bottom - (bottom - top) * i / 4;
      // A yMax of 10 gives ticks of 0, 2.5, 5, 7.5 and 10. Whole values print without decimals.
      double v = yMax * i / 4;
      canvas.drawText(v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v), left - ts * 0.3f,
          y + ts * 0.35f, p);
    }
    float unit = (right - left) / categories;
    p.setTextAlign(Paint.Align.CENTER);
    // Labels every step-th category so that at most ten labels show: 31 categories give step 4 and
    // labels at 0, 4, ... 28.
    int step = Math.max(1, (int) Math.ceil(categories / 10.0));
    for (int c = 0; c < categories; c += step)
      canvas.drawText(text(0, c + 1), left + unit * (c + 0.5f), bottom + ts * 1.2f, p);

    int bars = 0;
    for (int s = 0; s < series; s++)
      if (seriesType(s) != TYPE_LINE)
        bars++;
    // 80% of each category's width is shared among the bar series: a unit of 30 with two bar
    // series gives bars 12 wide at offsets 3 and 15.
    float barWidth = bars == 0 ? 0 : unit * 0.8f / bars;
    int bar = 0;
    for (int s = 0; s < series; s++) {
      p.setColor(COLORS[s % COLORS.length]);
      boolean line = seriesType(s) == TYPE_LINE;
      p.setStrokeWidth(line ? ts * 0.2f : 0);
      float px = 0, py = 0;
      for (int c = 0; c < categories; c++) {
        // Clipping to yMax keeps a fixed maximum from drawing bars above the plot.
        double v = Math.min(value(s + 1, c), yMax) * grow;
        float y = (float) (bottom - v / yMax * (bottom - top));
        float x = left + unit * (c + 0.5f);
        if (line) {
          if (c > 0)
            canvas.drawLine(px, py, x, y, p);
          px = x;
          py = y;
        } else {
          float bl = left + unit * c + unit * 0.1f + bar * barWidth;
          canvas.drawRect(bl, y, bl + barWidth, bottom, p);
        }
      }
      // Only bar series advance the slot, so line series leave no gap between the bars.
      if (!line)
        bar++;
    }
    p.setStrokeWidth(0);

    if (grow < 1f || m_AnimationRepeat) {
      // When repeating, a finished growth restarts from zero on the next frame.
      if (grow >= 1f)
        m_AnimationStart = AnimationUtils.currentAnimationTimeMillis();
      postInvalidateOnAnimation();
    }
  }
}
