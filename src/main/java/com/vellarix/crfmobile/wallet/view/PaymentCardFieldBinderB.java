package com.vellarix.crfmobile.wallet.view;

import app.factory.ClubCardPresenter;

/**
 * Sets the injected fields of a {@link
 * com.vellarix.crfmobile.wallet.view.WalletRemoveCardFragment}.
 */
public final class PaymentCardFieldBinderB {
  public static void bindField(WalletRemoveCardFragment walletRemoveCardFragment,
      ClubCardPresenter oldSasPresenter) {
    // Package-private write; replaces the existing presenter.
    walletRemoveCardFragment.mPresenter = oldSasPresenter;
  }
}
