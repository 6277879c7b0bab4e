package com.vellarix.crfmobile.enrollment.view;

public interface ListFragmentInjector {
  /**
   * Called once per fragment instance through the component from generatedComponent(); implementations assign its
   * injected fields.
   */
  void injectListFragment(EnrollmentUrlFragment enrollmentUrlFragment);
}
