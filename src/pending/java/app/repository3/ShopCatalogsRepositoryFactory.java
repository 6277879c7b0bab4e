package app.repository3;

import ux.d;

/**
 * Returns a new ShopCatalogsRepository each call.
 */
public final class ShopCatalogsRepositoryFactory implements d {
    public static ShopCatalogsRepository create() {
        return new ShopCatalogsRepository();
    }
}
