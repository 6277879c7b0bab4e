package com.vellarix.crfmobile.wallet.view;

/**
 * Injects the members of a {@link
 * com.vellarix.crfmobile.wallet.view.WalletRemoveCardFragment}.
 */
public interface PaymentCardFieldInjectorB {
  /**
   * Called through the generated component to set the fragment's presenter.
   */
  void injectPresenter(WalletRemoveCardFragment walletRemoveCardFragment);
}
