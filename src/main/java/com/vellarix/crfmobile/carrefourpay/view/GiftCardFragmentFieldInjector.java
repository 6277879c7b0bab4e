/*
 * Static setter that stores the given presenter into a gift card fragment's presenter field.
 */
package com.vellarix.crfmobile.carrefourpay.view;

import app.checkout.payment2.GiftCardPresenter;

public final class GiftCardFragmentFieldInjector {
  public static void injectPresenter(GiftCardFragment target, GiftCardPresenter presenter) {
    target.presenter = presenter;
  }
}
