package app.resourceids;

/**
 * Fixed integer resource identifiers for strings.
 */
public final class StringIds {
    public static final int stringPrimary = 2132020920;
    public static final int stringQuaternary = 2132020923;
    public static final int stringSecondary = 2132020921;
    public static final int stringTertiary = 2132020922;
}
