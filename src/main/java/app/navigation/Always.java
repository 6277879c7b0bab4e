/*
 * isAlways returns the constant true on every call.
 */
package app.navigation;

public final class Always {
    public static boolean isAlways() {
        return true;
    }
}
