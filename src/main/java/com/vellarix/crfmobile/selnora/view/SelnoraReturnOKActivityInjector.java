package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of SelnoraReturnOKActivity.
public interface SelnoraReturnOKActivityInjector {
  /**
   * Called by the component to fill the activity's fields.
   */
  void inject(SelnoraReturnOKActivity activity);
}
