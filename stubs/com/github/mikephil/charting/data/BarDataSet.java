// Stand-in for MPAndroidChart's bar data set (com.github.mikephil.charting.data.BarDataSet): the bars and
// their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
  public BarDataSet(List<BarEntry> entries, String label) {
    super(entries, label);
  }
}
