package app.repository3;

import ux.d;

/**
 * Each call yields a separate CartRepository; nothing here caches or reuses instances.
 */
public final class CartRepositoryFactory implements d {
    public static CartRepository create() {
        return new CartRepository();
    }
}
