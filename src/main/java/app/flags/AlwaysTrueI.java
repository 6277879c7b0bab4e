package app.flags;

/**
 * Flag that always returns true.
 */
public final class AlwaysTrueI {

    /**
     * Returns a constant, so any branch guarded by it is always taken.
     */
    public static boolean alwaysTrue() {
        return true;
    }
}
