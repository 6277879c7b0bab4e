/*
 * Stores the given CardEnrollmentPresenter in the EnrollmentSummaryFragment's mPresenter field,
 * replacing whatever it held before.
 */
package com.vellarix.crfmobile.enrollment.view;

import app.enrollment.CardEnrollmentPresenter;

public final class ProfileFragmentInjections {
  public static void injectField(EnrollmentSummaryFragment enrollmentSummaryFragment,
      CardEnrollmentPresenter presenter) {
    enrollmentSummaryFragment.mPresenter = presenter;
  }
}
