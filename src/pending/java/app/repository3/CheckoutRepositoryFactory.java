package app.repository3;

import ux.d;

/**
 * Returns a new CheckoutRepository on every call.
 */
public final class CheckoutRepositoryFactory implements d {
    public static CheckoutRepository create() {
        return new CheckoutRepository();
    }
}
