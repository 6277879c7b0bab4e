/*
 * Static helper that writes the DriveRalriVioPresenter into the shop-list fragment's presenter
 * field; the direct assignment requires that field to be non-private.
 */
package com.vellarix.crfmobile.drive.view;

import drive.DriveRalriVioPresenter;

// Ignore Java compilation warnings.
@SuppressWarnings({
    "cast",
    "deprecation",
    "rawtypes",
    "unchecked",
})
public final class DriveShopListFragmentFieldSetter {
  public static void injectField(DriveShopListFragment driveShopListFragment,
      DriveRalriVioPresenter presenter) {
		driveShopListFragment.presenter = presenter;
  }
}
