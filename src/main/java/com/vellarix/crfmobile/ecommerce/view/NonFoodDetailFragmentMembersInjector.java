/*
 * Static setters that store each argument, null included, in EcommerceNonFoodDetailFragment's
 * package-visible fields.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.barcode.FragmentNavigator;

import app.ecommerce.ProductDetailPresenter;

public final class NonFoodDetailFragmentMembersInjector {
  /**
   * The navigator parameter is stored in the field named fragmentNavigator.
   */
  public static void injectNavigator(EcommerceNonFoodDetailFragment instance,
      FragmentNavigator navigator) {
    instance.fragmentNavigator = navigator;
  }

  public static void injectPresenter(EcommerceNonFoodDetailFragment instance,
      ProductDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
