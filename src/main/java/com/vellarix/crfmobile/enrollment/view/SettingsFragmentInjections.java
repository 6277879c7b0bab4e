/*
 * Stores the given OtpEnrollmentPresenter in the SettingsFragment's presenter field, replacing any
 * earlier value.
 */
package com.vellarix.crfmobile.enrollment.view;

import app.enrollment.OtpEnrollmentPresenter;

public final class SettingsFragmentInjections {
  public static void injectField(SettingsFragment settingsFragment,
      OtpEnrollmentPresenter presenter) {
    settingsFragment.presenter = presenter;
  }
}
