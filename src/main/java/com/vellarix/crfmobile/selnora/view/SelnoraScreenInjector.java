package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of GivedAcceptedSelnoraDialog.
public interface SelnoraScreenInjector {
  /**
   * Called by the component to fill the dialog's fields.
   */
  void inject(GivedAcceptedSelnoraDialog fragment);
}
