/*
 * Assigns a Presenter directly to a NotificationWebViewFragment's presenter field, from outside
 * that class.
 */
package com.vellarix.crfmobile.inbox.view;

import app.inbox.Presenter;

public final class NotificationWebViewFragmentPresenterInjector {
  public static void injectPresenter(NotificationWebViewFragment fragmentModule, Presenter presenter) {
    fragmentModule.presenter = presenter;
  }
}
