package com.vellarix.crfmobile.login.view;

/**
 * Component interface that injects the PasswordRecoveryFragment.
 */
public interface LoginHomeInjector {
    /**
     * Injects the dependencies.
     */
    void inject(PasswordRecoveryFragment fragment);
}
