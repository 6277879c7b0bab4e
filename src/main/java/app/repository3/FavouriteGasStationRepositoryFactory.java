/*
 * Builds FavouriteGasStationRepository through constructor injection. The factory holds five
 * Providers; each get() pulls one value from every Provider and passes them to create(), which
 * calls the constructor with the same parameter order. Because all five parameter types differ, a
 * mismatched order between create() and the constructor fails to type-check rather than silently
 * mis-wiring.
 */
package app.repository3;

import app.mall2.ShopByIdLoader;
import app.prefs.PreferenceStore;
import app.station.FavouriteGasStationApi;
import app.station.FavouriteShopApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavouriteGasStationRepositoryFactory implements Factory<FavouriteGasStationRepository> {
    /**
     * Stored as Providers, so each dependency is resolved at every get() call rather than once
     * when the factory is constructed.
     */
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<MyAccountManager> myAccountManagerProvider;
    private final Provider<ShopByIdLoader> shopByIdLoaderProvider;
    private final Provider<FavouriteShopApi> favouriteShopApiProvider;
    private final Provider<FavouriteGasStationApi> favouriteGasStationApiProvider;

    public FavouriteGasStationRepositoryFactory(Provider<PreferenceStore> preferenceStoreProvider, Provider<MyAccountManager> myAccountManagerProvider, Provider<ShopByIdLoader> shopByIdLoaderProvider, Provider<FavouriteShopApi> favouriteShopApiProvider, Provider<FavouriteGasStationApi> favouriteGasStationApiProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.myAccountManagerProvider = myAccountManagerProvider;
        this.shopByIdLoaderProvider = shopByIdLoaderProvider;
        this.favouriteShopApiProvider = favouriteShopApiProvider;
        this.favouriteGasStationApiProvider = favouriteGasStationApiProvider;
    }

    @Override
    public FavouriteGasStationRepository get() {
        // Java evaluates these arguments left to right, so the five Providers are queried in this
        // order before the repository is constructed.
        return create(preferenceStoreProvider.get(), myAccountManagerProvider.get(), shopByIdLoaderProvider.get(), favouriteShopApiProvider.get(), favouriteGasStationApiProvider.get());
    }

    /**
     * Builds the repository from already-resolved dependencies without touching any Provider;
     * get() also routes through here.
     */
    public static FavouriteGasStationRepository create(PreferenceStore preferenceStore, MyAccountManager myAccountManager, ShopByIdLoader shopByIdLoader, FavouriteShopApi favouriteShopApi, FavouriteGasStationApi favouriteGasStationApi) {
        return new FavouriteGasStationRepository(preferenceStore, myAccountManager, shopByIdLoader, favouriteShopApi, favouriteGasStationApi);
    }
}
