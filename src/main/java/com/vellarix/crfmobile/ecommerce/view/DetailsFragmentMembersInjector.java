/*
 * Static setters that write each dependency straight into a package-visible field of
 * EcommerceDetailsFragment, with no null check, so each call overwrites that field with whatever
 * it is given.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.barcode.FavoriteHeartIconProvider;

import app.ecommerce.EcommerceDetailPresenter;

import app.favorite.FavoriteSiteStore;

import app.customer.CustomerRepository;

public final class DetailsFragmentMembersInjector {
  public static void injectCustomerRepository(EcommerceDetailsFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectFavoriteProductIconHandler(EcommerceDetailsFragment instance,
      FavoriteHeartIconProvider favoriteProductIconHandler) {
    instance.favoriteProductIconHandler = favoriteProductIconHandler;
  }

  /**
   * The FavoriteSiteStore argument lands in the favoriteProductRepository field.
   */
  public static void injectFavoriteProductRepository(EcommerceDetailsFragment instance,
      FavoriteSiteStore favoriteProductRepository) {
    instance.favoriteProductRepository = favoriteProductRepository;
  }

  /**
   * Writes to mPresenter, not to a field named presenter.
   */
  public static void injectPresenter(EcommerceDetailsFragment instance,
      EcommerceDetailPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
