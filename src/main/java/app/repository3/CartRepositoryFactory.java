/*
 * Dagger Factory for CartRepository; get() forwards to create(), which constructs a fresh
 * repository with no arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class CartRepositoryFactory implements Factory<CartRepository> {
    @Override
    public CartRepository get() {
        return create();
    }

    public static CartRepository create() {
        return new CartRepository();
    }
}
