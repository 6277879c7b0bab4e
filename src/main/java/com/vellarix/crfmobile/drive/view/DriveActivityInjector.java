package com.vellarix.crfmobile.drive.view;

/**
 * Implemented by the activity component; DriveActivityBase casts generatedComponent() to this type.
 */
public interface DriveActivityInjector {
  void inject(DriveActivity driveActivity);
}
