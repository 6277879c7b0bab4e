package com.vellarix.crfmobile.drive.view;

/**
 * Implemented by the fragment component; DriveResultFragmentBase casts generatedComponent() to this type.
 */
public interface DriveResultFragmentInjector {
  void inject(DriveResultFragment driveResultFragment);
}
