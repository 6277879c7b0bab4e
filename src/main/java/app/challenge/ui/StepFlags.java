/*
 * Feature switch whose isEnabled always returns true, with no condition.
 */
package app.challenge.ui;

public final class StepFlags {
    public static boolean isEnabled() {
        return true;
    }
}
