// Stand-in for MPAndroidChart's pie data set (com.github.mikephil.charting.data.PieDataSet): the slices,
// their colours, slice spacing and value text colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
  private float sliceSpace;
  private int valueTextColor;

  public PieDataSet(List<PieEntry> entries, String label) {
    super(entries, label);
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
