/*
 * Lets a component inject a UserPurchasesActivity; UserPurchasesActivityBase casts its component
 * to this type.
 */
package com.vellarix.crfmobile.my_account.view;

public interface UserPurchasesInjector {
  void inject(UserPurchasesActivity activity);
}
