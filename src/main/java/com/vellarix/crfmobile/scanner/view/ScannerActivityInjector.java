package com.vellarix.crfmobile.scanner.view;

// Members injector for ScannerActivity.
public interface ScannerActivityInjector {
  /**
   * Sets the activity's injected fields from its component.
   */
  void inject(ScannerActivity scannerActivity);
}
