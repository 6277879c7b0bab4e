/*
 * Static helper that puts the given SelnoraAmountPresenter into SelnoraSendFragment's presenter
 * field with no null checks.
 */
package com.vellarix.crfmobile.selnora.view;

import app.selnora.SelnoraAmountPresenter;

// Sets the presenter of SelnoraSendFragment.
public final class SelnoraSendFragmentInjections {
  public static void injectSendFragmentDependency(SelnoraSendFragment instance,
      SelnoraAmountPresenter presenter) {
    instance.presenter = presenter;
  }
}
