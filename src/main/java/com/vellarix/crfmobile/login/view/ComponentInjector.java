package com.vellarix.crfmobile.login.view;

/**
 * Component interface that injects the CheckMethodFragment.
 */
public interface ComponentInjector {
    /**
     * Injects the dependencies.
     */
    void inject(CheckMethodFragment fragment);
}
