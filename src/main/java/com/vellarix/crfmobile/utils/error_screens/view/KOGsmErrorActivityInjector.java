package com.vellarix.crfmobile.utils.error_screens.view;

/**
 * Injects the members of a {@link
 * com.vellarix.crfmobile.utils.error_screens.view.KOGsmErrorActivity}.
 */
public interface KOGsmErrorActivityInjector {
  /**
   * Called once per activity by BaseComponentActivity through the generated component.
   */
  void injectActivity(KOGsmErrorActivity kOGsmErrorActivity);
}
