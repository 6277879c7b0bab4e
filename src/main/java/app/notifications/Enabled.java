/*
 * isEnabled returns true on every call; it checks no condition at all.
 */
package app.notifications;

public final class Enabled {
    public static boolean isEnabled() {
        return true;
    }
}
