package com.vellarix.crfmobile.refuel.view;

// Members injector for RefuelingOptionsFragment.
public interface RefuelingOptionsFragmentInjector {
  /**
   * Sets the fragment's injected fields from its component.
   */
  void inject(RefuelingOptionsFragment refuelingOptionsFragment);
}
