/*
 * Assigns the pin validation presenter to the security validator fragment's presenter field,
 * nothing else.
 */
package com.vellarix.crfmobile.refuel.view;

import app.pin2.PinValidationPresenter;

public final class SecurityValidatorFragmentInjection {
  public static void injectValidator(SecurityValidatorFragment fragment,
      PinValidationPresenter presenter) {
    fragment.presenter = presenter;
  }
}
