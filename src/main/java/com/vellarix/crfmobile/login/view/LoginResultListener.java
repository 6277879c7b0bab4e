/*
 * Callback that receives a LoginPresenter when onLoginResult is invoked.
 */
package com.vellarix.crfmobile.login.view;

public interface LoginResultListener {
    void onLoginResult(LoginPresenter loginPresenter);
}
