/*
 * Stores the given EnrollmentCardTypePresenter in the EnrollmentInfoFragment's mPresenter field,
 * replacing whatever it held.
 */
package com.vellarix.crfmobile.enrollment.view;

import app.enrollment.EnrollmentCardTypePresenter;

public final class DetailFragmentInjections {
  public static void injectField(EnrollmentInfoFragment enrollmentInfoFragment,
      EnrollmentCardTypePresenter presenter) {
    enrollmentInfoFragment.mPresenter = presenter;
  }
}
