package com.vellarix.crfmobile.utils.error_screens.view;

/**
 * Injects the members of an {@link
 * com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity}.
 */
public interface ErrorActivityInjector {
  /**
   * Called once per activity by BaseErrorActivity.injectOnContextAvailable through the generated
   * component.
   */
  void injectActivity(ErrorScreenActivity errorScreenActivity);
}
