/*
 * Lets a component inject a MyAccountLegalActivity; MyAccountLegalActivityBase casts its component
 * to this type.
 */
package com.vellarix.crfmobile.my_account.view;

public interface MyAccountLegalActivityInjector {
  void inject(MyAccountLegalActivity activity);
}
