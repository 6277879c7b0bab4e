/*
 * Static helpers for a ServiceComponent: setRepository assigns a YearOrdersPresenter to presenter,
 * setPresenter a FragmentNavigator to navigationManager.
 */
package app.ui.screens;

import app.barcode.FragmentNavigator;

import app.cart2.YearOrdersPresenter;

public final class ServiceFieldSetter {
  public static void setRepository(
      ServiceComponent instance, YearOrdersPresenter arg) {
    instance.presenter = arg;
  }

  public static void setPresenter(ServiceComponent instance, FragmentNavigator arg) {
    instance.navigationManager = arg;
  }
}
