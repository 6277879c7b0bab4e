// Stand-in for MPAndroidChart's pie chart data (com.github.mikephil.charting.data.PieData): one data set.
package com.github.mikephil.charting.data;

public class PieData {
  private final PieDataSet dataSet;

  public PieData(PieDataSet dataSet) {
    this.dataSet = dataSet;
  }

  public PieDataSet getDataSet() {
    return dataSet;
  }
}
