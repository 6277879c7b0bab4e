package com.vellarix.crfmobile.wallet.view;

import app.factory.CreditCardEditPresenter;

/**
 * Sets the injected fields of a {@link PaymentCardDetailActivity}.
 */
public final class PaymentCardDetailFieldInjector {
  /** Sets the presenter of the given activity. */
  public static void bindActivityField(PaymentCardDetailActivity activity,
      CreditCardEditPresenter presenter4) {
    // Package-private write; replaces any presenter already on the activity.
    activity.presenter = presenter4;
  }
}
