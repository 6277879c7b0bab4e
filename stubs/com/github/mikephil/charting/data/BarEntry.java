// Stand-in for MPAndroidChart's bar value (com.github.mikephil.charting.data.BarEntry): its position,
// height and the data it carries (the chart's stand-in draws it as the bar's label).
package com.github.mikephil.charting.data;

public class BarEntry {
  private final float x;
  private final float y;
  private final Object data;

  public BarEntry(float x, float y, Object data) {
    this.x = x;
    this.y = y;
    this.data = data;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public Object getData() {
    return data;
  }
}
