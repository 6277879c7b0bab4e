package com.vellarix.crfmobile.login.view;

/**
 * Component interface that injects the PrivacyPolicyFragment.
 */
public interface LoginPresenterInjector {
    /**
     * Injects the dependencies.
     */
    void inject(PrivacyPolicyFragment fragment);
}
