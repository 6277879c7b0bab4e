// Stand-in for the ClickablePieChart library's view (com.faskn.lib.ClickablePieChart), which no served
// registry has. The app only places it in the nutrition layout (product_detail3) and reads it through
// its binding; it calls none of its members, so this is the plain view that holds its place.
package com.faskn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ClickablePieChart extends View {

  public ClickablePieChart(Context context) {
    super(context);
  }

  public ClickablePieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
