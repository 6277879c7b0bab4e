/*
 * Static helpers that each assign one dependency (cart repository, orders repository or remote
 * config) to the matching field of a ProductCartPresenter. No helper reads another's field, so
 * they may run in any order.
 */
package app.cart2;

import app.remoteconfig2.RemoteConfig;
import app.repository3.CartRepository2;
import app.repository3.OrdersRepository;

public final class RequestInjector {
    public static void injectCartRepository(ProductCartPresenter injectable, CartRepository2 product) {
        injectable.cartRepositoryEcommerce = product;
    }
    public static void injectOrdersRepository(ProductCartPresenter injectable, OrdersRepository var) {
        injectable.ordersRepository = var;
    }
    public static void injectRemoteConfig(ProductCartPresenter injectable, RemoteConfig var) {
        injectable.remoteConfig = var;
    }
}
