package com.vellarix.crfmobile.login.view;

/**
 * Component interface that injects the RecoveryCodeFragment.
 */
public interface LoginFragmentInjector {
    /**
     * Injects the dependencies.
     */
    void inject(RecoveryCodeFragment fragment);
}
