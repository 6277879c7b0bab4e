/*
 * Writes the reward info presenter directly into ConfirmRewardFragment's field, which must be
 * package-visible.
 */
package com.vellarix.crfmobile.points_cards.view;

import app.pelsabex.RewardInfoPresenter;

public final class ConfirmRewardFragmentMembers {


  public static void setFragmentField(com.vellarix.crfmobile.points_cards.view.ConfirmRewardFragment instance,
      RewardInfoPresenter presenter) {
    instance.presenter = presenter;
  }

}
