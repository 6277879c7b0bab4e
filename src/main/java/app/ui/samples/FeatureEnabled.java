/*
 * Feature switch whose isEnabled returns true on every call.
 */
package app.ui.samples;

public final class FeatureEnabled {

    public static boolean isEnabled() {
        return true;
    }
}
