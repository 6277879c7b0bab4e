/*
 * Static setters that assign EcommerceOfferFragment's package-visible fields directly, storing
 * each value as given and overwriting the previous one.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.barcode.FavoriteHeartIconProvider;

import app.ecommerce.EcommerceOfferPresenter;

public final class OfferFragmentMembersInjector {
  /**
   * The icon provider goes into favoriteProductIconHandler and the presenter into mPresenter.
   */
  public static void injectFavoriteIconHandler(EcommerceOfferFragment instance,
      FavoriteHeartIconProvider favoriteIconHandler) {
    instance.favoriteProductIconHandler = favoriteIconHandler;
  }

  public static void injectPresenter(EcommerceOfferFragment instance,
      EcommerceOfferPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
