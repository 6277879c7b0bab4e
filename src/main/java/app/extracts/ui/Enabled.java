/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package app.extracts.ui;

public final class Enabled {

    public static boolean isEnabled() {
        return true;
    }
}
