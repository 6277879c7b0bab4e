package com.vellarix.crfmobile.refuel.view;

// Members injector for RefuelValidationFragment.
public interface RefuelValidationFragmentInjector {
  /**
   * Sets the fragment's injected fields from its component.
   */
  void inject(RefuelValidationFragment refuelValidationFragment);
}
