/*
 * Component contract used by the base class to inject CheckoutFinishedFragment.
 */
package com.vellarix.crfmobile.checkout.view;

public interface CheckoutFinishedFragmentInjector {
  void injectCheckoutFinishedFragment(CheckoutFinishedFragment fragment);
}
