/*
 * Switch whose isEnabled returns true; no state or input affects it.
 */
package app.mindfulness;

public final class AlwaysEnabledSwitch {
    public static boolean isEnabled() {
        return true;
    }
}
