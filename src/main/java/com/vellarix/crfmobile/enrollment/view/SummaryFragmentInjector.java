package com.vellarix.crfmobile.enrollment.view;

public interface SummaryFragmentInjector {
  /**
   * Called once per fragment instance through the component from generatedComponent(); implementations assign its
   * injected fields.
   */
  void injectSummaryFragment(EnrollmentCardFragment enrollmentCardFragment);
}
