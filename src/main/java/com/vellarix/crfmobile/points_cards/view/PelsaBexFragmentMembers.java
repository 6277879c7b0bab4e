package com.vellarix.crfmobile.points_cards.view;

import app.pelsabex.PelsaBexListPresenter;

/**
 * Static setter that assigns the injected list presenter into PelsaBexFragment.
 */
public final class PelsaBexFragmentMembers {


  public static void setFragmentField(com.vellarix.crfmobile.points_cards.view.PelsaBexFragment instance,
      PelsaBexListPresenter presenter) {
    instance.presenter = presenter;
  }

}
