/*
 * Reports a fixed switch: isEnabled() returns true on every call.
 */
package app.linkaccounts2;

public final class Flags {

    public static boolean isEnabled() {
        return true;
    }
}
