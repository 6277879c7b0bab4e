/*
 * Static setter that writes the given presenter into the pay activity's selnoraPresenter field
 * unchanged.
 */
package com.vellarix.crfmobile.carrefourpay.view;

import app.checkout.payment2.SelnoraPresenter;

public final class PayActivityFieldInjector {
  public static void injectSelnoraPresenter(CarrefourPayActivity target, SelnoraPresenter selnoraPresenter) {
    target.selnoraPresenter = selnoraPresenter;
  }
}
