/*
 * Single static setter that stores the given FavoriteListPresenter, null included, in the
 * activity's package-visible field, replacing any earlier value.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.ecommerce.FavoriteListPresenter;

public final class DetailProductActivityMembersInjector {
  public static void injectFavoriteListPresenter(EcommerceDetailProductActivity instance,
      FavoriteListPresenter favoriteListPresenter) {
    instance.favoriteListPresenter = favoriteListPresenter;
  }
}
