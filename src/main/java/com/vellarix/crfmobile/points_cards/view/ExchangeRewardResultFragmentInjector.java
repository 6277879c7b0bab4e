/*
 * Cast target for the fragment's component; injectExchangeRewardResultFragment fills
 * ExchangeRewardResultFragment's injected fields.
 */
package com.vellarix.crfmobile.points_cards.view;

public interface ExchangeRewardResultFragmentInjector {
  void injectExchangeRewardResultFragment(ExchangeRewardResultFragment exchangeRewardResultFragment);
}
