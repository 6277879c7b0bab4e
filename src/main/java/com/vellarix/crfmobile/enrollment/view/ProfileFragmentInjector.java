package com.vellarix.crfmobile.enrollment.view;

public interface ProfileFragmentInjector {
  /**
   * Called once per fragment instance through the component from generatedComponent(); implementations assign its
   * injected fields.
   */
  void injectProfileFragment(EnrollmentSummaryFragment enrollmentSummaryFragment);
}
