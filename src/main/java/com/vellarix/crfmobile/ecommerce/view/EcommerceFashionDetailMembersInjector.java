/*
 * Static setters for EcommerceFashionDetailFragment's package-visible fields, each storing its
 * argument as given.
 */
package com.vellarix.crfmobile.ecommerce.view;

import app.barcode.FragmentNavigator;

import app.ecommerce.ProductDetailsPresenter;

public final class EcommerceFashionDetailMembersInjector {
  /**
   * The FragmentNavigator argument is stored in the field named tracker.
   */
  public static void injectTracker(EcommerceFashionDetailFragment instance,
      FragmentNavigator tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(EcommerceFashionDetailFragment instance,
      ProductDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
