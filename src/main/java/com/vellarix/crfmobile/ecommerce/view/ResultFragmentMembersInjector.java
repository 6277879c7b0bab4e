/*
 * Static setters that write directly to EcommerceResultFragment's package-visible fields; values,
 * null included, are stored unchanged.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.barcode.FavoriteHeartIconProvider;

import app.ecommerce.EcommercePresenter;

public final class ResultFragmentMembersInjector {
  public static void injectFavoriteProductIconHandler(EcommerceResultFragment instance,
      FavoriteHeartIconProvider favoriteProductIconHandler) {
    instance.favoriteProductIconHandler = favoriteProductIconHandler;
  }

  /**
   * The presenter is stored in mPresenter.
   */
  public static void injectPresenter(EcommerceResultFragment instance,
      EcommercePresenter presenter) {
    instance.mPresenter = presenter;
  }
}
