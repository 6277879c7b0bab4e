package com.vellarix.crfmobile.wallet.view;

/**
 * Injects the members of a {@link
 * com.vellarix.crfmobile.wallet.view.PassCatchmentFragment}.
 */
public interface PaymentCardInjector {
  /**
   * Called once by BaseWalletFragmentD.injectOnce through the generated component.
   */
  void injectPresenter(PassCatchmentFragment passCatchmentFragment);
}
