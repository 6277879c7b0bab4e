/*
 * Lets a component inject a MyAccountFragment; MyAccountFragmentBase casts its component to this
 * type.
 */
package com.vellarix.crfmobile.my_account.view;

public interface MyAccountFragmentInjector {
  void inject(MyAccountFragment fragment);
}
