package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of SelnoraSendFragment.
public interface SelnoraSendFragmentInjector {
  /**
   * Called by the component to fill the fragment's fields.
   */
  void inject(SelnoraSendFragment fragment);
}
