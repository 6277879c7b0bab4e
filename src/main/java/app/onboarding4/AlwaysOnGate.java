/*
 * Feature gate whose isEnabled check returns true unconditionally, taking no input.
 */
package app.onboarding4;

public final class AlwaysOnGate {
  public static boolean isEnabled() {
    return true;
  }
}
