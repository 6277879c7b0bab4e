package com.vellarix.crfmobile.scanner.view;

import scanner.ScannerPresenter;

public final class ScannerFragmentInjection {
  public static void injectDependency(ScannerFragment2 fragment, ScannerPresenter presenter) {
    // Direct field write, so scannerPresenter must stay non-private.
    fragment.scannerPresenter = presenter;
  }
}
