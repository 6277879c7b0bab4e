/*
 * Exposes a static check that always reports true, holding no state.
 */
package app.home3;

public final class AlwaysEnabledTertiary {
    public static boolean isEnabled() {
        return true;
    }
}
