/*
 * Component contract used by the base class to inject CheckoutWebViewActivity.
 */
package com.vellarix.crfmobile.checkout.view;

public interface CheckoutWebViewActivityInjector {
  void injectCheckoutWebViewActivity(CheckoutWebViewActivity activity);
}
