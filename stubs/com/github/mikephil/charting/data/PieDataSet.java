// Stand-in for MPAndroidChart's pie data set (com.github.mikephil.charting.data.PieDataSet): the slices,
// their colours (repeated when fewer than the slices), slice spacing and value text colour.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
  private final List<PieEntry> entries;
  private final String label;
  private List<Integer> colors = new ArrayList<>();
  private float sliceSpace;
  private int valueTextColor;

  public PieDataSet(List<PieEntry> entries, String label) {
    this.entries = entries == null ? new ArrayList<>() : entries;
    this.label = label;
  }

  public List<PieEntry> getEntries() {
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

  public void setSliceSpace(float sliceSpace) {
    this.sliceSpace = sliceSpace;
  }

  public float getSliceSpace() {
    return sliceSpace;
  }

  public void setValueTextColor(int color) {
    this.valueTextColor = color;
  }

  public int getValueTextColor() {
    return valueTextColor;
  }
}
