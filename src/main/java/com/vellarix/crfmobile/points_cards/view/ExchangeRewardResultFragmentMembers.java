/*
 * Assigns the reward exchange presenter straight into ExchangeRewardResultFragment's field, which
 * must be package-visible for this.
 */
package com.vellarix.crfmobile.points_cards.view;

import app.pelsabex.RewardExchangePresenter;

public final class ExchangeRewardResultFragmentMembers {


  public static void setFragmentField(com.vellarix.crfmobile.points_cards.view.ExchangeRewardResultFragment instance,
      RewardExchangePresenter presenter) {
    instance.presenter = presenter;
  }

}
