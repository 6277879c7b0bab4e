/*
 * Assigns the given CheckMethodPresenter to the fragment's mPresenter field, storing null
 * unchanged.
 */
package com.vellarix.crfmobile.login.view;

import login.presenter.CheckMethodPresenter;

public final class ComponentBinder {
  public static void setDependency(CheckMethodFragment instance, CheckMethodPresenter dependency) {
    instance.mPresenter = dependency;
  }
}
