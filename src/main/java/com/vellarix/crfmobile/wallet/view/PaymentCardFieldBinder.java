package com.vellarix.crfmobile.wallet.view;

import app.factory.CardPaymentPresenter;

/**
 * Sets the injected fields of a {@link
 * com.vellarix.crfmobile.wallet.view.CardFragmentBuilder}.
 */
public final class PaymentCardFieldBinder {
  public static void bindField(CardFragmentBuilder cardFragment,
      CardPaymentPresenter presenter) {
    // Package-private write; replaces any presenter already on the fragment.
    cardFragment.mPresenter = presenter;
  }
}
