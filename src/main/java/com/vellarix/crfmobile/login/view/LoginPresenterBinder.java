/*
 * Assigns an AccountLoginPresenter to a PrivacyPolicyFragment's mPresenter field, overwriting any
 * earlier value without checks.
 */
package com.vellarix.crfmobile.login.view;

import login.presenter.AccountLoginPresenter;

public final class LoginPresenterBinder {
  public static void setDependency(PrivacyPolicyFragment instance, AccountLoginPresenter dependency) {
    instance.mPresenter = dependency;
  }
}
