/*
 * Builds FavouriteShopRepository from five dependencies: a shop-by-id loader, a favourite-shop
 * setter, the account manager, a preference store and a ZensaTecRepository. The factory keeps one
 * Provider per dependency, and get() resolves all five and hands them to create(), which passes
 * them unchanged and in the same order to the constructor. The five types are all distinct, so a
 * reordering between create() and the constructor cannot compile.
 */
package app.repository3;

import app.mall2.FavouriteShopSetter;
import app.mall2.ShopByIdLoader;
import app.prefs.PreferenceStore;
import zensatec.ZensaTecRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavouriteShopRepositoryFactory implements Factory<FavouriteShopRepository> {
    /**
     * Held as Providers so the values are fetched at each get(), not when the factory itself is
     * built.
     */
    private final Provider<ShopByIdLoader> shopByIdLoaderProvider;
    private final Provider<FavouriteShopSetter> favouriteShopSetterProvider;
    private final Provider<MyAccountManager> myAccountManagerProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<ZensaTecRepository> zensaTecRepositoryProvider;

    public FavouriteShopRepositoryFactory(Provider<ShopByIdLoader> shopByIdLoaderProvider, Provider<FavouriteShopSetter> favouriteShopSetterProvider, Provider<MyAccountManager> myAccountManagerProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<ZensaTecRepository> zensaTecRepositoryProvider) {
        this.shopByIdLoaderProvider = shopByIdLoaderProvider;
        this.favouriteShopSetterProvider = favouriteShopSetterProvider;
        this.myAccountManagerProvider = myAccountManagerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.zensaTecRepositoryProvider = zensaTecRepositoryProvider;
    }

    @Override
    public FavouriteShopRepository get() {
        // The Providers are queried left to right in this argument order, once per get() call.
        return create(shopByIdLoaderProvider.get(), favouriteShopSetterProvider.get(), myAccountManagerProvider.get(), preferenceStoreProvider.get(), zensaTecRepositoryProvider.get());
    }

    /**
     * Lets callers with ready dependencies build the repository directly, skipping the Providers;
     * get() delegates here.
     */
    public static FavouriteShopRepository create(ShopByIdLoader shopByIdLoader, FavouriteShopSetter favouriteShopSetter, MyAccountManager myAccountManager, PreferenceStore preferenceStore, ZensaTecRepository zensaTecRepository) {
        return new FavouriteShopRepository(shopByIdLoader, favouriteShopSetter, myAccountManager, preferenceStore, zensaTecRepository);
    }
}
