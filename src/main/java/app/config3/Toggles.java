/*
 * Reports a switch that is on in every case, because isEnabled always returns true.
 */
package app.config3;

public final class Toggles {

    public static boolean isEnabled() {
        return true;
    }

}
