package com.vellarix.crfmobile.login.view;

import login.presenter.RecoverPasswordPresenter2;

/**
 * Static helper that assigns the presenter field directly.
 */
public final class LoginFragmentInjector2 {

    // Sets the presenter on the given fragment.
    public static void injectLoginDependency(PasswordRecoveryFragment passwordRecoveryFragment, RecoverPasswordPresenter2 presenter) {
        passwordRecoveryFragment.presenter = presenter;
    }
}
