/*
 * Static setters that assign a location manager and a checkout presenter directly to a pay
 * fragment's fields, exactly as passed.
 */
package com.vellarix.crfmobile.carrefourpay.view;

import app.location.LocationManager2;

import app.checkout.payment2.CheckoutPresenter;

public final class PayFragmentFieldInjector {
  public static void injectLocationManager(PayFragment target, LocationManager2 locationManager) {
    target.locationManager = locationManager;
  }

  public static void injectPresenter(PayFragment target, CheckoutPresenter presenter) {
    target.presenter = presenter;
  }
}
