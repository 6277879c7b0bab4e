/*
 * Stores the supplied CheckoutPresenter in CheckoutFragment's presenter field, overwriting any
 * earlier value.
 */
package com.vellarix.crfmobile.checkout.view;

import app.checkout2.CheckoutPresenter;

public final class CheckoutFragmentMembersInjector {
  public static void injectField(CheckoutFragment checkoutFragment,
      CheckoutPresenter presenter) {
    checkoutFragment.presenter = presenter;
  }
}
