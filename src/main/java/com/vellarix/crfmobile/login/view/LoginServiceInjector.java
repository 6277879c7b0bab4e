package com.vellarix.crfmobile.login.view;

/**
 * Component interface that injects the RecoverEmailFragment.
 */
public interface LoginServiceInjector {
    /**
     * Injects the dependencies.
     */
    void inject(RecoverEmailFragment fragment);
}
