package com.vellarix.crfmobile.utils.error_screens.view;

/**
 * Injects the members of an {@link
 * com.vellarix.crfmobile.utils.error_screens.view.ErrorFragment}.
 */
public interface ErrorFragmentInjector {
  /**
   * Called once per fragment by BaseErrorFragment.injectOnce, through the generated component cast
   * to this interface.
   */
  void injectFragment(ErrorFragment errorFragment);
}
