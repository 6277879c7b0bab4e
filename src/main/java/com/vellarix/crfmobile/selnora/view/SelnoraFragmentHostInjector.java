package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of SelnoraReceiveBottomSheet.
public interface SelnoraFragmentHostInjector {
  /**
   * Called by the component to fill the bottom sheet's fields.
   */
  void inject(SelnoraReceiveBottomSheet fragment);
}
