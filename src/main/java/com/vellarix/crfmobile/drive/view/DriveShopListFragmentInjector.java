package com.vellarix.crfmobile.drive.view;

/**
 * Implemented by the fragment component; the fragment base casts generatedComponent() to this type.
 */
public interface DriveShopListFragmentInjector {
  void inject(DriveShopListFragment driveShopListFragment);
}
