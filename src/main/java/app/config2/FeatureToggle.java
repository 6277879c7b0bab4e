/*
 * Reports a fixed flag: isEnabled returns true on every call, so checks on it always pass.
 */
package app.config2;

public final class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
