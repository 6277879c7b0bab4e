package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of SelnoraPendingAcceptActivity.
public interface SelnoraPendingAcceptActivityInjector {
  /**
   * Called by the component to fill the activity's fields.
   */
  void inject(SelnoraPendingAcceptActivity activity);
}
