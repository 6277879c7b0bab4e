/*
 * Feature switch whose isEnabled always returns true, unconditionally.
 */
package app.injection;

public final class InjectionFlags {
    public static boolean isEnabled() { return true; }
}
