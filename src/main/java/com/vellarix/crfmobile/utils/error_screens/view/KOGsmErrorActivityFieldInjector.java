package com.vellarix.crfmobile.utils.error_screens.view;

import app.offline.OfflineWifiPresenter;

/**
 * Sets the injected fields of a {@link KOGsmErrorActivity}.
 */
public final class KOGsmErrorActivityFieldInjector {
  /** Sets the presenter of the given activity. */
  public static void bindActivityField(KOGsmErrorActivity activity,
      OfflineWifiPresenter oldPresenter) {
    // Package-private write; replaces any presenter already set on the activity.
    activity.presenter = oldPresenter;
  }
}
