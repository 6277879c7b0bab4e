package com.vellarix.crfmobile.club.view;

public interface ClubSubviewInjector {
  /**
   * Component entry point that fills the members of a BravoTroListFragment.
   */
  void injectClubSubview(BravoTroListFragment bravoTroListFragment);
}
