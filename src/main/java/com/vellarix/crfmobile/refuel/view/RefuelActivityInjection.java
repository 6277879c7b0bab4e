/*
 * Writes the given payment presenter straight into the activity's presenter field, nothing else.
 */
package com.vellarix.crfmobile.refuel.view;

import app.refuel.RefuelPaymentPresenter;

public final class RefuelActivityInjection {
  public static void injectActivity(RefuelActivity activity,
      RefuelPaymentPresenter presenter) {
    activity.presenter = presenter;
  }
}
