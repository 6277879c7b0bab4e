package com.vellarix.crfmobile.scanner.view;

import scanner.ScannerPresenter;

public final class ScannerFragmentInjection {
  public static void injectDependency(ScannerFragment2 fragment, ScannerPresenter presenter) {
    // Direct field write, so mScannerPresenter must stay non-private.
    fragment.mScannerPresenter = presenter;
  }
}
