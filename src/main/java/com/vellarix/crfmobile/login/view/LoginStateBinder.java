/*
 * Assigns a SelectChannelPresenter to a RecoveryCodeFragment's presenter field; null is stored
 * unchanged.
 */
package com.vellarix.crfmobile.login.view;

import login.presenter.SelectChannelPresenter;

public final class LoginStateBinder {
  public static void setDependency(RecoveryCodeFragment instance, SelectChannelPresenter dependency) {
    instance.presenter = dependency;
  }
}
