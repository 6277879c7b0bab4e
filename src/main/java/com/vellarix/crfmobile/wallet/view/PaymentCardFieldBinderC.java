package com.vellarix.crfmobile.wallet.view;

import app.factory.GiftCardAddPresenter;

/**
 * Sets the injected fields of an {@link
 * com.vellarix.crfmobile.wallet.view.AddGiftCardFragment}.
 */
public final class PaymentCardFieldBinderC {
  public static void bindField(AddGiftCardFragment addGiftCardFragment,
      GiftCardAddPresenter presenter3) {
    // Package-private write; replaces the existing presenter.
    addGiftCardFragment.presenter = presenter3;
  }
}
