package app.repository3;

import app.mall2.ShopByIdLoader;
import app.prefs.PreferenceStore;
import app.station.FavouriteGasStationApi;
import app.station.FavouriteShopApi;
import ux.d;

/**
 * Hands all five collaborators to the constructor in the order it declares, and builds a new
 * repository per call.
 */
public final class FavouriteGasStationRepositoryFactory implements d {
    /**
     * No dependency is checked for null here; each is passed through unchanged.
     */
    public static FavouriteGasStationRepository create(PreferenceStore preferenceStore, MyAccountManager myAccountManager, ShopByIdLoader shopByIdLoader, FavouriteShopApi favouriteShopApi, FavouriteGasStationApi favouriteGasStationApi) {
        return new FavouriteGasStationRepository(preferenceStore, myAccountManager, shopByIdLoader, favouriteShopApi, favouriteGasStationApi);
    }
}
