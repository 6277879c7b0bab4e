package com.vellarix.crfmobile.scanner.view;

// Members injector for ScannerFragment2.
public interface ScannerFragmentInjector {
  /**
   * Sets the fragment's injected fields from its component.
   */
  void inject(ScannerFragment2 scannerFragment2);
}
