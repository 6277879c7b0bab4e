package com.vellarix.crfmobile.wallet.view;

/**
 * Injects the members of a {@link
 * com.vellarix.crfmobile.wallet.view.CardFragmentBuilder}.
 */
public interface PaymentCardFieldInjectorA {
  /**
   * Called through the generated component to set the fragment's presenter.
   */
  void injectPresenter(CardFragmentBuilder cardFragmentBuilder);
}
