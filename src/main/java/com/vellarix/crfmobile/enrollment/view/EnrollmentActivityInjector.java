package com.vellarix.crfmobile.enrollment.view;

public interface EnrollmentActivityInjector {
  /**
   * Called once per activity instance through the component from generatedComponent(); implementations assign its
   * injected fields.
   */
  void injectEnrollmentActivity(EnrollmentActivity enrollmentActivity);
}
