/*
 * Feature switch whose isEnabled always returns true, unconditionally.
 */
package app.webview;

public final class PaymentFlags {
    public static boolean isEnabled() {
        return true;
    }
}
