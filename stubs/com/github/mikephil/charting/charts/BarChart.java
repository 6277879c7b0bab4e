// Stand-in for MPAndroidChart's bar chart view (com.github.mikephil.charting.charts.BarChart), a library
// no served registry has. It keeps what the app gives it (data, the text shown without data) and draws
// each entry as a bar in its data set's colour, with the entry's label (its data) under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private BarData data;
  private String noDataText = "";

  public BarChart(Context context) {
    super(context);
  }

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setData(BarData data) {
    this.data = data;
    invalidate();
  }

  public BarData getData() {
    return data;
  }

  public void setNoDataText(String text) {
    this.noDataText = text == null ? "" : text;
  }

  public String getNoDataText() {
    return noDataText;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    List<BarEntry> entries = data == null ? null : data.getDataSet().getEntries();
    if (entries == null || entries.isEmpty()) {
      canvas.drawText(noDataText, 0, getHeight() / 2f, paint);
      return;
    }
    float max = 0;
    for (BarEntry entry : entries) max = Math.max(max, entry.getY());
    float width = getWidth() / (float) entries.size();
    float chartHeight = getHeight() - paint.getTextSize() * 2;
    for (int i = 0; i < entries.size(); i++) {
      BarEntry entry = entries.get(i);
      float top = max <= 0 ? chartHeight : chartHeight * (1 - entry.getY() / max);
      paint.setColor(data.getDataSet().getColor(i));
      canvas.drawRect(i * width + width / 4, top, i * width + width * 3 / 4, chartHeight, paint);
      if (entry.getData() != null) canvas.drawText(String.valueOf(entry.getData()), i * width, getHeight(), paint);
    }
  }
}
