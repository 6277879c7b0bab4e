/*
 * Lets a component inject a SecuritySettingsActivity; SecuritySettingsActivityBase casts its
 * component to this type.
 */
package com.vellarix.crfmobile.my_account.view;

public interface SecuritySettingsActivityInjector {
  void inject(SecuritySettingsActivity activity);
}
