package com.vellarix.crfmobile.checkout.view;

/**
 * Component contract used by the base class to inject CheckoutFragmentHostActivity.
 */
public interface CheckoutFragmentHostActivityInjector {
  void injectCheckoutFragmentHostActivity(CheckoutFragmentHostActivity activity);
}
