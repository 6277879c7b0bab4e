package app.repository3;

import app.mall2.FavouriteShopSetter;
import app.mall2.ShopByIdLoader;
import app.prefs.PreferenceStore;
import zensatec.ZensaTecRepository;
import ux.d;

/**
 * Passes all five dependencies to the constructor in its declared order, building a new instance
 * per call.
 */
public final class FavouriteShopRepositoryFactory implements d {
    /**
     * The argument order here differs from the gas station factory, so keep it in line with this
     * constructor.
     */
    public static FavouriteShopRepository create(ShopByIdLoader shopByIdLoader, FavouriteShopSetter favouriteShopSetter, MyAccountManager myAccountManager, PreferenceStore preferenceStore, ZensaTecRepository zensaTecRepository) {
        return new FavouriteShopRepository(shopByIdLoader, favouriteShopSetter, myAccountManager, preferenceStore, zensaTecRepository);
    }
}
