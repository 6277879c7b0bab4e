/*
 * Setting whose isEnabled is hard-wired to return true on every call.
 */
package app.promos;

public final class EnabledSetting {
    public static boolean isEnabled() {
        return true;
    }
}
