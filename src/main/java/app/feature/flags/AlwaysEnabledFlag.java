/*
 * Feature check with no state whose isEnabled returns true on every call.
 */
package app.feature.flags;

public final class AlwaysEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
