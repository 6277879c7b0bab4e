/*
 * Component contract through which the base class injects CheckoutSummaryActivity.
 */
package com.vellarix.crfmobile.checkout.view;

public interface CheckoutSummaryActivityInjector {
  void injectCheckoutSummaryActivity(CheckoutSummaryActivity activity);
}
