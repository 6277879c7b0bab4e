package app.toggles;

/**
 * Switch that is always on in this build.
 */
public final class AlwaysTrueToggle {
    public static boolean isEnabled() {
        return true;
    }
}
