/*
 * Feature check whose isEnabled returns true unconditionally, consulting no configuration.
 */
package app.financing;

public final class FeatureEnabledFinancing {
    public static boolean isEnabled() {
        return true;
    }
}
