package com.vellarix.crfmobile.drive.view;

/**
 * Implemented by the fragment component; DriveFragmentBase casts Sb() to this type.
 */
public interface DriveFragmentInjector {
  void inject(DriveFragment driveFragment);
}
