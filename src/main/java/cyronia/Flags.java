/*
 * Flag holder whose isEnabled returns true with no condition checked.
 */
package cyronia;

public final class Flags {

  public static boolean isEnabled() {
    return true;
  }
}
