package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of SelnoraViewAllActivity.
public interface SelnoraViewAllActivityInjector {
  /**
   * Called by the component to fill the activity's fields.
   */
  void inject(SelnoraViewAllActivity activity);
}
