/*
 * Static setter assigning a fast payment presenter to a QR payment fragment's presenter field.
 */
package com.vellarix.crfmobile.carrefourpay.view;

import app.checkout.payment2.FastPaymentPresenter;

public final class QrPaymentFragmentFieldInjector {
  public static void injectPresenter(QrPaymentFragment target, FastPaymentPresenter presenter) {
    target.presenter = presenter;
  }
}
