package com.vellarix.crfmobile.carrefourpay.view;

/**
 * Implemented by the component returned from generatedComponent(); it fills in a pay fragment's fields.
 */
public interface PayFragmentInjector {
  void injectPayFragment(PayFragment payFragment);
}
