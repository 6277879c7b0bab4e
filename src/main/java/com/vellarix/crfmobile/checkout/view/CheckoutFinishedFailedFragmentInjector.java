/*
 * Component contract through which the base class injects CheckoutFinishedFailedFragment.
 */
package com.vellarix.crfmobile.checkout.view;

public interface CheckoutFinishedFailedFragmentInjector {
  void injectCheckoutFinishedFailedFragment(CheckoutFinishedFailedFragment fragment);
}
