package com.vellarix.crfmobile.login.view;

/**
 * Component interface that injects the OtpCodeFragment.
 */
public interface LoginScreenInjector {
    /**
     * Injects the dependencies.
     */
    void inject(OtpCodeFragment fragment);
}
