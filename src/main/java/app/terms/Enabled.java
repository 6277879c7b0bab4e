/*
 * isEnabled returns the constant true on every call.
 */
package app.terms;

public final class Enabled {
    public static boolean isEnabled() {
        return true;
    }
}
