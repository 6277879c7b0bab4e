package com.vellarix.crfmobile.refuel.view;

// Members injector for RefuelActivity.
public interface RefuelActivityInjector {
  /**
   * Sets the activity's injected fields from its component.
   */
  void inject(RefuelActivity activity);
}
