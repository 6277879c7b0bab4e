/*
 * Lets a component inject a SecuritySettingsPinFragment; CartFragmentBase casts its component to
 * this type.
 */
package com.vellarix.crfmobile.my_account.view;

public interface CartFragmentInjector {
  void inject(SecuritySettingsPinFragment fragment);
}
