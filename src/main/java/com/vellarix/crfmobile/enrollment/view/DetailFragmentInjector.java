package com.vellarix.crfmobile.enrollment.view;

public interface DetailFragmentInjector {
  /**
   * Called once per fragment instance through the component from generatedComponent(); implementations assign its
   * injected fields.
   */
  void injectDetailFragment(EnrollmentInfoFragment enrollmentInfoFragment);
}
