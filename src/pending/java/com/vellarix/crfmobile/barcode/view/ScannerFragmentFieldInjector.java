/*
 * Static setter that puts the given scanner presenter into a scanner fragment's presenter field.
 */
package com.vellarix.crfmobile.barcode.view;

import scanning.ScannerPresenter;

public final class ScannerFragmentFieldInjector {
  public static void injectPresenter(ScannerFragment target, ScannerPresenter presenter) {
    target.presenter = presenter;
  }
}
