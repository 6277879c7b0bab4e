package com.vellarix.crfmobile.login.view;

import login.presenter.NativeLoginPresenter;

/**
 * Static helper that assigns the presenter field of the login presenter holder.
 */
public final class LoginModelInjector {

    // Sets the presenter on the given login presenter holder.
    public static void injectLoginModel(LoginPresenter loginPresenter, NativeLoginPresenter presenter) {
        loginPresenter.mPresenter = presenter;
    }
}
