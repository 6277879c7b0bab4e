/*
 * Static helper that assigns the given RecoverSelnoraPresenter to SelnoraRecoverBottomSheet's
 * presenter field; a null instance throws NullPointerException.
 */
package com.vellarix.crfmobile.selnora.view;

import app.selnora.RecoverSelnoraPresenter;

// Sets the presenter of SelnoraRecoverBottomSheet.
public final class SelnoraFragmentInjections {
  public static void injectFragmentModel(SelnoraRecoverBottomSheet instance,
      RecoverSelnoraPresenter fragmentModel) {
    instance.presenter = fragmentModel;
  }
}
