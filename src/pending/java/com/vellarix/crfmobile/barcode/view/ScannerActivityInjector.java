/*
 * Implemented by the component that ScannerActivityBase casts generatedComponent() to, in order to
 * inject a scanner activity.
 */
package com.vellarix.crfmobile.barcode.view;

public interface ScannerActivityInjector {
  void injectScannerActivity(ScannerActivity scannerActivity);
}
