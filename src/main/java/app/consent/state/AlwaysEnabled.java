/*
 * Feature switch whose isEnabled unconditionally returns true.
 */
package app.consent.state;

public final class AlwaysEnabled {
    public static boolean isEnabled() {
        return true;
    }
}
