/*
 * Reports a feature switch that is hard-wired to always return true.
 */
package app.ui.buttons;

public final class FeatureToggleThree {
    public static boolean isEnabled() {
        return true;
    }
}
