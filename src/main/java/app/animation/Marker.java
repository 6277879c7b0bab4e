/*
 * Named frame range whose name match ignores case and a single trailing carriage return on the
 * stored name.
 */
package app.animation;

/**
 * Internal use only.
 */
public class Marker {
  public final float startFrame;
  public final float durationFrames;
  private final String name;

  public Marker(String name, float startFrame, float durationFrames) {
    this.name = name;
    this.durationFrames = durationFrames;
    this.startFrame = startFrame;
  }

  /**
   * For example, a stored "Intro\r" matches "intro"; only the stored name is trimmed, never the
   * argument.
   */
  public boolean matchesName(String name) {
    if (this.name.equalsIgnoreCase(name)) {
      return true;
    }
    if (this.name.endsWith("\r")) {
      // Compare again without the trailing carriage return.
      String trimmedName = this.name.substring(0, this.name.length() - 1);
      return trimmedName.equalsIgnoreCase(name);
    }

    return false;
  }
}
