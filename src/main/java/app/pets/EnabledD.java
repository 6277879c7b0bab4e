/*
 * isEnabled checks nothing and returns true each time it is called.
 */
package app.pets;

public final class EnabledD {
    public static boolean isEnabled() {
        return true;
    }
}
