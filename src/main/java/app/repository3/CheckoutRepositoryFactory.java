/*
 * Dagger Factory for CheckoutRepository; get() delegates to create(), which calls the no-argument
 * constructor each time.
 */
package app.repository3;

import dagger.internal.Factory;

public final class CheckoutRepositoryFactory implements Factory<CheckoutRepository> {
    @Override
    public CheckoutRepository get() {
        return create();
    }

    public static CheckoutRepository create() {
        return new CheckoutRepository();
    }
}
