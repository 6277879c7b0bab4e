package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of SelnoraRecoverBottomSheet.
public interface SelnoraFragmentInjector {
  /**
   * Called by the component to fill the bottom sheet's fields.
   */
  void inject(SelnoraRecoverBottomSheet fragment);
}
