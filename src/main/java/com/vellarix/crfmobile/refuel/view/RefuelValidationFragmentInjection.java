/*
 * Stores the start presenter directly in the validation fragment's presenter field, nothing more.
 */
package com.vellarix.crfmobile.refuel.view;

import app.refuel.RefuelStartPresenter;

public final class RefuelValidationFragmentInjection {
  public static void injectValidator(RefuelValidationFragment fragment,
      RefuelStartPresenter presenter) {
    fragment.presenter = presenter;
  }
}
