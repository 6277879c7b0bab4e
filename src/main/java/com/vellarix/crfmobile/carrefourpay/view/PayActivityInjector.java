package com.vellarix.crfmobile.carrefourpay.view;

/**
 * Implemented by the component returned from generatedComponent(); it fills in a pay activity's fields.
 */
public interface PayActivityInjector {
  void injectPayActivity(CarrefourPayActivity activity);
}
