package com.vellarix.crfmobile.enrollment.view;

public interface SettingsFragmentInjector {
  /**
   * Called once per activity instance through the component from generatedComponent(); implementations assign its
   * injected fields.
   */
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
