/*
 * Stores the given SecuritySettingsPasswordPresenter straight into a
 * SecuritySettingsPasswordFragment's mPresenter field; a null argument is stored unchanged.
 */
package com.vellarix.crfmobile.my_account.view;

import account.SecuritySettingsPasswordPresenter;

public final class OrderFragmentSetter {
  public static void setComponent(SecuritySettingsPasswordFragment thisObj, SecuritySettingsPasswordPresenter component) {
    thisObj.mPresenter = component;
  }
}
