/*
 * Static helpers for a ListsTabThreeFragment: setRepository stores a ShoppingListPresenter in
 * presenter, and setPresenter stores a FragmentNavigator in navigationManager.
 */
package app.ui.screens;

import app.barcode.FragmentNavigator;

import app.cart2.ShoppingListPresenter;

public final class ProfileFieldSetter {
  public static void setRepository(
      ListsTabThreeFragment instance, ShoppingListPresenter arg) {
    instance.presenter = arg;
  }

  public static void setPresenter(ListsTabThreeFragment instance, FragmentNavigator arg) {
    instance.navigationManager = arg;
  }
}
