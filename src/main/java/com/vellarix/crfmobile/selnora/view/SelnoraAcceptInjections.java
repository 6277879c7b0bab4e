/*
 * Static helper that writes the given ReturnSelnoraPresenter straight into the dialog's presenter
 * field, overwriting any earlier value.
 */
package com.vellarix.crfmobile.selnora.view;

import app.selnora.ReturnSelnoraPresenter;

// Sets the presenter of ReceiveSelnoraDialog.
public final class SelnoraAcceptInjections {
  public static void injectAcceptDependency(ReceiveSelnoraDialog instance,
      ReturnSelnoraPresenter presenter) {
    instance.presenter = presenter;
  }
}
