package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of FragmentPendingAcceptSelnora.
public interface FragmentPendingAcceptSelnoraInjector {
  /**
   * Called by the component to fill the fragment's fields.
   */
  void inject(FragmentPendingAcceptSelnora fragment);
}
