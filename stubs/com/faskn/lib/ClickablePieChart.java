// Stand-in for the ClickablePieChart library's view (com.faskn.lib.ClickablePieChart), which no served
// registry has. The app only places it in the nutrition layout (product_detail3) and reads it through
// its binding and gives it the product's nutrition chart (setPieChart), which this view keeps and does not draw.
package com.faskn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ClickablePieChart extends View {

  private PieChart pieChart;

  public void setPieChart(PieChart pieChart) {
    this.pieChart = pieChart;
  }

  public PieChart getPieChart() {
    return pieChart;
  }

  public ClickablePieChart(Context context) {
    super(context);
  }

  public ClickablePieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
