/*
 * Static setters for a product success fragment: the location manager is stored in its helper
 * field and the presenter in its presenter field, both exactly as passed.
 */
package com.vellarix.crfmobile.barcode.view;

import app.location.LocationManager2;

import scanning.ProductPresenter;

public final class ProductSuccessFragmentFieldInjector {
  public static void injectLocationManager(ProductSuccessFragment target, LocationManager2 locationManager) {
    target.helper = locationManager;
  }

  public static void injectPresenter(ProductSuccessFragment target, ProductPresenter presenter) {
    target.presenter = presenter;
  }
}
