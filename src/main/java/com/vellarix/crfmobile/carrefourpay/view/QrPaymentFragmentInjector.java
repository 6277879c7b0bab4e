package com.vellarix.crfmobile.carrefourpay.view;

/**
 * Implemented by the component returned from generatedComponent(); it fills in a QR payment fragment's fields.
 */
public interface QrPaymentFragmentInjector {
  void injectQrPaymentFragment(QrPaymentFragment qrPaymentFragment);
}
