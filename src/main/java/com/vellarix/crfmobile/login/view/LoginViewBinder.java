/*
 * Assigns a RecoverLoginPresenter to a ChangePasswordFragment's presenter field; null is stored
 * unchanged.
 */
package com.vellarix.crfmobile.login.view;

import login.presenter.RecoverLoginPresenter;

public final class LoginViewBinder {
  public static void setDependency(ChangePasswordFragment instance, RecoverLoginPresenter dependency) {
    instance.presenter = dependency;
  }
}
