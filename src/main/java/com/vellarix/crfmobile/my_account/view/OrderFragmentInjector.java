/*
 * Lets a component inject a SecuritySettingsPasswordFragment; OrderFragmentBase casts its
 * component to this type.
 */
package com.vellarix.crfmobile.my_account.view;

public interface OrderFragmentInjector {
  void inject(SecuritySettingsPasswordFragment fragment);
}
