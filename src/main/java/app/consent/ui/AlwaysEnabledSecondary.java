/*
 * Feature switch whose isEnabled returns true on every call.
 */
package app.consent.ui;

public final class AlwaysEnabledSecondary {
    public static boolean isEnabled() {
        return true;
    }
}
