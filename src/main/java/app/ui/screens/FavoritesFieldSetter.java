/*
 * Static helpers writing injected values into a ShoppingListFragment: setLoader fills
 * favoriteProductIconHandler, setPresenter fills favoriteListPresenter, setRepository fills
 * presenter with a ProductCartPresenter, and setRouter fills navigationManager. Each call assigns
 * one field and does nothing else.
 */
package app.ui.screens;

import app.barcode.FavoriteHeartIconProvider;

import app.barcode.FragmentNavigator;

import app.cart2.ProductCartPresenter;

import app.ecommerce.FavoriteListPresenter;

public final class FavoritesFieldSetter {
  public static void setLoader(
      ShoppingListFragment instance, FavoriteHeartIconProvider arg) {
    instance.favoriteProductIconHandler = arg;
  }

  public static void setPresenter(ShoppingListFragment instance,
      FavoriteListPresenter arg) {
    instance.favoriteListPresenter = arg;
  }

  public static void setRepository(ShoppingListFragment instance, ProductCartPresenter arg) {
    instance.presenter = arg;
  }

  public static void setRouter(ShoppingListFragment instance, FragmentNavigator arg) {
    instance.navigationManager = arg;
  }
}
