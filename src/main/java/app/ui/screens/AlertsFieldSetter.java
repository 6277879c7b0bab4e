/*
 * Static helpers that write injected values into a MyProductsFragment: setRepository fills
 * presenter and setLoader fills favoriteProductIconHandler.
 */
package app.ui.screens;

import app.barcode.FavoriteHeartIconProvider;

import app.cart2.OrderCartPresenter;

public final class AlertsFieldSetter {
  public static void setRepository(
      MyProductsFragment instance, OrderCartPresenter arg) {
    instance.presenter = arg;
  }

  public static void setLoader(MyProductsFragment instance, FavoriteHeartIconProvider arg) {
    instance.favoriteProductIconHandler = arg;
  }
}
