/*
 * Static helper that writes a presenter straight into the view's presenter field, so that field
 * must stay non-private and visible from this package.
 */
package com.vellarix.crfmobile.custom.carrefourwebview.view;

import app.webview3.CarrefourWebViewPresenter;

// Ignore Java compilation warnings.
@SuppressWarnings({
    "cast",
    "deprecation",
    "rawtypes",
    "unchecked",
})
public final class CarrefourWebViewFieldSetter {
  public static void injectField(CarrefourWebView carrefourWebView, CarrefourWebViewPresenter presenter) {
		carrefourWebView.mCarrefourWebViewPresenter = presenter;
  }
}
