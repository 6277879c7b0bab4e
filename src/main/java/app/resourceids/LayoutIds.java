/*
 * Holds three layout resource ids as fixed integer constants.
 */
package app.resourceids;

public final class LayoutIds {
    public static final int layoutPrimary = 2131558490;
    public static final int layoutSecondary = 2131558494;
    public static final int layoutTertiary = 2131558900;
}
