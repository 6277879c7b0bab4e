/*
 * Static helpers for a MyListDetailFragment: setRepository assigns a ShoppingListPresenter2 to
 * presenter, setPresenter a FragmentNavigator to navigationManager.
 */
package app.ui.screens;

import app.barcode.FragmentNavigator;

import app.cart2.ShoppingListPresenter2;

public final class SettingsFieldSetter {
  public static void setRepository(
      MyListDetailFragment instance, ShoppingListPresenter2 arg) {
    instance.presenter = arg;
  }

  public static void setPresenter(
      MyListDetailFragment instance, FragmentNavigator arg) {
    instance.navigationManager = arg;
  }
}
