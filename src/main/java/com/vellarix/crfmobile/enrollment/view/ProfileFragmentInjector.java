package com.vellarix.crfmobile.enrollment.view;

public interface ProfileFragmentInjector {
  /**
   * Called once per fragment instance through the component from Sb(); implementations assign its
   * injected fields.
   */
  void injectProfileFragment(EnrollmentSummaryFragment enrollmentSummaryFragment);
}
