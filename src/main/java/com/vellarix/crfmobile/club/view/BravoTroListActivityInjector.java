package com.vellarix.crfmobile.club.view;

public interface BravoTroListActivityInjector {
  /**
   * Component entry point that fills the members of a BravoTroListActivity.
   */
  void injectBravoTroListActivity(BravoTroListActivity bravoTroListActivity);
}
