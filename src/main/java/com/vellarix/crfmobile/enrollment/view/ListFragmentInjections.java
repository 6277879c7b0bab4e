/*
 * Stores the given EnrollmentCardPresenter in the EnrollmentUrlFragment's presenter field,
 * replacing any earlier value.
 */
package com.vellarix.crfmobile.enrollment.view;

import app.enrollment.EnrollmentCardPresenter;

public final class ListFragmentInjections {
  public static void injectField(EnrollmentUrlFragment enrollmentUrlFragment,
      EnrollmentCardPresenter presenter) {
    enrollmentUrlFragment.presenter = presenter;
  }
}
