// Stand-in for MPAndroidChart's bar chart data (com.github.mikephil.charting.data.BarData): one data set.
package com.github.mikephil.charting.data;

public class BarData {
  private final BarDataSet dataSet;

  public BarData(BarDataSet dataSet) {
    this.dataSet = dataSet;
  }

  public BarDataSet getDataSet() {
    return dataSet;
  }
}
