/*
 * Static setters for the contingency error activity: one assigns the location manager and the
 * other the fidelity card presenter, each straight into the matching field with no checks, so a
 * null argument is stored as null.
 */
package com.vellarix.crfmobile.carrefourpay.view;

import app.location.LocationManager2;

import app.checkout.payment2.FidelityCardPresenter;

public final class QRContingencyErrorActivityFieldInjector {
  public static void injectLocationManager(QRContingencyErrorActivity target, LocationManager2 locationManager) {
    target.locationManager = locationManager;
  }

  public static void injectFidelityCardPresenter(QRContingencyErrorActivity target,
      FidelityCardPresenter fidelityCardPresenter) {
    target.fidelityCardPresenter = fidelityCardPresenter;
  }
}
