// Stand-in for MPAndroidChart's pie slice value (com.github.mikephil.charting.data.PieEntry).
package com.github.mikephil.charting.data;

public class PieEntry {
  private final float value;

  public PieEntry(float value) {
    this.value = value;
  }

  public float getValue() {
    return value;
  }
}
