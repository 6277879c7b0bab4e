/*
 * Assigns the supplied AnalyticsCheckoutPresenter to the given CheckoutFinishedFragment's
 * presenter field, replacing any earlier value.
 */
package com.vellarix.crfmobile.checkout.view;

import app.checkout2.AnalyticsCheckoutPresenter;

public final class CheckoutFinishedFragmentMembersInjector {
  public static void injectField(CheckoutFinishedFragment checkoutFinishedFragment,
      AnalyticsCheckoutPresenter presenter) {
    checkoutFinishedFragment.presenter = presenter;
  }
}
