/*
 * Assigns a RecoverAccessPresenter to a RecoverEmailFragment's mPresenter field, replacing any
 * earlier value without checks.
 */
package com.vellarix.crfmobile.login.view;

import login.presenter.RecoverAccessPresenter;

public final class LoginServiceBinder {
  public static void setDependency(RecoverEmailFragment instance, RecoverAccessPresenter dependency) {
    instance.mPresenter = dependency;
  }
}
