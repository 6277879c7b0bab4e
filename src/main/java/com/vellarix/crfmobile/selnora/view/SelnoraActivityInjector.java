package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of SelnoraActivity.
public interface SelnoraActivityInjector {
  /**
   * Called by the component to fill the activity's fields.
   */
  void inject(SelnoraActivity activity);
}
