package com.vellarix.crfmobile.points_cards.view;

/**
 * Implemented by the component reached through Sb to fill PelsaBexFragment fields.
 */
public interface PelsaBexFragmentInjector {
  void injectPelsaBexFragment(PelsaBexFragment pelsaBexFragment);
}
