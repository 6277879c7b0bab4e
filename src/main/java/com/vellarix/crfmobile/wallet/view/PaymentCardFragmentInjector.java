package com.vellarix.crfmobile.wallet.view;

/**
 * Injects the members of an {@link
 * com.vellarix.crfmobile.wallet.view.AddGiftCardFragment}.
 */
public interface PaymentCardFragmentInjector {
  /**
   * Called through the generated component to set the fragment's presenter.
   */
  void injectFragment(AddGiftCardFragment addGiftCardFragment);
}
