// Stand-in for MPAndroidChart's bar chart view (com.github.mikephil.charting.charts.BarChart), a library
// no served registry has. The app only places it in layouts (club_graphs*) and reads it through
// their bindings; it calls none of its members, so this is the plain view that holds its place.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {

  public BarChart(Context context) {
    super(context);
  }

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
