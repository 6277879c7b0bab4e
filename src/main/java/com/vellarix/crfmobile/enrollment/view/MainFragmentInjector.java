package com.vellarix.crfmobile.enrollment.view;

public interface MainFragmentInjector {
  /**
   * Called once per fragment instance through the component from generatedComponent(); implementations assign its
   * injected fields.
   */
  void injectMainFragment(EnrollmentHtmlFragment enrollmentHtmlFragment);
}
