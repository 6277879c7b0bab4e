/*
 * Declares the single call that injects dependencies into a LoginActivity.
 */
package com.vellarix.crfmobile.login.view;

public interface LoginActivityInjector {
    void inject(LoginActivity activity);
}
