/*
 * Cast target for the fragment's component; injectRewardFragment fills RewardFragment's injected
 * fields.
 */
package com.vellarix.crfmobile.points_cards.view;

public interface RewardFragmentInjector {
  void injectRewardFragment(RewardFragment rewardFragment);
}
