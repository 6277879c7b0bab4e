/*
 * Lets a component inject a SecuritySettingsFragment; InjectableFragmentBase casts its component
 * to this type.
 */
package com.vellarix.crfmobile.my_account.view;

public interface DetailFragmentInjector {
  void inject(SecuritySettingsFragment fragment);
}
