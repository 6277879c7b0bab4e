package com.vellarix.crfmobile.my_account_preferences.view;

/** Sets MyPreferencesActivity's presenters; the application's component implements it. */
public interface MyPreferencesActivityInjector {
	void inject(MyPreferencesActivity activity);
}
