/*
 * Dagger Factory for ShopCatalogsRepository; get() delegates to create(), so each call yields a
 * newly constructed argument-free repository.
 */
package app.repository3;

import dagger.internal.Factory;

public final class ShopCatalogsRepositoryFactory implements Factory<ShopCatalogsRepository> {
    @Override
    public ShopCatalogsRepository get() {
        return create();
    }

    public static ShopCatalogsRepository create() {
        return new ShopCatalogsRepository();
    }
}
