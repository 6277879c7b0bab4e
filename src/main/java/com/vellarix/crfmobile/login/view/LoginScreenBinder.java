/*
 * Assigns a RegisterPresenter to a LoginWebFragment's mPresenter field; null is stored unchanged.
 */
package com.vellarix.crfmobile.login.view;

import login.presenter.RegisterPresenter;

public final class LoginScreenBinder {
  public static void setDependency(LoginWebFragment instance, RegisterPresenter dependency) {
    instance.mPresenter = dependency;
  }
}
