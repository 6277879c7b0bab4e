/*
 * Stores the given PinSetupPresenter in the EnrollmentCardFragment's presenter field, replacing
 * any earlier value.
 */
package com.vellarix.crfmobile.enrollment.view;

import app.enrollment.PinSetupPresenter;

public final class SummaryFragmentInjections {
  public static void injectField(EnrollmentCardFragment enrollmentCardFragment,
      PinSetupPresenter presenter) {
    enrollmentCardFragment.presenter = presenter;
  }
}
