/*
 * Reports a feature switch that is hard-wired to always return true.
 */
package app.catalog2;

public final class FeatureToggleFour {
    public static boolean isEnabled() {
        return true;
    }
}
