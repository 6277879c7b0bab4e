package com.vellarix.crfmobile.refuel.view;

// Members injector for SecurityValidatorFragment.
public interface SecurityValidatorFragmentInjector {
  /**
   * Sets the fragment's injected fields from its component.
   */
  void inject(SecurityValidatorFragment securityValidatorFragment);
}
