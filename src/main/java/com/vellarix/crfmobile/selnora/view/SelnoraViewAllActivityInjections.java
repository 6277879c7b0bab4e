/*
 * Static helper that writes the given SelnoraListPresenter into SelnoraViewAllActivity's
 * listPresenter field, overwriting any earlier presenter.
 */
package com.vellarix.crfmobile.selnora.view;

import app.selnora.SelnoraListPresenter;

// Sets the list presenter of SelnoraViewAllActivity.
public final class SelnoraViewAllActivityInjections {
  public static void injectViewAllActivityDependency(SelnoraViewAllActivity instance,
      SelnoraListPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }
}
