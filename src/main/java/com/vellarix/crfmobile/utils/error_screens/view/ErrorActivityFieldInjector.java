package com.vellarix.crfmobile.utils.error_screens.view;

import app.checkout.payment2.SelnoraPresenter;

/**
 * Sets the injected fields of an {@link ErrorScreenActivity}.
 */
public final class ErrorActivityFieldInjector {
  /** Sets the presenter of the given activity. */
  public static void bindActivityField(ErrorScreenActivity activity,
      SelnoraPresenter replacePresenterPresenter) {
    // Overwrites any presenter already set; the activity must be in this package for the field to
    // be reachable.
    activity.presenter = replacePresenterPresenter;
  }
}
