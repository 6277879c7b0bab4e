/*
 * Static helper that stores the given AcceptSelnoraPresenter in SelnoraReceiveBottomSheet's
 * presenter field, replacing whatever was there.
 */
package com.vellarix.crfmobile.selnora.view;

import app.selnora.AcceptSelnoraPresenter;

// Sets the presenter of SelnoraReceiveBottomSheet.
public final class SelnoraHostInjections {
  public static void injectHostDependency(SelnoraReceiveBottomSheet instance,
      AcceptSelnoraPresenter presenter) {
    instance.presenter = presenter;
  }
}
