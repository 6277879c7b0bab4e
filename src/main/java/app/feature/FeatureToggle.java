/*
 * Reports the feature as enabled unconditionally, because isEnabled returns true every time.
 */
package app.feature;

public final class FeatureToggle {
  public static boolean isEnabled() {
    return true;
  }
}
