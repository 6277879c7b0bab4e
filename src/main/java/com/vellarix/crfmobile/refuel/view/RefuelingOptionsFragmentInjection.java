/*
 * Assigns the coupon selection presenter directly to the options fragment's presenter field,
 * nothing else.
 */
package com.vellarix.crfmobile.refuel.view;

import app.refuel.CouponSelectionPresenter;

public final class RefuelingOptionsFragmentInjection {
  public static void injectOptions(RefuelingOptionsFragment fragment,
      CouponSelectionPresenter presenter) {
    fragment.presenter = presenter;
  }
}
