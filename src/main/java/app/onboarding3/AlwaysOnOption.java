/*
 * Option whose isEnabled returns the constant true for every caller.
 */
package app.onboarding3;

public final class AlwaysOnOption {
    public static boolean isEnabled() {
        return true;
    }
}
