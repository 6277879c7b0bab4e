/*
 * Reports availability unconditionally: isAvailable returns true on every call.
 */
package app.feature.availability;

public final class DefaultAvailability {
    public static boolean isAvailable() {
        return true;
    }
}
