/*
 * Feature switch whose isEnabled returns true unconditionally.
 */
package app.login2;

public final class Switches {

    public static boolean isEnabled() {
        return true;
    }
}
