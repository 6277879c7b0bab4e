// Stand-in for MPAndroidChart's data set base (com.github.mikephil.charting.data.DataSet): the entries,
// the label and the colours (repeated when fewer than the entries).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T> {
  private final List<T> entries;
  private final String label;
  private List<Integer> colors = new ArrayList<>();

  protected DataSet(List<T> entries, String label) {
    this.entries = entries == null ? new ArrayList<>() : entries;
    this.label = label;
  }

  public List<T> getEntries() {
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
