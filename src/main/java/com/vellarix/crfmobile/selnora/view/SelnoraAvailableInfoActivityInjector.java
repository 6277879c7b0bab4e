package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of SelnoraAvailableInfoActivity.
public interface SelnoraAvailableInfoActivityInjector {
  /**
   * Called by the component to fill the activity's fields.
   */
  void inject(SelnoraAvailableInfoActivity activity);
}
