/*
 * Sets two OtpCodeFragment fields directly, the presenter and the RemoteConfig, each through its
 * own static method.
 */
package com.vellarix.crfmobile.login.view;

import login.presenter.RecoverPasswordPresenter;
import app.remoteconfig2.RemoteConfig;

public final class LoginScreenFieldSetter {
  public static void setDependency(OtpCodeFragment instance, RecoverPasswordPresenter dependency) {
    instance.presenter = dependency;
  }

  /**
   * Writes a different field from setDependency, so the two calls may come in either order.
   */
  public static void setSecondaryDependency(OtpCodeFragment instance, RemoteConfig secondaryDependency) {
    instance.remoteConfig = secondaryDependency;
  }
}
