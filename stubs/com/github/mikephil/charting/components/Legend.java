// Stand-in for MPAndroidChart's chart legend (com.github.mikephil.charting.components.Legend): the
// on/off switch the app sets.
package com.github.mikephil.charting.components;

public class Legend {
  private boolean enabled = true;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
