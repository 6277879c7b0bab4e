/*
 * Stores the given Enrollment3dsPresenter in the EnrollmentHtmlFragment's presenter field,
 * replacing any earlier value.
 */
package com.vellarix.crfmobile.enrollment.view;

import app.enrollment.Enrollment3dsPresenter;

public final class MainFragmentInjections {
  public static void injectField(EnrollmentHtmlFragment enrollmentHtmlFragment,
      Enrollment3dsPresenter presenter) {
    enrollmentHtmlFragment.presenter = presenter;
  }
}
