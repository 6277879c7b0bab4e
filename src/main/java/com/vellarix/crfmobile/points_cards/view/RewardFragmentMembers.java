/*
 * Writes the reward availability presenter directly into RewardFragment's field, which must be
 * package-visible.
 */
package com.vellarix.crfmobile.points_cards.view;

import app.pelsabex.RewardAvailabilityPresenter;

public final class RewardFragmentMembers {


  public static void setFragmentField(com.vellarix.crfmobile.points_cards.view.RewardFragment instance,
      RewardAvailabilityPresenter presenter) {
    instance.presenter = presenter;
  }

}
