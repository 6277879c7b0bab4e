package com.vellarix.crfmobile.wallet.view;

import app.remoteconfig.RemoteConfig;

/**
 * Sets the injected fields of a {@link
 * com.vellarix.crfmobile.wallet.view.PassCatchmentFragment}.
 */
public final class PaymentCardPresenterBinder {
  /**
   * The RemoteConfig argument goes into the field named viewModel, overwriting any earlier value.
   */
  public static void bindPresenterField(PassCatchmentFragment fragment, RemoteConfig firebase) {
    fragment.viewModel = firebase;
  }
}
