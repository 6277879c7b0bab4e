/*
 * Gate whose isEnabled check returns true in every case, taking no input.
 */
package app.personalinfo;

public final class FlagsGate {
  public static boolean isEnabled() {
    return true;
  }
}
