/*
 * Cast target for the fragment's component; injectConfirmRewardFragment fills
 * ConfirmRewardFragment's injected fields.
 */
package com.vellarix.crfmobile.points_cards.view;

public interface ConfirmRewardFragmentInjector {
  void injectConfirmRewardFragment(ConfirmRewardFragment confirmRewardFragment);

}
