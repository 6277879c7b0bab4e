/*
 * Static setter that assigns a ProductScanPresenter directly to a ScannerChallengeFragment's
 * presenter field, without a null check.
 */
package com.vellarix.crfmobile.challenges.view;

import app.challenges.ProductScanPresenter;

public final class ScannerChallengeFieldInjector {
  public static void injectScannerDependency(ScannerChallengeFragment instance,
      ProductScanPresenter dependency) {
    instance.presenter = dependency;
  }
}
