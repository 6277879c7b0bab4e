/*
 * Static helper that assigns the DrivePickupPresenter directly to the fragment's presenter field,
 * which therefore must not be private.
 */
package com.vellarix.crfmobile.drive.view;

import drive.DrivePickupPresenter;

// Ignore Java compilation warnings.
@SuppressWarnings({
    "cast",
    "deprecation",
    "rawtypes",
    "unchecked",
})
public final class DriveFragmentFieldSetter {
  public static void injectField(DriveFragment driveFragment, DrivePickupPresenter presenter) {
		driveFragment.presenter = presenter;
  }
}
