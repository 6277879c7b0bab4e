/*
 * Component contract through which the base class injects CheckoutFragment.
 */
package com.vellarix.crfmobile.checkout.view;

public interface CheckoutFragmentInjector {
  void injectCheckoutFragment(CheckoutFragment fragment);
}
