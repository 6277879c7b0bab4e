/*
 * Stores the given PinInputPresenter straight into a SecuritySettingsPinFragment's mPresenter
 * field, null included.
 */
package com.vellarix.crfmobile.my_account.view;

import account.PinInputPresenter;

public final class CartFragmentSetter {
  public static void setComponent(SecuritySettingsPinFragment thisObj, PinInputPresenter component) {
    thisObj.mPresenter = component;
  }
}
