/*
 * Sets the inbox fragment's package-private presenter field from outside the fragment.
 */
package com.vellarix.crfmobile.inbox.view;

import app.inbox.InboxPresenter;

public final class InboxFragmentPresenterInjector {
  public static void injectPresenter(InboxFragment fragmentModule, InboxPresenter presenter) {
    fragmentModule.presenter = presenter;
  }
}
