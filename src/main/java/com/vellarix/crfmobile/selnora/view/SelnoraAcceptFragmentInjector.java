package com.vellarix.crfmobile.selnora.view;

// Injects the dependencies of ReceiveSelnoraDialog.
public interface SelnoraAcceptFragmentInjector {
  /**
   * Called by the component to fill the dialog's fields.
   */
  void inject(ReceiveSelnoraDialog fragment);
}
