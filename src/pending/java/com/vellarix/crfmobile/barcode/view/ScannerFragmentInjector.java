/*
 * Implemented by the component that ScannerFragmentBase gets from generatedComponent(), in order
 * to inject a scanner fragment.
 */
package com.vellarix.crfmobile.barcode.view;

public interface ScannerFragmentInjector {
  void injectScannerFragment(ScannerFragment scannerFragment);
}
