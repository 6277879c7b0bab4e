// Stand-in for MPAndroidChart's pie chart view (com.github.mikephil.charting.charts.PieChart), a library
// no served registry has. It keeps what the app gives it (data, centre text, touch, description and
// legend switches) and draws its slices as arcs in the dataset's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {

  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private PieData data;
  private CharSequence centerText = "";
  private boolean touchEnabled = true;

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public void setData(PieData data) {
    this.data = data;
  }

  public PieData getData() {
    return data;
  }

  public void setTouchEnabled(boolean enabled) {
    this.touchEnabled = enabled;
  }

  public boolean isTouchEnabled() {
    return touchEnabled;
  }

  public void setCenterText(CharSequence text) {
    this.centerText = text == null ? "" : text;
    invalidate();
  }

  public CharSequence getCenterText() {
    return centerText;
  }

  /**
   * Draws only full wedges, unlike MPAndroidChart's PieChart, which also draws a centre hole with
   * the centre text, slice spacing, value labels, the description and the legend; with no data
   * this stub draws nothing, where the library shows its no-data text.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (data == null) return;
    float total = 0;
    for (PieEntry entry : data.getDataSet().getEntries()) total += Math.max(0, entry.getValue());
    if (total <= 0) return;
    RectF bounds = new RectF(0, 0, getWidth(), getHeight());
    float start = -90;
    for (int i = 0; i < data.getDataSet().getEntries().size(); i++) {
      float sweep = 360 * Math.max(0, data.getDataSet().getEntries().get(i).getValue()) / total;
      paint.setColor(data.getDataSet().getColor(i));
      canvas.drawArc(bounds, start, sweep, true, paint);
      start += sweep;
    }
  }
}
