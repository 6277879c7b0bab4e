/*
 * Stores the supplied CheckoutWebViewPresenter in CheckoutWebViewActivity's presenter field,
 * overwriting any earlier value.
 */
package com.vellarix.crfmobile.checkout.view;

import app.checkout2.CheckoutWebViewPresenter;

public final class CheckoutWebViewActivityMembersInjector {
  public static void injectField(CheckoutWebViewActivity checkoutWebViewActivity,
      CheckoutWebViewPresenter presenter) {
    checkoutWebViewActivity.presenter = presenter;
  }
}
