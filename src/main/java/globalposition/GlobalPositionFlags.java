/*
 * Gate whose isEnabled answer is true every time it is called.
 */
package globalposition;

public final class GlobalPositionFlags {
  public static boolean isEnabled() {
    return true;
  }
}
