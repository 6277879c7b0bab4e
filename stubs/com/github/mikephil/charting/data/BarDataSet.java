// Stand-in for MPAndroidChart's bar data set (com.github.mikephil.charting.data.BarDataSet): the bars and
// their colours (repeated when fewer than the bars).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
  private final List<BarEntry> entries;
  private final String label;
  private List<Integer> colors = new ArrayList<>();

  public BarDataSet(List<BarEntry> entries, String label) {
    this.entries = entries == null ? new ArrayList<>() : entries;
    this.label = label;
  }

  public List<BarEntry> getEntries() {
    return entries;
  }

  public String getLabel() {
    return label;
  }

  public void setColors(List<Integer> colors) {
    this.colors = colors == null ? new ArrayList<>() : colors;
  }

  public int getColor(int index) {
    return colors.isEmpty() ? 0 : colors.get(index % colors.size());
  }
}
