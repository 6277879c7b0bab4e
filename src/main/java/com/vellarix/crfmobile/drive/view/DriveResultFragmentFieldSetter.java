/*
 * Static helper that stores the StoreSelectPresenter in the result fragment's presenter field by
 * direct assignment, so that field cannot be private.
 */
package com.vellarix.crfmobile.drive.view;

import drive.StoreSelectPresenter;

// Ignore Java compilation warnings.
@SuppressWarnings({
    "cast",
    "deprecation",
    "rawtypes",
    "unchecked",
})
public final class DriveResultFragmentFieldSetter {
  public static void injectField(DriveResultFragment driveResultFragment,
      StoreSelectPresenter presenter) {
		driveResultFragment.presenter = presenter;
  }
}
