/*
 * Lets a component inject a PurchasesListFragment; AccountFragmentBase casts its component to this
 * type.
 */
package com.vellarix.crfmobile.my_account.view;

public interface AccountFragmentInjector {
  void inject(PurchasesListFragment fragment);
}
