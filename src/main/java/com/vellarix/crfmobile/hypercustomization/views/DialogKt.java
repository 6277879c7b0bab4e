/*
 * Static setters that write each passed dependency straight into the matching field of a
 * HyperCustomizationActivity, with no null check; a repeat call overwrites the field.
 */
package com.vellarix.crfmobile.hypercustomization.views;

import app.barcode.FavoriteHeartIconProvider;
import app.ecommerce.FavoriteListPresenter;
import app.favorite.FavoriteSiteStore;
import ecommerce.ProductPresenter;

public final class DialogKt {
  /**
   * FavoriteListPresenter and FavoriteSiteStore are also set on HomeActivity by
   * HomeActivityFieldInjector.
   */
  public static void setFavoriteListPresenter(HyperCustomizationActivity instance,
      FavoriteListPresenter favoriteListPresenter) {
    instance.favoriteListPresenter = favoriteListPresenter;
  }

  public static void setFavoriteHeartIconProvider(HyperCustomizationActivity instance,
      FavoriteHeartIconProvider favoriteHeartIconProvider) {
    instance.favoriteHeartIconProvider = favoriteHeartIconProvider;
  }

  public static void setFavoriteSiteStore(HyperCustomizationActivity instance,
      FavoriteSiteStore favoriteSiteStore) {
    instance.favoriteSiteStore = favoriteSiteStore;
  }

  /**
   * The presenter is stored by reference, as passed.
   */
  public static void setProductPresenter(HyperCustomizationActivity instance,
      ProductPresenter productPresenter) {
    instance.productPresenter = productPresenter;
  }
}
