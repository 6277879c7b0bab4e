package com.vellarix.crfmobile.carrefourpay.view;

/**
 * Implemented by the component returned from generatedComponent(); it fills in the error activity's fields.
 */
public interface QRContingencyErrorActivityInjector {
  void injectQRContingencyErrorActivity(QRContingencyErrorActivity qRContingencyErrorActivity);
}
