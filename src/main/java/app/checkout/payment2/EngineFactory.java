/*
 * Builds a new CheckoutPresenter on each create call, passing its six arguments to the constructor
 * in the same order: the customer, credit card and favourite shop repositories, the resource
 * provider, the ZensaTec repository and the remote config.
 */
package app.checkout.payment2;

import app.remoteconfig2.RemoteConfig;
import zensatec.ZensaTecRepository;
import app.repository3.CreditCardRepository;
import app.customer.CustomerRepository;
import app.repository3.FavouriteShopRepository;
import app.engage.ResourceProvider;

public final class EngineFactory implements app.injection.ModuleFactory {
    public static CheckoutPresenter create(CustomerRepository customerRepository, CreditCardRepository creditCardRepository, FavouriteShopRepository favouriteShopRepository, ResourceProvider resourceProvider, ZensaTecRepository zensaTecRepository, RemoteConfig remoteConfig) {
        return new CheckoutPresenter(customerRepository, creditCardRepository, favouriteShopRepository, resourceProvider, zensaTecRepository, remoteConfig);
    }
}
