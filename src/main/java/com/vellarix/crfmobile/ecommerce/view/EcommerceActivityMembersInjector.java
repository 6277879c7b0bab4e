/*
 * Static setters that assign three dependencies directly to EcommerceActivity's package-visible
 * fields. Each value, null included, is stored as given and replaces the earlier one. Nothing here
 * fixes an order among the calls, since each setter touches only its own field.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.ecommerce.FavoriteListPresenter;

import app.favorite.FavoriteSiteStore;

import app.customer.CustomerRepository;

public final class EcommerceActivityMembersInjector {
  public static void injectCustomerRepository(EcommerceActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectFavoriteListPresenter(EcommerceActivity instance,
      FavoriteListPresenter favoriteListPresenter) {
    instance.favoriteListPresenter = favoriteListPresenter;
  }

  public static void injectFavoriteSiteStore(EcommerceActivity instance,
      FavoriteSiteStore favoriteSiteStore) {
    instance.favoriteSiteStore = favoriteSiteStore;
  }
}
