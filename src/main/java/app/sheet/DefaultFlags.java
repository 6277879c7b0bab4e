/*
 * Reports a fixed flag: isEnabled returns true on every call, so checks on it always pass.
 */
package app.sheet;

public final class DefaultFlags {

    public static boolean isEnabled() {
        return true;
    }
}
