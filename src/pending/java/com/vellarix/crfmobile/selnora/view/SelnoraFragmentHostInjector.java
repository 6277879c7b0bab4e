package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of ReceiveSelnoraBottomSheet.
public interface SelnoraFragmentHostInjector {
  /**
   * Called by the component to fill the bottom sheet's fields.
   */
  void inject(ReceiveSelnoraBottomSheet fragment);
}
