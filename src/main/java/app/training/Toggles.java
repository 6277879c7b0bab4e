/*
 * Toggle whose isEnabled returns true with no condition checked.
 */
package app.training;

public final class Toggles {

    public static boolean isEnabled() {
        return true;
    }
}
