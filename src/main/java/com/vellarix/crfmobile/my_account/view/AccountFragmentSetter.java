/*
 * Writes the given presenter straight into a PurchasesListFragment's presenter field; a null is
 * stored as given.
 */
package com.vellarix.crfmobile.my_account.view;

import account.UserPurchasesPresenter;

public final class AccountFragmentSetter {
  public static void setComponent(PurchasesListFragment thisObj, UserPurchasesPresenter component) {
    thisObj.presenter = component;
  }
}
