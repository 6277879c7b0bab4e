package app.repository3;

import app.favorite.FavoriteSiteStore;
import ux.d;

public final class ShoppingListRepositoryFactory implements d {
    /**
     * The given FavoriteSiteStore goes straight to the constructor, and a new repository is built
     * each call.
     */
    public static ShoppingListRepository create(FavoriteSiteStore favoriteSiteStore) {
        return new ShoppingListRepository(favoriteSiteStore);
    }
}
