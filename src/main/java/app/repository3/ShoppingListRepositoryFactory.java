/*
 * Builds ShoppingListRepository around a FavoriteSiteStore: get() obtains the store from the held
 * Provider and passes it to create(), which hands it to the constructor. The session store and
 * shopping-list service are filled in later by the matching binder.
 */
package app.repository3;

import app.favorite.FavoriteSiteStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShoppingListRepositoryFactory implements Factory<ShoppingListRepository> {
    /**
     * Consulted on each get(), so every new repository receives the store the Provider returns at
     * that moment.
     */
    private final Provider<FavoriteSiteStore> favoriteSiteStoreProvider;

    public ShoppingListRepositoryFactory(Provider<FavoriteSiteStore> favoriteSiteStoreProvider) {
        this.favoriteSiteStoreProvider = favoriteSiteStoreProvider;
    }

    @Override
    public ShoppingListRepository get() {
        return create(favoriteSiteStoreProvider.get());
    }

    public static ShoppingListRepository create(FavoriteSiteStore favoriteSiteStore) {
        return new ShoppingListRepository(favoriteSiteStore);
    }
}
