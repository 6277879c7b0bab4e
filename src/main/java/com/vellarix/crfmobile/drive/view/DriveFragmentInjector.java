package com.vellarix.crfmobile.drive.view;

/**
 * Implemented by the fragment component; DriveFragmentBase casts generatedComponent() to this type.
 */
public interface DriveFragmentInjector {
  void inject(DriveFragment driveFragment);
}
