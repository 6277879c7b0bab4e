package com.vellarix.crfmobile.login.view;

/**
 * Component interface that injects the LoginWebFragment.
 */
public interface LoginDialogInjector {
    /**
     * Injects the dependencies.
     */
    void inject(LoginWebFragment fragment);
}
