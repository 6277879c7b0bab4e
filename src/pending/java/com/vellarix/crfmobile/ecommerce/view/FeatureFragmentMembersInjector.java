/*
 * Static setters that write EcommerceFeatureFragment's package-visible fields directly, with no
 * null check, each call replacing the earlier value.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.barcode.FavoriteHeartIconProvider;

import app.ecommerce.FeaturedProductsPresenter;

public final class FeatureFragmentMembersInjector {
  /**
   * The icon provider is stored in favoriteProductIconHandler and the presenter, in the next
   * setter, in presenter.
   */
  public static void injectFavoriteProductIconHandler(EcommerceFeatureFragment instance,
      FavoriteHeartIconProvider favoriteProductIconHandler) {
    instance.favoriteProductIconHandler = favoriteProductIconHandler;
  }

  public static void injectPresenter(EcommerceFeatureFragment instance,
      FeaturedProductsPresenter presenter) {
    instance.presenter = presenter;
  }
}
