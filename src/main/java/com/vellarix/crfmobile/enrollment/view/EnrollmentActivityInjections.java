/*
 * Stores the given EnrollmentPresenter in the EnrollmentActivity's presenter field, replacing any
 * earlier value.
 */
package com.vellarix.crfmobile.enrollment.view;

import app.enrollment.EnrollmentPresenter;

public final class EnrollmentActivityInjections {
  public static void injectField(EnrollmentActivity activity,
      EnrollmentPresenter presenter) {
    activity.presenter = presenter;
  }
}
