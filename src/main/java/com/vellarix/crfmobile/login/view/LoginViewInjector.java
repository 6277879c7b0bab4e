package com.vellarix.crfmobile.login.view;

/**
 * Component interface that injects the ChangePasswordFragment.
 */
public interface LoginViewInjector {
    /**
     * Injects the dependencies.
     */
    void inject(ChangePasswordFragment fragment);
}
