/*
 * Stores the given FingerprintSettingsPresenter straight into a SecuritySettingsFragment's
 * mPresenter field, with no null check.
 */
package com.vellarix.crfmobile.my_account.view;

import account.FingerprintSettingsPresenter;

public final class DetailFragmentSetter {
  public static void setComponent(SecuritySettingsFragment thisObj, FingerprintSettingsPresenter component) {
    thisObj.mPresenter = component;
  }
}
